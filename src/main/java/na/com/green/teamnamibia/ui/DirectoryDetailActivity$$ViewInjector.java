/*
 * Looks up the optional toolbar of a DirectoryDetailActivity. When the layout lacks it, the lookup
 * gives null and mToolbar stays null instead of failing; reset clears it.
 */
package na.com.green.teamnamibia.ui;

import android.view.View;

import butterknife.ButterKnife;

import na.com.green.teamnamibia.R;

public class DirectoryDetailActivity$$ViewInjector<T extends na.com.green.teamnamibia.ui.DirectoryDetailActivity> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  public void reset(T target) {
    target.mToolbar = null;
  }
}
