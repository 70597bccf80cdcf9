/*
 * Binds member rows from a cursor into RecyclerView cards that use the same layout and actions as
 * the list adapter. onCreateViewHolder inflates a card into a MembersViewHolder. onBindViewHolder
 * receives the cursor for a row, builds a Member from it, fills the card, and loads the cover and
 * logo with Glide. It also attaches call, email, map and detail listeners that capture that
 * Member. The context for images and intents is taken from the holder's own views.
 */
package na.com.green.teamnamibia;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;

import na.com.green.teamnamibia.model.Member;
import na.com.green.teamnamibia.ui.CursorRecyclerAdapter;
import na.com.green.teamnamibia.ui.DirectoryListFragment;
import na.com.green.teamnamibia.ui.LocationActivity;
import na.com.green.teamnamibia.ui.SearchResultsFragment;
import na.com.green.teamnamibia.utils.Utilities;

import org.parceler.Parcels;

public class MembersRecyclerAdapter extends CursorRecyclerAdapter<MembersRecyclerAdapter.MembersViewHolder> {

    private static final String TAG = MembersRecyclerAdapter.class.getSimpleName();
    private final DirectoryListFragment.OnMemberSelectedListener mMemberListener;
    private final SearchResultsFragment.OnSearchResultSelectedListener mSearchListener;

    public MembersRecyclerAdapter(Cursor cursor,
                                  DirectoryListFragment.OnMemberSelectedListener memberSelectedListener,
                                  SearchResultsFragment.OnSearchResultSelectedListener searchSelectedListener) {
        super(cursor);
        mMemberListener = memberSelectedListener;
        mSearchListener = searchSelectedListener;
    }

    @Override
    public void onBindViewHolder(MembersViewHolder viewHolder, Cursor cursor) {

        // The context comes from the card's parent, set in onCreateViewHolder, so Glide requests
        // and started activities run against that context.
        final Context mContext = viewHolder.mLogoImage.getContext();

        // A null or empty cursor leaves the card unchanged.
        if ((null != cursor) && (cursor.getCount() > 0)) {
            final Member member = Member.getMemberFromCursor(cursor);

            viewHolder.mTitle.setText(member.getName());
            viewHolder.mMemberImage.setImageResource(member.getCoverImageId());

            setUpMap(mContext, viewHolder, member);

            Glide.with(mContext)
                    .load(member.getBusinessCoverPhoto())
                    .placeholder(R.drawable.generic_cover_small)
                    .crossFade()
                    .into(viewHolder.mMemberImage);

            Glide.with(mContext)
                    .load(member.getLOGO())
                    .placeholder(R.drawable.generic_cover_small)
                    .crossFade()
                    .override(96, 96)
                    .into(viewHolder.mLogoImage);

            //call action:
            viewHolder.callBtn.setOnClickListener(new View.OnClickListener() {

                // Read when the listener is created, so each click dials the member bound at that
                // moment. The value is cleaned before being put into a tel: URI.
                String contactNumber = member.getContactNumber();

                @Override
                public void onClick(View v) {
                    // A null or empty number makes the button do nothing; the dial intent only
                    // opens the dialer with the number filled in.
                    if (!TextUtils.isEmpty(contactNumber)) {
                        Intent callIntent = new Intent(Intent.ACTION_DIAL);
                        contactNumber = Utilities.cleanPhoneNumber(contactNumber);
                        Log.d(TAG, contactNumber);
                        Uri number = Uri.parse("tel:" + contactNumber);
                        callIntent.setData(number);
                        mContext.startActivity(callIntent);
                    }
                }
            });

            //send email action:
            viewHolder.emailBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{member.getContactEmail()});
                    email.setFlags(Intent.FLAG_DEBUG_LOG_RESOLUTION);
                    email.setType("message/rfc822");
                    // The chooser lists apps that handle message/rfc822, with the member's address
                    // as the only recipient.
                    mContext.startActivity(Intent.createChooser(email, "Send your email in: "));
                }
            });

            //selected member detail listener
            viewHolder.memberInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // When both listeners are set, the member listener is used. For search results
                    // this adapter always calls onSearchResultSelected, whatever the pane mode.
                    if (mMemberListener != null) {
                        if (mMemberListener.inDualPaneMode()) {
                            mMemberListener.onMemberSelectedSplitPane(member);
                        } else {
                            mMemberListener.onMemberSelected(member);
                        }
                    } else if (mSearchListener != null) {
                        mSearchListener.onSearchResultSelected(member);
                    }
                }
            });
        }
    }

    /**
     * Hiding the button first resets a recycled holder, so a member without a location never shows
     * a button left over from an earlier binding.
     */
    private void setUpMap(final Context context, final MembersViewHolder holder, final Member member) {
        holder.locBtn.setVisibility(View.GONE);
        if (member.hasLocation()) {
            //setup click listener...
            holder.locBtn.setVisibility(View.VISIBLE);
            holder.locBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //start the maps here...
                    Intent locationIntent = new Intent(context, LocationActivity.class);
                    // The Member travels parcelled under member_info_package, and the action
                    // from_dir_list goes with it to LocationActivity.
                    locationIntent.putExtra("member_info_package", Parcels.wrap(member));
                    locationIntent.setAction("from_dir_list");
                    context.startActivity(locationIntent);
                }
            });
        }
    }

    @Override
    public MembersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated without attaching it to parent, because RecyclerView adds it
        // itself; viewType is ignored since every row uses the same card.
        final Context context = parent.getContext();

        View view = LayoutInflater.from(context)
                .inflate(R.layout.partner_info_card, parent, false);

        return new MembersViewHolder(view);
    }

    /**
     * Field types must match the views in partner_info_card, because injection casts each found
     * view to its field type.
     */
    public class MembersViewHolder extends RecyclerView.ViewHolder {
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
            super(itemView);
            // Fills every annotated field from itemView and fails if any of the seven ids is
            // absent.
            ButterKnife.inject(this, itemView);
        }
    }
}
