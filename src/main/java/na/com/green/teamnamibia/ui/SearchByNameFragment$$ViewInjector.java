/*
 * Binds the name search page's views to the fragment. inject looks up each of five required views
 * by id in the source, casts it to its field's type and stores it on the target; the quoted field
 * description names the field when a view is missing. reset sets the same five fields back to
 * null.
 */
package na.com.green.teamnamibia.ui;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import na.com.green.teamnamibia.R;

public class SearchByNameFragment$$ViewInjector<T extends na.com.green.teamnamibia.ui.SearchByNameFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.back_btn, "field 'backBtn'");
    target.backBtn = finder.castView(view, R.id.back_btn, "field 'backBtn'");
    view = finder.findRequiredView(source, R.id.search_btn, "field 'searchBtn'");
    target.searchBtn = finder.castView(view, R.id.search_btn, "field 'searchBtn'");
    view = finder.findRequiredView(source, R.id.search_name_txt, "field 'searchText'");
    target.searchText = finder.castView(view, R.id.search_name_txt, "field 'searchText'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.text_input_layout, "field 'inputLayout'");
    target.inputLayout = finder.castView(view, R.id.text_input_layout, "field 'inputLayout'");
  }

  /**
   * Clearing the fields drops the fragment's references to views that belong to a destroyed
   * layout.
   */
  @Override public void reset(T target) {
    target.backBtn = null;
    target.searchBtn = null;
    target.searchText = null;
    target.mToolbar = null;
    target.inputLayout = null;
  }
}
