package na.com.green.teamnamibia.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.ButterKnife;

import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.model.MembershipInfo;

import org.parceler.Parcels;

/**
 * Hosts MembershipInfoDetailFragment for the MembershipInfo carried in the intent extra as a
 * Parceler wrapper.
 */
public class MembershipInfoDetail extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_membership_info_detail);
        ButterKnife.inject(this);
        Parcelable info_parcel = getIntent().getParcelableExtra("na.com.green.teamnamibia.membership_package");
        MembershipInfo info = Parcels.unwrap(info_parcel);
        // Because replace runs on every onCreate, recreation swaps in a new fragment built from
        // the same intent extra.
        getSupportFragmentManager().beginTransaction().replace(R.id.member_info_detail_container,
                        MembershipInfoDetailFragment.newInstance(info, "")).commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_membership_info_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // Consumes the settings item without doing anything else.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
