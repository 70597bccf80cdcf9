/*
 * Shows contact details and turns them into actions. Tapping the email text opens an email chooser
 * addressed to that text, and tapping the phone text opens the dialer. The map button opens
 * LocationActivity at fixed coordinates. Views come from injection in onCreateView, and the
 * anonymous listeners there read the view text at click time. An analytics helper child fragment
 * is added only on a fresh creation.
 */
package na.com.green.teamnamibia.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.utils.AnalyticsHelper;
import na.com.green.teamnamibia.utils.Utilities;

/**
 * A simple {@link Fragment} subclass.
 */
public class ContactUsFragment extends Fragment {

    @InjectView(R.id.email_txt)
    TextView emailText;

    @InjectView(R.id.map_button)
    Button mapButton;

    @InjectView(R.id.phone_txt)
    TextView phoneText;

    public static final String NAME = "Contact Us";

    /**
     * Keys for the extras put on the map intent in showMap.
     */
    public static final String NAV_POINT = "nav_point";

    public static final String LAT = "latitude";

    public static final String LON = "longitude";

    public ContactUsFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        AnalyticsHelper analyticsHelper = AnalyticsHelper.newInstance(NAME);
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(analyticsHelper, "analyticsHelper").commit();
        }
        super.onCreate(savedInstanceState);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view =  inflater.inflate(R.layout.fragment_contact_us, container, false);
        ButterKnife.inject(this, view);



        emailText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent emailIntent = new Intent(Intent.ACTION_SEND);
                // The recipient is whatever text the view shows when clicked, so changing that
                // text in the layout changes the address.
                String contactEmail = emailText.getText().toString();
                emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{contactEmail});
                emailIntent.setFlags(Intent.FLAG_DEBUG_LOG_RESOLUTION);
                emailIntent.setType("message/rfc822");
                getActivity().startActivity(Intent.createChooser(emailIntent, "Send your email in: "));
            }
        });

        phoneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                String contactNumber = phoneText.getText().toString();
                // The displayed number passes through Utilities.cleanPhoneNumber before it becomes
                // a tel: URI. ACTION_DIAL only fills in the dialer and places no call itself.
                String cleanedContactNumber = Utilities.cleanPhoneNumber(contactNumber);
                intent.setData(Uri.parse("tel:"+cleanedContactNumber));
                getActivity().startActivity(intent);
            }
        });

        return view;
    }

    @OnClick(R.id.map_button)
    public void showMap() {
        // Besides the action string and the title, NAV_POINT carries this fragment's NAME, and the
        // fixed coordinates go as double extras under LAT and LON. The fragment's own
        // startActivity is used, so the fragment must be attached when the button is clicked.
        Intent mapIntent = new Intent(getActivity(), LocationActivity.class);
        mapIntent.setAction("from_about_us");
        mapIntent.putExtra("title","Our Office");
        mapIntent.putExtra(NAV_POINT,NAME);
        mapIntent.putExtra(LAT,-22.547625);
        mapIntent.putExtra(LON,17.0901308);
        startActivity(mapIntent);
    }
}
