/*
 * Binds the views of DirectoryDetailFragment's layout to the fragment's fields and wires the
 * product button to viewProducts, then clears those fields again on reset. inject runs once per
 * inflated view hierarchy, with source as the root view. Each field is looked up by its R.id and
 * cast to the field's declared type. Fields looked up with findRequiredView make inject fail if
 * the id is absent from the layout. The four looked up with findOptionalView may stay null, which
 * is why the fragment null-checks prodCard and mToolbar.
 */
package na.com.green.teamnamibia.ui;

import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import na.com.green.teamnamibia.R;

public class DirectoryDetailFragment$$ViewInjector<T extends na.com.green.teamnamibia.ui.DirectoryDetailFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each description string names the field, so a missing or wrongly typed view produces an
    // error that points at that field.
    view = finder.findRequiredView(source, R.id.sector_txt, "field 'sectorText'");
    target.sectorText = finder.castView(view, R.id.sector_txt, "field 'sectorText'");
    view = finder.findRequiredView(source, R.id.phone_txt, "field 'phoneText'");
    target.phoneText = finder.castView(view, R.id.phone_txt, "field 'phoneText'");
    view = finder.findRequiredView(source, R.id.address_txt, "field 'addrText'");
    target.addrText = finder.castView(view, R.id.address_txt, "field 'addrText'");
    view = finder.findRequiredView(source, R.id.phone_icon, "field 'phoneIcon'");
    target.phoneIcon = finder.castView(view, R.id.phone_icon, "field 'phoneIcon'");
    view = finder.findRequiredView(source, R.id.sector_icon, "field 'sectorIcon'");
    target.sectorIcon = finder.castView(view, R.id.sector_icon, "field 'sectorIcon'");
    view = finder.findRequiredView(source, R.id.email_icon, "field 'emailIcon'");
    target.emailIcon = finder.castView(view, R.id.email_icon, "field 'emailIcon'");
    view = finder.findRequiredView(source, R.id.address_icon, "field 'addressIcon'");
    target.addressIcon = finder.castView(view, R.id.address_icon, "field 'addressIcon'");
    view = finder.findRequiredView(source, R.id.desc_icon, "field 'descIcon'");
    target.descIcon = finder.castView(view, R.id.desc_icon, "field 'descIcon'");
    view = finder.findRequiredView(source, R.id.desc, "field 'descText'");
    target.descText = finder.castView(view, R.id.desc, "field 'descText'");
    view = finder.findRequiredView(source, R.id.map_button, "field 'mapButton'");
    target.mapButton = finder.castView(view, R.id.map_button, "field 'mapButton'");
    view = finder.findRequiredView(source, R.id.backdrop, "field 'backdrop'");
    target.backdrop = finder.castView(view, R.id.backdrop, "field 'backdrop'");
    // Optional lookups pass no description; when the layout variant lacks prod_card, both the view
    // and the field end up null.
    view = finder.findOptionalView(source, R.id.prod_card, null);
    target.prodCard = finder.castView(view, R.id.prod_card, "field 'prodCard'");
    view = finder.findOptionalView(source, R.id.prod_title_txt, null);
    target.prodTitle = finder.castView(view, R.id.prod_title_txt, "field 'prodTitle'");
    view = finder.findOptionalView(source, R.id.prod_icon, null);
    target.prodIcon = finder.castView(view, R.id.prod_icon, "field 'prodIcon'");
    view = finder.findOptionalView(source, R.id.toolbar, null);
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    // The description names both the field and the method because this one required view backs
    // prodBtn and the click binding below.
    view = finder.findRequiredView(source, R.id.prod_button, "field 'prodBtn' and method 'viewProducts'");
    target.prodBtn = finder.castView(view, R.id.prod_button, "field 'prodBtn'");
    // Taps go through DebouncingOnClickListener, which drops taps arriving in quick succession, so
    // rapid repeated taps are less likely to start ProductActivity twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view
        ) {
          target.viewProducts();
        }
      });
  }

  /**
   * Nulls every field inject set, optional ones included, so the fragment no longer holds views of
   * a torn-down layout.
   */
  @Override public void reset(T target) {
    target.sectorText = null;
    target.phoneText = null;
    target.addrText = null;
    target.phoneIcon = null;
    target.sectorIcon = null;
    target.emailIcon = null;
    target.addressIcon = null;
    target.descIcon = null;
    target.descText = null;
    target.mapButton = null;
    target.backdrop = null;
    target.prodCard = null;
    target.prodTitle = null;
    target.prodIcon = null;
    target.mToolbar = null;
    target.prodBtn = null;
  }
}
