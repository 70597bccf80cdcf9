/*
 * Binds the list and toolbar of a MembershipInfoListFragment from the root that ButterKnife's
 * Finder searches, and reset sets both fields back to null.
 */
package na.com.green.teamnamibia.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import na.com.green.teamnamibia.R;

public class MembershipInfoListFragment$$ViewInjector<T extends MembershipInfoListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent, so the layout must contain both views; the
    // quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void reset(T target) {
    target.mListView = null;
    target.mToolbar = null;
  }
}
