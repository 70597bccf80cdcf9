/*
 * Binds the tabbed screen's pager, tab strip and toolbar from the inflated layout into
 * TnTvFragment's fields, and clears them again in reset. inject looks up each id with
 * findRequiredView and casts it to the field's type.
 */
package na.com.green.teamnamibia.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import na.com.green.teamnamibia.R;

public class TnTvFragment$$ViewInjector<T extends TnTvFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tabsPager, "field 'tabsPager'");
    target.tabsPager = finder.castView(view, R.id.tabsPager, "field 'tabsPager'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tabs, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  /**
   * Nulls the same three fields that inject set, so the fragment stops referencing views from the
   * layout it was injected with.
   */
  @Override public void reset(T target) {
    target.tabsPager = null;
    target.mTabLayout = null;
    target.mToolbar = null;
  }
}
