/*
 * Binds SearchFragment's annotated view fields to views in a layout source and later clears them.
 * inject looks up each view by id, casts it into the matching field of the target, and wires the
 * cancel button's clicks to onCancelSearch; reset nulls those same fields. ButterKnife.inject runs
 * inject, so the fields are only usable after that call.
 */
package na.com.green.teamnamibia.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import na.com.green.teamnamibia.R;

public class SearchFragment$$ViewInjector<T extends na.com.green.teamnamibia.ui.SearchFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The cancel view backs both a field and a click method, so its description names both;
        // findRequiredView fails with that description if the id is absent from the layout.
        view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onCancelSearch'");
        target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
        // ButterKnife's debouncing listener ignores further clicks that arrive before the current
        // one has been handled, so a quick double tap cancels once.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(View view) {
              target.onCancelSearch(view);
            }
          });
        view = finder.findRequiredView(source, R.id.next_btn, "field 'nextBtn'");
        target.nextBtn = finder.castView(view, R.id.next_btn, "field 'nextBtn'");
        view = finder.findRequiredView(source, R.id.radio_town, "field 'radioTown'");
        target.radioTown = finder.castView(view, R.id.radio_town, "field 'radioTown'");
        view = finder.findRequiredView(source, R.id.radio_sector, "field 'radioSector'");
        target.radioSector = finder.castView(view, R.id.radio_sector, "field 'radioSector'");
        view = finder.findRequiredView(source, R.id.radio_name, "field 'radioName'");
        target.radioName = finder.castView(view, R.id.radio_name, "field 'radioName'");
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    }

    /**
     * Clears the same seven fields that inject set, so the fragment keeps no references to views
     * from a released layout.
     */
    @Override public void reset(T target) {
        target.cancelBtn = null;
        target.nextBtn = null;
        target.radioTown = null;
        target.radioSector = null;
        target.radioName = null;
        target.mToolbar = null;
        target.radioGroup = null;
    }
}
