/*
 * Binds MembershipInfoDetailFragment's views from its root view. The apply button, pager and tabs
 * are required, while toolbar and divider use optional lookups that leave the field null when the
 * layout lacks the id; the fragment checks those two fields for null before using them.
 */
package na.com.green.teamnamibia.ui;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import na.com.green.teamnamibia.R;

public class MembershipInfoDetailFragment$$ViewInjector<T extends na.com.green.teamnamibia.ui.MembershipInfoDetailFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.apply_now_btn, "field 'applyNowBtn'");
    target.applyNowBtn = finder.castView(view, R.id.apply_now_btn, "field 'applyNowBtn'");
    view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
    target.mPager = finder.castView(view, R.id.pager, "field 'mPager'");
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findOptionalView(source, R.id.divider, null);
    target.divider = view;
    view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
  }

  /**
   * Nulls all five fields, the optional ones included, so no view outlives the layout it came
   * from.
   */
  @Override public void reset(T target) {
    target.applyNowBtn = null;
    target.mPager = null;
    target.mToolbar = null;
    target.divider = null;
    target.tabs = null;
  }
}
