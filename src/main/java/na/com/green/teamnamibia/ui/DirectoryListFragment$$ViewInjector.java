/*
 * Binds DirectoryListFragment's toolbar, recycler view and search button to its fields, and inject
 * fails if any of the three ids is missing from the layout. reset sets all three back to null.
 */
package na.com.green.teamnamibia.ui;

import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import na.com.green.teamnamibia.R;

public class DirectoryListFragment$$ViewInjector<T extends na.com.green.teamnamibia.ui.DirectoryListFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.categoryToolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.categoryToolbar, "field 'mToolbar'");
    // The list is found under the platform id android.R.id.list, so the layout must give the
    // RecyclerView that id.
    view = finder.findRequiredView(source, android.R.id.list, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, android.R.id.list, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.search_fab, "field 'searchFab'");
    target.searchFab = finder.castView(view, R.id.search_fab, "field 'searchFab'");
  }

  @Override public void reset(T target) {
    target.mToolbar = null;
    target.mRecyclerView = null;
    target.searchFab = null;
  }
}
