/*
 * Binds SearchResultsFragment's annotated view fields to views found in a layout source, and
 * clears them again. inject looks up the error text, the loading view, the no-results view and the
 * toolbar, and casts each one into its field. reset nulls those same four fields.
 */
package na.com.green.teamnamibia.ui;

import android.view.View;

import butterknife.ButterKnife;

import na.com.green.teamnamibia.R;

public class SearchResultsFragment$$ViewInjector<T extends na.com.green.teamnamibia.ui.SearchResultsFragment> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails, naming the field, if an id is absent from the layout, so the layout
     * must contain all four views.
     */
    @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.error_txt, "field 'errorTxt'");
        target.errorTxt = finder.castView(view, R.id.error_txt, "field 'errorTxt'");
        view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
        target.loading = finder.castView(view, R.id.loading, "field 'loading'");
        view = finder.findRequiredView(source, R.id.no_results, "field 'noResults'");
        target.noResults = finder.castView(view, R.id.no_results, "field 'noResults'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    }

    /**
     * Clears every field set by inject, so no views from a released layout stay referenced.
     */
    @Override public void reset(T target) {
        target.errorTxt = null;
        target.loading = null;
        target.noResults = null;
        target.mToolbar = null;
    }
}
