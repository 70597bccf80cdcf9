/*
 * Binds the sector search page to its fragment. Five required views are looked up by id and cast
 * into the fragment's fields. The cancel and search buttons get click listeners that forward to
 * the fragment's onCancel and onClick. reset nulls the fields but leaves the listeners on the
 * views.
 */
package na.com.green.teamnamibia.ui;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import na.com.green.teamnamibia.R;

public class SearchBySectorFragment$$ViewInjector<T extends na.com.green.teamnamibia.ui.SearchBySectorFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sector_spinner, "field 'sectorSpinner'");
    target.sectorSpinner = finder.castView(view, R.id.sector_spinner, "field 'sectorSpinner'");
    view = finder.findRequiredView(source, R.id.sub_sector_spinner, "field 'subSectorSpinner'");
    target.subSectorSpinner = finder.castView(view, R.id.sub_sector_spinner, "field 'subSectorSpinner'");
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn' and method 'onCancel'");
    target.cancelBtn = finder.castView(view, R.id.cancel_btn, "field 'cancelBtn'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap on cancel or search
    // acts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCancel();
      }
    });
    // The field nextBtn is bound to R.id.search_btn, and its clicks run the fragment's search
    // handler onClick.
    view = finder.findRequiredView(source, R.id.search_btn, "field 'nextBtn' and method 'onClick'");
    target.nextBtn = finder.castView(view, R.id.search_btn, "field 'nextBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
  }

  @Override public void reset(T target) {
    target.sectorSpinner = null;
    target.subSectorSpinner = null;
    target.cancelBtn = null;
    target.nextBtn = null;
    target.mToolbar = null;
  }
}
