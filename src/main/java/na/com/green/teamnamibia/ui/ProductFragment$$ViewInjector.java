/*
 * Binds the products RecyclerView and the toolbar of a ProductFragment from the root that
 * ButterKnife's Finder searches, throwing when either id is missing; reset nulls both fields.
 */
package na.com.green.teamnamibia.ui;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import na.com.green.teamnamibia.R;

public class ProductFragment$$ViewInjector<T extends ProductFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.products_recycler, "field 'productsRecycler'");
    target.productsRecycler = finder.castView(view, R.id.products_recycler, "field 'productsRecycler'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  /**
   * Clearing the fields leaves no reference to views from the torn-down layout.
   */
  @Override public void reset(T target) {
    target.productsRecycler = null;
    target.mToolbar = null;
  }
}
