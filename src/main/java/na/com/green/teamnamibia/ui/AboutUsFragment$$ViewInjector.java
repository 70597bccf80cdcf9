/*
 * Binds three views of AboutUsFragment by id, the tabs, the pager and the toolbar, into the
 * fragment's fields, and reset clears them. findRequiredView throws if an id is missing from the
 * layout, and the field name string is used in that error message.
 */
package na.com.green.teamnamibia.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import na.com.green.teamnamibia.R;

public class AboutUsFragment$$ViewInjector<T extends na.com.green.teamnamibia.ui.AboutUsFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabs, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  /**
   * Clearing the fields lets the fragment drop its references to views that are no longer shown.
   */
  @Override public void reset(T target) {
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mToolbar = null;
  }
}
