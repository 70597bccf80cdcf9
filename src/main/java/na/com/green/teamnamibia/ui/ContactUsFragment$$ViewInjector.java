/*
 * Binds ContactUsFragment's email text, phone text and map button from the given source, and
 * routes map-button clicks to showMap() through a debouncing listener. All three lookups are
 * required, so the layout must contain each id. reset only nulls the fields.
 */
package na.com.green.teamnamibia.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import na.com.green.teamnamibia.R;

public class ContactUsFragment$$ViewInjector<T extends na.com.green.teamnamibia.ui.ContactUsFragment> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.email_txt, "field 'emailText'");
    target.emailText = finder.castView(view, R.id.email_txt, "field 'emailText'");
    view = finder.findRequiredView(source, R.id.map_button, "field 'mapButton' and method 'showMap'");
    target.mapButton = finder.castView(view, R.id.map_button, "field 'mapButton'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showMap();
        }
      });
    view = finder.findRequiredView(source, R.id.phone_txt, "field 'phoneText'");
    target.phoneText = finder.castView(view, R.id.phone_txt, "field 'phoneText'");
  }

  public void reset(T target) {
    target.emailText = null;
    target.mapButton = null;
    target.phoneText = null;
  }
}
