/*
 * Binds the apply-form views of an ApplyNowFragment to its fields and wires up its two buttons,
 * searching whatever source the finder is given (the fragment passes its inflated layout). inject
 * looks up each id, casts the view to the field's declared type and assigns it. Every lookup is
 * required, so each id must exist in that layout or the lookup fails with the quoted description.
 * The apply and back buttons call the fragment's apply() and back(). reset nulls the view fields
 * again.
 */
package na.com.green.teamnamibia.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import na.com.green.teamnamibia.R;

public class ApplyNowFragment$$ViewInjector<T extends na.com.green.teamnamibia.ui.ApplyNowFragment> implements ButterKnife.Injector<T> {
  public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.phone_inp_fld, "field 'phoneInpFld'");
    target.phoneInpFld = finder.castView(view, R.id.phone_inp_fld, "field 'phoneInpFld'");
    view = finder.findRequiredView(source, R.id.bus_inp_fld, "field 'businessInpFld'");
    target.businessInpFld = finder.castView(view, R.id.bus_inp_fld, "field 'businessInpFld'");
    view = finder.findRequiredView(source, R.id.conPerson, "field 'contactPersonInpFld'");
    target.contactPersonInpFld = finder.castView(view, R.id.conPerson, "field 'contactPersonInpFld'");
    view = finder.findRequiredView(source, R.id.emailInput, "field 'emailInpFld'");
    target.emailInpFld = finder.castView(view, R.id.emailInput, "field 'emailInpFld'");
    view = finder.findRequiredView(source, R.id.spinner, "field 'citySpinner'");
    target.citySpinner = finder.castView(view, R.id.spinner, "field 'citySpinner'");
    view = finder.findRequiredView(source, R.id.apply_now_btn, "field 'applyBtn' and method 'apply'");
    target.applyBtn = finder.castView(view, R.id.apply_now_btn, "field 'applyBtn'");
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap runs apply() only once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.apply();
        }
      });
    view = finder.findRequiredView(source, R.id.businessName, "field 'mBusinessNameEdtTxt'");
    target.mBusinessNameEdtTxt = finder.castView(view, R.id.businessName, "field 'mBusinessNameEdtTxt'");
    view = finder.findRequiredView(source, R.id.phoneNumber, "field 'mPhoneNumberEdtTxt'");
    target.mPhoneNumberEdtTxt = finder.castView(view, R.id.phoneNumber, "field 'mPhoneNumberEdtTxt'");
    view = finder.findRequiredView(source, R.id.email, "field 'mEmailEdtTxt'");
    target.mEmailEdtTxt = finder.castView(view, R.id.email, "field 'mEmailEdtTxt'");
    view = finder.findRequiredView(source, R.id.contactPerson, "field 'mContactPersonEdtTxt'");
    target.mContactPersonEdtTxt = finder.castView(view, R.id.contactPerson, "field 'mContactPersonEdtTxt'");
    // The back button has no field; only its click is bound, which is why nothing for it appears
    // in reset.
    view = finder.findRequiredView(source, R.id.back_btn, "method 'back'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.back();
        }
      });
  }

  /**
   * Clears every bound field so the fragment keeps no references to views once its view is gone;
   * the click listeners stay attached to the views themselves.
   */
  public void reset(T target) {
    target.phoneInpFld = null;
    target.businessInpFld = null;
    target.contactPersonInpFld = null;
    target.emailInpFld = null;
    target.citySpinner = null;
    target.applyBtn = null;
    target.mBusinessNameEdtTxt = null;
    target.mPhoneNumberEdtTxt = null;
    target.mEmailEdtTxt = null;
    target.mContactPersonEdtTxt = null;
  }
}
