/*
 * Binds the drawer layout from the given source into the target's mDrawerLayout field on inject,
 * and nulls that field on reset; the lookup fails when the layout has no view with that id.
 */
package na.com.green.teamnamibia.ui;

import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.ButterKnife;

import na.com.green.teamnamibia.R;

public class MainActivity$$ViewInjector<T extends MainActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drawerLayout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawerLayout, "field 'mDrawerLayout'");
  }

  @Override public void reset(T target) {
    target.mDrawerLayout = null;
  }
}
