/*
 * Fills a MembersViewHolder's name text and image from its item view; both lookups are required,
 * so the card layout must contain both ids, and reset nulls the two fields again.
 */
package na.com.green.teamnamibia.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import na.com.green.teamnamibia.R;

public class MembersFragment$MembersAdapter$MembersViewHolder$$ViewInjector<T extends na.com.green.teamnamibia.ui.MembersFragment.MembersAdapter.MembersViewHolder> implements ButterKnife.Injector<T> {
  /**
   * Runs from the holder's constructor through ButterKnife.inject(this, itemView).
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.member_name, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.member_name, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.member_image, "field 'mMemberImage'");
    target.mMemberImage = finder.castView(view, R.id.member_image, "field 'mMemberImage'");
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mMemberImage = null;
  }
}
