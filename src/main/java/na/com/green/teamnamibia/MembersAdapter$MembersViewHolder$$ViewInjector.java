/*
 * Binds each of the seven view fields of a MembersAdapter.MembersViewHolder to its view inside a
 * member card, and clears them again. inject looks up each id in source through the finder. The
 * finder reports an error if the view is absent, then casts the view to the field's type. reset
 * sets every field to null so the holder stops referencing the card's views.
 */
package na.com.green.teamnamibia;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

public class MembersAdapter$MembersViewHolder$$ViewInjector<T extends MembersAdapter.MembersViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name only labels the error when this id is missing or has the wrong view
    // type; each following pair of lines does the same for one field.
    view = finder.findRequiredView(source, R.id.member_name, "field 'mTitle'");
    target.mTitle = finder.castView(view, R.id.member_name, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.member_image, "field 'mMemberImage'");
    target.mMemberImage = finder.castView(view, R.id.member_image, "field 'mMemberImage'");
    view = finder.findRequiredView(source, R.id.location_action, "field 'locBtn'");
    target.locBtn = finder.castView(view, R.id.location_action, "field 'locBtn'");
    view = finder.findRequiredView(source, R.id.email_action, "field 'emailBtn'");
    target.emailBtn = finder.castView(view, R.id.email_action, "field 'emailBtn'");
    view = finder.findRequiredView(source, R.id.call_action, "field 'callBtn'");
    target.callBtn = finder.castView(view, R.id.call_action, "field 'callBtn'");
    view = finder.findRequiredView(source, R.id.member_info, "field 'memberInfo'");
    target.memberInfo = finder.castView(view, R.id.member_info, "field 'memberInfo'");
    view = finder.findRequiredView(source, R.id.member_thumb, "field 'mLogoImage'");
    target.mLogoImage = finder.castView(view, R.id.member_thumb, "field 'mLogoImage'");
  }

  @Override public void reset(T target) {
    target.mTitle = null;
    target.mMemberImage = null;
    target.locBtn = null;
    target.emailBtn = null;
    target.callBtn = null;
    target.memberInfo = null;
    target.mLogoImage = null;
  }
}
