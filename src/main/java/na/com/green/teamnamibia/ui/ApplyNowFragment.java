/*
 * Collects a membership application, checks it and hands the result to an email app. onCreateView
 * injects the views, turns on error display for the four input layouts, and registers the fragment
 * as the editor-action listener of each text field, with the four action ids read from integer
 * resources. Each verify method checks one field, sets or clears its error and, on success, caches
 * the text in a field. apply() runs them all through verifyAll and builds the message from those
 * cached strings, so verification must come first; afterwards the text fields are emptied.
 */
package na.com.green.teamnamibia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.utils.AnalyticsHelper;
import na.com.green.teamnamibia.utils.Utilities;

public class ApplyNowFragment extends Fragment implements TextView.OnEditorActionListener {

    @InjectView(R.id.phoneNumber)
    EditText mPhoneNumberEdtTxt;

    @InjectView(R.id.contactPerson)
    EditText mContactPersonEdtTxt;

    @InjectView(R.id.businessName)
    EditText mBusinessNameEdtTxt;

    @InjectView(R.id.email)
    EditText mEmailEdtTxt;

    @InjectView(R.id.phone_inp_fld)
    TextInputLayout phoneInpFld;

    @InjectView(R.id.bus_inp_fld)
    TextInputLayout businessInpFld;

    @InjectView(R.id.conPerson)
    TextInputLayout contactPersonInpFld;

    @InjectView(R.id.emailInput)
    TextInputLayout emailInpFld;

    @InjectView(R.id.apply_now_btn)
    Button applyBtn;

    @InjectView(R.id.spinner)
    Spinner citySpinner;

    /**
     * These hold the last values that passed verification, plus the city read in apply(). Only
     * those paths write them, so they can lag behind what the fields currently show.
     */
    private String mContactPersonName;

    private String mEmailAddress;

    private String mPhoneNumber;

    private String mBusinessName;

    private String mCity;

    /**
     * IME action ids read from resources in onCreateView. onEditorAction compares an incoming
     * action id with these to decide which field to check.
     */
    private int mComp_person_action_id;

    private int mComp_bus_action_id;

    private int mComp_email_action_id;

    private int mComp_phone_action_id;

    private static final String TAG = ApplyNowFragment.class.getSimpleName();

    public ApplyNowFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The analytics helper is added as a child fragment without a container, and only on a
        // fresh start. After recreation the child fragment manager restores the one already added,
        // so adding it again would make a duplicate.
        AnalyticsHelper analyticsHelper = AnalyticsHelper.newInstance("Apply Now");
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(analyticsHelper, "analyticsHelper").commit();
        }
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_apply_now, container, false);
        ButterKnife.inject(this,view);
        // Error display is switched on up front so the layouts can show the messages later set by
        // the verify methods.
        phoneInpFld.setErrorEnabled(true);
        businessInpFld.setErrorEnabled(true);
        contactPersonInpFld.setErrorEnabled(true);
        emailInpFld.setErrorEnabled(true);
        mBusinessNameEdtTxt.setOnEditorActionListener(this);
        mPhoneNumberEdtTxt.setOnEditorActionListener(this);
        mEmailEdtTxt.setOnEditorActionListener(this);
        mContactPersonEdtTxt.setOnEditorActionListener(this);
        mComp_bus_action_id=getResources().getInteger(R.integer.comp_bus_name);
        mComp_email_action_id=getResources().getInteger(R.integer.comp_email);
        mComp_person_action_id=getResources().getInteger(R.integer.comp_person);
        mComp_phone_action_id=getResources().getInteger(R.integer.comp_phone_num);


        return view;
    }

    @OnClick(R.id.apply_now_btn)
    public void apply() {
        if (verifyAll()) {
            // String.valueOf turns a null selection into the text "null" rather than throwing.
            mCity = String.valueOf(citySpinner.getSelectedItem());
            // Other values come from the fields cached by the verify methods, not from the views.
            // Placeholder order is name, business, email, phone, city, then name again for the
            // sign-off.
            String msg = String.format("Good day Team Namibia,\n My name is %s and i'm interested in your membership package . My business name is %s.\n My contact details are as follows: \n\n" +
                    "" +
                    "\u2022 EMAIL: %s \n" +
                    "\u2022 PHONE NUMBER: %s.\n" +
                    "\u2022 CITY: %s.\n" +
                    "\n Please contact me soonest regarding the registration process.\n" +
                    "Kind Regards,\n" +
                    "%s", mContactPersonName, mBusinessName, mEmailAddress, mPhoneNumber, mCity, mContactPersonName);

            // ACTION_SEND with the message/rfc822 type offers apps that handle email-style
            // messages. The recipients, copy address, subject and body travel as extras.
            Intent emailIntent = new Intent(Intent.ACTION_SEND);
            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"info@company.example"});
            emailIntent.putExtra(Intent.EXTRA_CC,new String[]{"membership@company.example"});
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Registration Interest(TN APP)");
            emailIntent.putExtra(Intent.EXTRA_TEXT,msg);
            emailIntent.setFlags(Intent.FLAG_DEBUG_LOG_RESOLUTION);
            emailIntent.setType("message/rfc822");

            getActivity().startActivity(Intent.createChooser(emailIntent, "Send your email in: "));
            // The form is cleared as soon as the chooser starts, not after an email is actually
            // sent. The cached fields keep their values until the next verification overwrites
            // them.
            clearForm();

        }

    }

    @OnClick(R.id.back_btn)
    public void back() {
        // Delegates to the host activity, so this button behaves like the system back key.
        getActivity().onBackPressed();
    }

    private void clearForm() {
        mEmailEdtTxt.setText("");
        mBusinessNameEdtTxt.setText("");
        mPhoneNumberEdtTxt.setText("");
        mEmailEdtTxt.setText("");
        mContactPersonEdtTxt.setText("");
    }





    /**
     * Returning true consumes the keyboard action. When a field's check fails, the default
     * handling, such as moving to the next field, does not run and the user stays on that field. A
     * passing check or an unmatched action id returns false. The field is chosen by action id, not
     * by the view v, so each field needs its own IME action id matching one of the four resources.
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        if( actionId == mComp_bus_action_id){
            if(!verifyBusName()){
                result = true;
            }
            else{
                result = false;
            }
        }
        else if(actionId == mComp_email_action_id){
            if(!verifyContactEmail()){
                result = true;
            }
            else{
                result = false;
            }
        }
        else if(actionId == mComp_person_action_id){
            if(!verifyContactPerson()){
                result = true;
            }
            else{
                result = false;
            }
        }
        else if(actionId == mComp_phone_action_id){
            if(!verifyContactPhoneNumber()){
                result = true;
            }
            else{
                result = false;
            }
        }
        return  result;
    }
    /**
     * Any non-empty text passes; the number's format is not checked.
     */
    private boolean verifyContactPhoneNumber() {
        boolean result = false;
        String input = mPhoneNumberEdtTxt.getText().toString();
        if (TextUtils.isEmpty(input)) {
            phoneInpFld.setError("A phone number is required");
        } else {
            phoneInpFld.setError(null);
            mPhoneNumber = input;
            result = true;
        }
        return result;

    }

    private boolean verifyContactPerson() {
        String input = mContactPersonEdtTxt.getText().toString();
        boolean result = false;
        if (TextUtils.isEmpty(input)) {
            contactPersonInpFld.setError("A name is required");
        } else {
            contactPersonInpFld.setError(null);
            mContactPersonName = input;
            result = true;
        }
        return result;
    }

    private boolean verifyContactEmail() {
        String input = mEmailEdtTxt.getText().toString();
        boolean result = false;
        // Empty text is rejected first; otherwise Utilities.isValidEmail decides. On failure
        // mEmailAddress keeps any earlier valid value.
        if (TextUtils.isEmpty(input) || !Utilities.isValidEmail(input)) {
            emailInpFld.setError("A valid email address is required");
        } else {
            emailInpFld.setError(null);
            mEmailAddress = input;
            result = true;
        }
        return result;
    }

    private boolean verifyBusName() {
        boolean result = false;
        String input = mBusinessNameEdtTxt.getText().toString();
        if (TextUtils.isEmpty(input)) {
            businessInpFld.setError("A business name is required");
        } else {
            businessInpFld.setError(null);
            mBusinessName = input;
            result = true;
        }
        return result;
    }

    /**
     * All four checks run before their results are combined, so every invalid field shows its
     * error at once. Chaining the calls directly with && would stop at the first failure and leave
     * later fields unmarked.
     */
    public boolean verifyAll(){
        boolean isEmailVerified = verifyContactEmail();
        boolean isContactPersonVerified = verifyContactPerson();
        boolean isContactPhoneVerified = verifyContactPhoneNumber();
        boolean isBusinessNameVerified = verifyBusName();
        return isEmailVerified&&isContactPersonVerified&&isContactPhoneVerified&&isBusinessNameVerified;
    }

}
