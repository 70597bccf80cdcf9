/*
 * Binds the three views that MembersFragment marks with @InjectView: each id is looked up in the
 * source view, cast to the field's type and stored on the fragment. All three lookups are
 * required, so a layout missing any of these ids fails during injection.
 */
package na.com.green.teamnamibia.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;

import butterknife.ButterKnife;

import na.com.green.teamnamibia.R;

public class MembersFragment$$ViewInjector<T extends na.com.green.teamnamibia.ui.MembersFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.categoryToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.categoryToolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.category_spinner, "field 'spinner'");
    target.spinner = finder.castView(view, R.id.category_spinner, "field 'spinner'");
    view = finder.findRequiredView(source, R.id.member_list, "field 'mMemberList'");
    target.mMemberList = finder.castView(view, R.id.member_list, "field 'mMemberList'");
  }

  /**
   * Clears the same three fields so the fragment holds no references to views that are gone.
   */
  @Override public void reset(T target) {
    target.mToolbar = null;
    target.spinner = null;
    target.mMemberList = null;
  }
}
