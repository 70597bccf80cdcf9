/*
 * Shows one map marker at coordinates chosen by how the screen was started, and sends the Up
 * button back to the screen that started it. onCreate branches on the intent action to set the
 * coordinates, marker title, toolbar title and the intent used for Up, then sets up the map and
 * the toolbar. setUpMapIfNeeded runs from both onCreate and onResume but places the marker and
 * camera only once, after the map is first obtained. onOptionsItemSelected relies on the Up intent
 * that onCreate built.
 */
package na.com.green.teamnamibia.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.model.Member;

import org.parceler.Parcels;

public class LocationActivity extends AppCompatActivity {
    private static final String TAG = LocationActivity.class.getSimpleName();
    /**
     * Extra keys read only on the FROM_ABOUT_US path; the two member paths take the coordinates
     * and the title from the parcelled Member instead.
     */
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String TITLE = "title";
    public static final String MEMBER_NAME = "member_name";
    /**
     * Accepted intent actions; onCreate takes exactly these three and throws
     * UnsupportedOperationException for any other action or a missing one.
     */
    public static final String FROM_MEMBER_DETAILS = "from_member_details";
    public static final String FROM_DIR_LIST = "from_dir_list";
    public static final String FROM_ABOUT_US = "from_about_us";
    /**
     * Filled in onCreate before setUpMap reads them to place the marker.
     */
    public double mLatitude;
    public double mLongitude;
    private Member mMember;
    private String mName;
    private String mTitle;
    /**
     * Stays null until the map fragment returns a map; once it is set, the marker has already been
     * placed, so later calls skip the setup.
     */
    private GoogleMap mMap;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Built per caller in onCreate so that Up returns to the launching screen with the data it
     * needs to redraw.
     */
    private Intent mUpIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_location);
        ButterKnife.inject(this);
        Intent intent = getIntent();
        String actionString = intent.getAction();
        // Checked before the switch, because switching on a null String would throw a
        // NullPointerException instead of this clearer error.
        if (actionString == null){
            throw  new UnsupportedOperationException("Please use the relevant Constant when calling this " +
                    "class, inspect the source code to find out");
        }
        switch (actionString){
            case FROM_MEMBER_DETAILS:
                // Reads the member under the same key that is written back into mUpIntent, so the
                // detail screen gets the same member again on Up.
                mMember = Parcels.unwrap(intent.getParcelableExtra
                        ("member_info_package"));
                mLatitude = mMember.getLatitude();
                mLongitude = mMember.getLongitude();
                mTitle = mMember.getName();
                mToolbar.setTitle("Find Us Here");
                mUpIntent = new Intent(this, DirectoryDetailActivity.class);
                mUpIntent.putExtra("member_info_package", Parcels.wrap(mMember));
                break;
            case FROM_DIR_LIST:
                mMember = Parcels.unwrap(intent.getParcelableExtra
                        ("member_info_package"));
                mLatitude = mMember.getLatitude();
                mLongitude = mMember.getLongitude();
                mTitle = mMember.getName();
                mToolbar.setTitle("Find Us Here");
                // Same as the member-details path, except Up goes to MainActivity, still carrying
                // the member.
                mUpIntent = new Intent(this, MainActivity.class);
                mUpIntent.putExtra("member_info_package", Parcels.wrap(mMember));
                break;
            case FROM_ABOUT_US:
                // Missing extras default to 0.0, so a caller that omits them gets a marker at
                // latitude 0, longitude 0; a missing title gives a null toolbar title and marker
                // title.
                mLatitude = intent.getDoubleExtra(LATITUDE, 0);
                mLongitude = intent.getDoubleExtra(LONGITUDE, 0);
                mTitle = intent.getStringExtra(TITLE);
                mToolbar.setTitle(mTitle);
                mUpIntent = new Intent(this, MainActivity.class);
                // Passes MainActivity's action and its NAV_POINT extra back through unchanged.
                mUpIntent.setAction(MainActivity.RETURN_FROM_MAP);
                mUpIntent.putExtra(MainActivity.NAV_POINT, intent.getStringExtra(MainActivity.NAV_POINT));
                break;
            default:
                throw  new UnsupportedOperationException("Please use the relevant Constant when calling this " +
                        "class, inspect the source code to find out");
        }
        // Runs after the switch because setUpMap reads mLatitude, mLongitude and mTitle.
        setUpMapIfNeeded();
        setupToolbar();
    }

    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        setUpMapIfNeeded();
    }

    /**
     * getMap can return null; in that case nothing is drawn and onResume tries again, and once
     * mMap is set the marker is never added twice.
     */
    private void setUpMapIfNeeded() {
        if (mMap == null) {
            mMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map))
                    .getMap();
            if (mMap != null) {
                setUpMap();
            }
        }
    }

    private void setUpMap() {
        LatLng latLng = new LatLng(mLatitude, mLongitude);
        Log.i(TAG, latLng.toString());
        mMap.addMarker(new MarkerOptions().position(latLng).title(mTitle));
        // Centres the camera on the marker at zoom level 17.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Goes to the parent chosen in onCreate, not to a fixed parent activity.
                NavUtils.navigateUpTo(this, mUpIntent);
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }

}
