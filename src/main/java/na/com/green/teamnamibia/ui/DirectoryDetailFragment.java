/*
 * Shows one directory member's details. onCreateView unwraps the Member passed through
 * newInstance's arguments, fills the bound text views and icons, and attaches dial, email, map and
 * back-navigation handlers depending on which data and layout views are present. After the view
 * exists, onActivityCreated starts a cursor loader for that member's products, and onLoadFinished
 * reveals the product card or product button once at least one row arrives. mMember is the state
 * every step reads, so it must be set in onCreateView before the loader or any click handler runs.
 */
package na.com.green.teamnamibia.ui;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.bumptech.glide.Glide;

import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.database.TeamNamibiaContract;
import na.com.green.teamnamibia.model.Member;
import na.com.green.teamnamibia.utils.AnalyticsHelper;
import na.com.green.teamnamibia.utils.Utilities;

import org.parceler.Parcels;

public class DirectoryDetailFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final String TAG = DirectoryDetailFragment.class.getSimpleName();
    /**
     * Bundle key for the wrapped Member; viewProducts uses the same literal string as the extra
     * name it passes to ProductActivity.
     */
    private static final String INFO_PARCEL = "info_parcel";

    @InjectView(R.id.sector_txt) TextView sectorText;
    @InjectView(R.id.phone_txt) TextView phoneText;
    @InjectView(R.id.address_txt) TextView addrText;

    @InjectView(R.id.phone_icon) ImageView phoneIcon;
    @InjectView(R.id.sector_icon) ImageView sectorIcon;
    @InjectView(R.id.email_icon) ImageView emailIcon;
    @InjectView(R.id.address_icon) ImageView addressIcon;
    @InjectView(R.id.desc_icon)
    ImageView descIcon;
    @InjectView(R.id.desc) TextView descText;
    @InjectView(R.id.map_button) Button mapButton;
    @InjectView(R.id.backdrop) ImageView backdrop;

    @InjectView(R.id.prod_card) @Optional CardView prodCard;
    @InjectView(R.id.prod_title_txt) @Optional TextView prodTitle;
    @InjectView(R.id.prod_icon) @Optional ImageView prodIcon;
    @InjectView(R.id.toolbar) @Optional Toolbar mToolbar;

    @InjectView(R.id.prod_button) Button prodBtn;

    private Member mMember;
    /**
     * Read from R.integer.columns; a value of 2 turns on the backdrop and the toolbar back arrow
     * in onCreateView.
     */
    private int column_count;


    public DirectoryDetailFragment() {
    }

    /**
     * Wraps the Member with Parceler so it can sit in the arguments Bundle, which the framework
     * keeps when it recreates the fragment; onCreateView reads it back from there.
     */
    public static DirectoryDetailFragment newInstance(Member info) {
        DirectoryDetailFragment detailFragment = new DirectoryDetailFragment();
        Bundle args = new Bundle();
        args.putParcelable(INFO_PARCEL, Parcels.wrap(info));
        detailFragment.setArguments(args);
        return detailFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Started here because onCreateLoader reads mMember.getId(), and mMember is only set in
        // onCreateView, which runs before this callback. The loader callbacks never check the id
        // passed here.
        getLoaderManager().initLoader(999, null, this);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_directory_detail, container, false);
        // The email view is looked up directly rather than bound, so it exists only as a local for
        // the email block below.
        TextView emailText = view.findViewById(R.id.email_txt);
        ButterKnife.inject(this, view);
        int greenColor = getResources().getColor(R.color.team_nam_green);

        column_count = getResources().getInteger(R.integer.columns);

        // Everything after this block dereferences mMember, so the fragment has to be created
        // through newInstance for the arguments to hold it.
        Bundle args = getArguments();
        if (args != null) {
            Parcelable parcel = args.getParcelable(INFO_PARCEL);
            mMember = Parcels.unwrap(parcel);
            /** Analytics */
            AnalyticsHelper analytics =
                    AnalyticsHelper.newInstance("Member Detail: " + mMember.getName());
            // Attached as a child fragment with no view, tagged "analyticsHelper", unless the
            // fragment already holds one.
            if (getChildFragmentManager().findFragmentByTag("analyticsHelper") == null) {
                getChildFragmentManager()
                        .beginTransaction()
                        .add(analytics, "analyticsHelper")
                        .commit();
            }
        }

        // Must come after the unwrap above, since loadBackdrop reads mMember's cover photo.
        loadBackdrop();

        addrText.setText(mMember.getAddress());
        sectorText.setText(mMember.getSector());

        // With an empty or null number, the text view keeps its layout text and gets no click
        // handler, though it is still coloured green further down.
        final String contactNumber = mMember.getContactNumber();
        if (!TextUtils.isEmpty(contactNumber)) {
            phoneText.setText(contactNumber);

            phoneText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ACTION_DIAL opens the dialer with the tel: number filled in and leaves
                    // placing the call to the user.
                    Intent call = new Intent(Intent.ACTION_DIAL);
                    final String phoneNumber = Utilities.cleanPhoneNumber(contactNumber);
                    Log.d(TAG, phoneNumber);
                    call.setData(Uri.parse("tel:" + phoneNumber));
                    getActivity().startActivity(call);
                }
            });
        }

        final String contactEmail = mMember.getContactEmail();
        if (!TextUtils.isEmpty(contactEmail)) {

            emailText.setText(contactEmail);
            emailText.setTextColor(greenColor);

            emailText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The chooser offers apps handling the message/rfc822 type, and EXTRA_EMAIL
                    // takes an array of recipients, here a single address.
                    // FLAG_DEBUG_LOG_RESOLUTION makes the system log how the intent was resolved.
                    Intent sendMailIntent = new Intent(Intent.ACTION_SEND);
                    sendMailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{contactEmail});
                    sendMailIntent.setFlags(Intent.FLAG_DEBUG_LOG_RESOLUTION);
                    sendMailIntent.setType("message/rfc822");
                    getActivity().startActivity(Intent.createChooser(sendMailIntent, "Send your email in: "));
                }
            });
        }

        /** Decode HTML tags before displaying */
        descText.setText(Html.fromHtml(mMember.getDescription()));


        /** Setting Icons */
        Drawable phone = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_phone_black_24dp));
        // DrawableCompat.wrap lets setTint take effect on older platform versions too. The phone,
        // tag, email and description icons are tinted black, while the map marker keeps its own
        // colours.
        DrawableCompat.setTint(phone, Color.BLACK);

        Drawable tag = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_tag_black_24dp));
        DrawableCompat.setTint(tag, Color.BLACK);

        Drawable emailDrawable = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_email_black_24dp));
        DrawableCompat.setTint(emailDrawable, Color.BLACK);

        Drawable map = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_map_marker_black_24dp));

        Drawable desc = DrawableCompat.wrap(getResources().getDrawable(R.drawable.ic_file_document_box_black_24dp));
        DrawableCompat.setTint(desc, Color.BLACK);

        phoneIcon.setImageDrawable(phone);
        sectorIcon.setImageDrawable(tag);
        emailIcon.setImageDrawable(emailDrawable);
        addressIcon.setImageDrawable(map);
        descIcon.setImageDrawable(desc);
        phoneText.setTextColor(greenColor);

        // The map button is only made visible when the member has a location; otherwise it keeps
        // its layout visibility. LocationActivity receives the action "from_member_details" and
        // the wrapped member under "member_info_package".
        if (mMember.hasLocation()) {
            mapButton.setVisibility(View.VISIBLE);
            mapButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent mapIntent = new Intent(getActivity(), LocationActivity.class);
                    mapIntent.setAction("from_member_details");
                    mapIntent.putExtra("member_info_package", Parcels.wrap(mMember));
                    startActivity(mapIntent);
                }
            });
            Log.d(TAG, "SECTOR: " + mMember.getSector());
        }

        // mToolbar is optional, so layouts without a toolbar get neither the title nor the back
        // arrow.
        if (mToolbar != null) {
            String name = mMember.getName();
            mToolbar.setTitle(name);

            // With two columns the backdrop is shown, and the navigation icon hands back presses
            // to the activity.
            if (column_count == 2) {
                backdrop.setVisibility(View.VISIBLE);
                mToolbar.setNavigationIcon(R.drawable.ic_keyboard_backspace_white_24dp);
                mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivity().onBackPressed();
                    }
                });
            }
        }
        return view;
    }

    /**
     * Glide ties the request to this fragment's lifecycle and shows generic_cover_small until the
     * cover photo is loaded into backdrop.
     */
    private void loadBackdrop() {
        Glide.with(this).load(mMember.getBusinessCoverPhoto())
                .placeholder(R.drawable.generic_cover_small)
                .into(backdrop);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Log.i(TAG, "starting loader");
        // Queries every column (null projection) of the products URI built from the member id,
        // with no selection or sort order.
        return new CursorLoader(getActivity(),
                TeamNamibiaContract.Products.buildMembersProducts(mMember.getId()),
                null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Only the row count matters. With 3 products and a layout that has prod_card, only the
        // card is shown. With the same count and no prod_card, the title, button and icon are
        // shown. With 0 products, all of them keep their layout visibility.
        int count = data.getCount();

        /** Product available ? Change layout (add button) */
        if (count > 0 && prodCard != null) {
            Log.i(TAG, "data loaded");
            prodCard.setVisibility(View.VISIBLE);
        } else if (count > 0 && prodBtn != null) {
            prodTitle.setVisibility(View.VISIBLE);
            prodBtn.setVisibility(View.VISIBLE);
            prodIcon.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Nothing to release, because the cursor is never stored, only counted in onLoadFinished.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Bound to prod_button through the injector's debounced listener; passes the wrapped member to
     * ProductActivity under the same key the fragment's arguments use.
     */
    @OnClick(R.id.prod_button)
    public void viewProducts() {
        Intent prodIntent = new Intent(getActivity(), ProductActivity.class);
        prodIntent.putExtra("info_parcel", Parcels.wrap(mMember));
        startActivity(prodIntent);
    }
}
