/*
 * Shows member records from a database cursor as info cards in a list, with call, email, map and
 * detail actions on each card. newView inflates a card and keeps a MembersViewHolder as its tag.
 * bindView reads that tag back, builds a Member from the current row, fills the title and images,
 * and attaches click listeners that capture that Member. Detail selection goes to the member
 * listener when one was given, otherwise to the search listener.
 */
package na.com.green.teamnamibia;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v4.widget.CursorAdapter;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;

import na.com.green.teamnamibia.model.Member;
import na.com.green.teamnamibia.ui.DirectoryListFragment;
import na.com.green.teamnamibia.ui.LocationActivity;
import na.com.green.teamnamibia.ui.MembersFragment;
import na.com.green.teamnamibia.ui.SearchResultsFragment;
import na.com.green.teamnamibia.utils.Utilities;

import org.parceler.Parcels;

public class MembersAdapter extends CursorAdapter {

    private static final String TAG = MembersFragment.MembersAdapter.class.getSimpleName();
    /**
     * Either listener may be null; pass only the search listener to get search-result behaviour,
     * because the member listener is always checked first.
     */
    private final DirectoryListFragment.OnMemberSelectedListener mMemberListener;
    private final SearchResultsFragment.OnSearchResultSelectedListener mSearchListener;

    public MembersAdapter(Context context, Cursor c, int flags,
                          DirectoryListFragment.OnMemberSelectedListener memberSelectedListener,
                          SearchResultsFragment.OnSearchResultSelectedListener searchResultSelectedListener) {
        super(context, c, flags);
        mMemberListener = memberSelectedListener;
        mSearchListener = searchResultSelectedListener;
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.partner_info_card, parent, false);
        MembersViewHolder membersViewHolder = new MembersViewHolder(rootView);
        // Keeping the holder as the tag lets bindView reuse the views already looked up instead of
        // searching a recycled card again.
        rootView.setTag(membersViewHolder);
        return rootView;
    }

    @Override
    public void bindView(View view, final Context context, Cursor cursor) {

        final MembersViewHolder holder = (MembersViewHolder) view.getTag();

        // A null or empty cursor binds nothing, so a reused card keeps whatever it showed before.
        if ((null != cursor) && (cursor.getCount() > 0)) {
            final Member member = Member.getMemberFromCursor(cursor);

            holder.mTitle.setText(member.getName());
            // This image is replaced as soon as the Glide load below starts on the same view,
            // which shows the placeholder until the cover photo arrives.
            holder.mMemberImage.setImageResource(member.getCoverImageId());

            setUpMap(context, holder, member);

            Glide.with(context)
                    .load(member.getBusinessCoverPhoto())
                    .placeholder(R.drawable.generic_cover_small)
                    .crossFade()
                    .into(holder.mMemberImage);

            Glide.with(context)
                    .load(member.getLOGO())
                    .placeholder(R.drawable.generic_cover_small)
                    .crossFade()
                    .into(holder.mLogoImage);

            //call action:
            holder.callBtn.setOnClickListener(new View.OnClickListener() {

                // The number is read once, when the listener is created for this binding, so a
                // click dials the member bound at that time. It is cleaned on each click before
                // being placed in a tel: URI.
                String contactNumber = member.getContactNumber();

                @Override
                public void onClick(View v) {
                    // A null or empty number makes the button do nothing. ACTION_DIAL only opens
                    // the dialer with the number filled in; the user still places the call.
                    if (!TextUtils.isEmpty(contactNumber)) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        contactNumber = Utilities.cleanPhoneNumber(contactNumber);
                        Log.d(TAG, contactNumber);
                        Uri number = Uri.parse("tel:" + contactNumber);
                        callIntent.setData(number);
                        context.startActivity(callIntent);
                    }
                }
            });

            //send email action:
            holder.emailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{member.getContactEmail()});
                    email.setFlags(Intent.FLAG_DEBUG_LOG_RESOLUTION);
                    email.setType("message/rfc822");
                    // The recipient array holds the member's single address, and the
                    // message/rfc822 type makes the chooser offer apps that handle that type.
                    context.startActivity(Intent.createChooser(email, "Send your email in: "));
                }
            });

            //selected member detail listener
            holder.memberInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mMemberListener != null) {
                        // In dual-pane mode the detail is shown beside the list through the
                        // split-pane callback; otherwise the plain selection callback opens it.
                        if (mMemberListener.inDualPaneMode()) {
                            mMemberListener.onMemberSelectedSplitPane(member);
                        } else {
                            mMemberListener.onMemberSelected(member);
                        }
                    } else if (mSearchListener != null) {
                        if (mSearchListener.inDualPaneMode()) {
                            mSearchListener.onSearchResultSelectedSplitPane(member);

                        } else {
                            mSearchListener.onSearchResultSelected(member);
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs once per bind. The click listener captures this member, and LocationActivity receives
     * it parcelled under member_info_package with the action from_dir_list.
     */
    private void setUpMap(final Context context, final MembersViewHolder holder, final Member member) {
        // The location button is only shown and wired when the member has a location. Otherwise
        // it is hidden, so a reused card shows no other member's button.
        if (member.hasLocation()) {
            Log.w(TAG, "location available");

            //setup click listener...
            holder.locBtn.setVisibility(View.VISIBLE);
            holder.locBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //start the maps here...
                    Intent locationIntent = new Intent(context, LocationActivity.class);
                    // Parcels.wrap makes the Member Parcelable so it can travel in the intent; the
                    // receiver must unwrap it under the same key.
                    locationIntent.putExtra("member_info_package", Parcels.wrap(member));
                    locationIntent.setAction("from_dir_list");
                    context.startActivity(locationIntent);
                }
            });
        } else {

            Log.w(TAG, "no location available");
            holder.locBtn.setVisibility(View.GONE);

        }


    }

    /**
     * Each field's type must match the view behind its id in partner_info_card, because injection
     * casts the found view to that type.
     */
    static class MembersViewHolder {
        // for the text description:
        @InjectView(R.id.member_name)
        TextView mTitle;

        @InjectView(R.id.member_info)
        LinearLayout memberInfo;

        // for the business logo;
        @InjectView(R.id.member_thumb)
        ImageView mLogoImage;

        //for the banner image:
        @InjectView(R.id.member_image)
        ImageView mMemberImage;

        //contact action buttons:
        @InjectView(R.id.location_action)
        ImageButton locBtn;
        @InjectView(R.id.email_action)
        ImageButton emailBtn;
        @InjectView(R.id.call_action)
        ImageButton callBtn;

        public MembersViewHolder(View itemView) {
            // Fills every annotated field from itemView and fails if any of the seven ids is
            // missing from the card.
            ButterKnife.inject(this, itemView);
        }

    }


    @Override
    public int getCount() {
        // While no cursor is attached the list reports zero rows; otherwise the cursor's row count
        // applies.
        if (getCursor() == null) {
            return 0;
        }
        return super.getCount();
    }

    private void showText(Member member) {
        Toast.makeText(mContext, "Selected: " + member.getName(), Toast.LENGTH_LONG).show();
    }
}
