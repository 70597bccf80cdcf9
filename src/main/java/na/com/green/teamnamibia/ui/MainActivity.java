/*
 * Hosts the navigation drawer and swaps the main pane and the optional detail pane between the
 * directory, membership, TV and about-us screens, and opens settings. A drawer pick only records
 * the menu id and closes the drawer; onDrawerClosed then calls navigateToPosition, which replaces
 * fragments, toggles the detail containers and saves the chosen id in the activity's preferences.
 * When the activity is recreated, that saved id is restored; on a fresh start it goes to the
 * directory, and on the very first run it also opens the drawer and starts the initial data load.
 * Selections in the list fragments come back through the listener methods, which either start a
 * detail activity or fill the detail pane.
 */
package na.com.green.teamnamibia.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import na.com.green.teamnamibia.MyApplication;
import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.background.DBOperations;
import na.com.green.teamnamibia.model.Member;
import na.com.green.teamnamibia.model.MembershipInfo;
import na.com.green.teamnamibia.sync.SyncUtils;
import na.com.green.teamnamibia.utils.Utilities;

import org.parceler.Parcels;

public class MainActivity extends AppCompatActivity implements
        DrawerLayout.DrawerListener,
        DirectoryListFragment.OnMemberSelectedListener,
        MembershipInfoListFragment.OnCategorySelectedListener,
        SearchResultsFragment.OnSearchResultSelectedListener,
        DirectoryListFragment.OnSearchSelectedListener{

    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * The first-run flag is stored as the string "true" or "false" under this key in this named
     * preference file.
     */
    private static String PREF_FILE_NAME = "TeamNamibiaPrefs";
    private static String FIRST_RUN = "first run";
    /**
     * Compared with Configuration.orientation, whose portrait and landscape values are 1 and 2.
     */
    private static final int PORTRAIT = 1;
    private static final int LANDSCAPE = 2;
    ContentResolver mResolver;
    public final String LOG_TAG = MainActivity.class.getSimpleName();
    private MembershipInfoListFragment mMembershipInfoListFragment;
    private TnTvFragment mTnTvFragment;
    private boolean mFirstRun = true;
    private SelectCategoryFragment mSelectCategoryFragment;
    private DirectoryListFragment directoryListFragment;
    private FragmentManager supportFragmentManager;
    /**
     * A menu id waiting for the drawer to close; -1 means nothing is pending.
     */
    private int mSelectedItemId = -1;
    private View contentPaneDetails;
    private int orientation;
    private RelativeLayout detailOuterLayout;
    private RelativeLayout detailInnerLayout;
    NavigationView navView;
    int selected_position;
    private SearchFragment searchFragment;
    private SharedPreferences sp;
    private static String SELECTED_POSITION_KEY = "selected position";
    /**
     * Sentinel meaning no saved or pending position; it is stored as the saved position on the
     * first run.
     */
    private int invalidPosition = -1;
    /**
     * Extra key that, when present on the launching intent, sets showTwoPane.
     */
    private static final String RETURN_FROM_SETTINGS = "return_from_settings";
    private boolean showTwoPane = false;
    @InjectView(R.id.drawerLayout)
    DrawerLayout mDrawerLayout;
    private ActionBar mSupportActionBar;
    public static final String RETURN_FROM_MAP = "return_from_map";
    /**
     * Used by LocationActivity to build its Up intent back to this activity.
     */
    public static final String NAV_POINT = "nav_point";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.inject(this);
        mResolver = getContentResolver();
        // Sync is set up on every creation, before any screen is shown.
        SyncUtils.setupSync(mResolver, this);
        ((MyApplication) getApplication()).startTracking();
        // Null unless the current layout has a detail pane; inDualPaneMode and the split-pane
        // callbacks use this as the two-pane test.
        contentPaneDetails = ButterKnife.findById(this, R.id.content_pane_detail);
        orientation = getResources().getConfiguration().orientation;
        detailInnerLayout = findViewById(R.id.content_pane_detail_3);
        if (contentPaneDetails != null) {
            // In portrait, the outer detail container is hidden; in landscape, the detail pane
            // starts with the SelectMemberFragment placeholder.
            if (orientation == PORTRAIT) {
                detailOuterLayout = findViewById(R.id.content_pane_detail_2);
                detailOuterLayout.setVisibility(View.GONE);
            } else {
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content_pane_detail, new SelectMemberFragment()).commit();
            }
        }
        navView = ButterKnife.findById(this, R.id.nav_view);
        setupDrawerContents(navView);
        // The default "true" makes a missing preference count as a first run.
        String result = Utilities.readFromPreference(this, PREF_FILE_NAME, FIRST_RUN, "true");
        mMembershipInfoListFragment = new MembershipInfoListFragment();
        supportFragmentManager = getSupportFragmentManager();
        MembersFragment membersFragment = new MembersFragment();
        directoryListFragment = new DirectoryListFragment();
        directoryListFragment.setRetainInstance(true);
        mTnTvFragment = new TnTvFragment();
        mDrawerLayout.setDrawerListener(this);
        sp = getPreferences(Context.MODE_PRIVATE);
        // Runs only on a fresh start with the flag still "true", and flips the flag at once so
        // that later launches skip this. The -1 written here with a synchronous commit is
        // overwritten straight away when navigateToPosition saves the directory id.
        if (savedInstanceState == null && result.equalsIgnoreCase("true")) {
            Utilities.saveToPreferences(this, PREF_FILE_NAME, FIRST_RUN, "false");
            openDrawer();
            DBOperations.startActionInitialLoad(this);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt(SELECTED_POSITION_KEY, invalidPosition);
            editor.commit();
        }
        if (getIntent().hasExtra(RETURN_FROM_SETTINGS))
            showTwoPane = true;
        // Recreated: restore the saved id unless it is -1 or 0. Fresh start: always show the
        // directory.
        if (savedInstanceState != null) {
            int nav_position = sp.getInt(SELECTED_POSITION_KEY, invalidPosition);
            if (nav_position != invalidPosition && nav_position != 0)
                restoreNavViewToLastPosition(nav_position);
        } else {
            navigateToPosition(R.id.nav_directory);
        }
    }

    /**
     * The saved value is a menu item id, so it both drives the navigation and finds the drawer
     * item to check.
     */
    private void restoreNavViewToLastPosition(int nav_position) {
        selected_position = nav_position;
        if (selected_position != invalidPosition) {
            navigateToPosition(selected_position);
            Log.i(TAG, "Restoring to the last position");
            navView.getMenu().findItem(selected_position).setChecked(true);
        }
    }

    /**
     * The listener only records the pick and closes the drawer, so navigation waits for
     * onDrawerClosed.
     */
    private void setupDrawerContents(NavigationView navigationView) {
        navigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        menuItem.setChecked(true);
                        mSelectedItemId = menuItem.getItemId();
                        mDrawerLayout.closeDrawers();
                        return true;
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * The inner detail container is made visible first, and each case then hides what its screen
     * does not use. selected_position and the saved preference track the last screen shown; the
     * settings case leaves them unchanged, so returning from settings restores the screen before
     * it.
     */
    private void navigateToPosition(int menuItemId) {
        if (detailInnerLayout != null)
            detailInnerLayout.setVisibility(View.VISIBLE);
        switch (menuItemId) {
            case R.id.nav_directory:
                if (orientation == PORTRAIT && detailOuterLayout != null)
                    detailOuterLayout.setVisibility(View.GONE);
                // A new directory fragment replaces the one created in onCreate on every visit,
                // while the membership list and the TV fragment are reused instances.
                directoryListFragment = new DirectoryListFragment();
                supportFragmentManager.beginTransaction()
                        .replace(R.id.content_pane, directoryListFragment).commit();
                // Only a landscape two-pane layout gets the member placeholder; in portrait the
                // detail pane stays hidden.
                if (contentPaneDetails != null && orientation == LANDSCAPE) {
                    detailInnerLayout.setVisibility(View.VISIBLE);
                    supportFragmentManager.beginTransaction()
                            .replace(R.id.content_pane_detail, new SelectMemberFragment()).commit();
                }
                selected_position = menuItemId;
                break;
            case R.id.nav_membership:
                supportFragmentManager.beginTransaction()
                        .replace(R.id.content_pane, mMembershipInfoListFragment).commit();
                // Any two-pane layout, in either orientation, shows the outer detail container
                // with a category placeholder.
                if (contentPaneDetails != null){
                    if (detailOuterLayout != null)
                        detailOuterLayout.setVisibility(View.VISIBLE);
                    supportFragmentManager.beginTransaction()
                            .replace(R.id.content_pane_detail, new SelectCategoryFragment()).commit();
                }
                selected_position = menuItemId;
                break;
            case R.id.nav_teamtv:
                if (detailInnerLayout != null)
                    detailInnerLayout.setVisibility(View.GONE);
                if (detailOuterLayout != null)
                    detailOuterLayout.setVisibility(View.GONE);
                supportFragmentManager.beginTransaction().replace(R.id.content_pane, mTnTvFragment).commit();
                selected_position = menuItemId;
                break;
            case R.id.nav_aboutus:
                if (detailOuterLayout != null)
                    detailOuterLayout.setVisibility(View.GONE);
                if (detailInnerLayout != null)
                    detailInnerLayout.setVisibility(View.GONE);
                selected_position = menuItemId;
                supportFragmentManager.beginTransaction()
                        .replace(R.id.content_pane, new AboutUsFragment()).commit();
                break;
            case R.id.nav_settings:
                // Re-hides the detail containers that the top of this method made visible, when
                // the current screen is about-us.
                if (selected_position == R.id.nav_aboutus){
                    if (detailOuterLayout != null)
                        detailOuterLayout.setVisibility(View.GONE);
                    if (detailInnerLayout != null)
                        detailInnerLayout.setVisibility(View.GONE);
                }
                Intent intent = new Intent(this, SettingsActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        // sp is normally set in onCreate before the first navigation; this fetches it when it is
        // still null.
        if (sp == null)
            sp = getPreferences(Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(SELECTED_POSITION_KEY, selected_position);
        // apply saves asynchronously, unlike the commit used on the first run.
        editor.apply();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retVal = true;
        int id = item.getItemId();
        switch (id){
            case android.R.id.home:
                // The Home button opens the drawer rather than navigating up.
                mDrawerLayout.openDrawer(GravityCompat.START);
                retVal = true;
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }
        return retVal;
    }

    /**
     * Shows the directory fragment currently held in the field without creating a new one.
     */
    private void navigateToDirectory() {
        MembersFragment membersFragment = new MembersFragment();
        supportFragmentManager.beginTransaction()
                .replace(R.id.content_pane, directoryListFragment).commit();
    }

    /**
     * Single-pane path: opens a separate detail activity with the category parcelled under this
     * key.
     */
    @Override
    public void onCategorySelected(MembershipInfo mi) {
        Intent intent = new Intent(this, MembershipInfoDetail.class);
        intent.putExtra("na.com.green.teamnamibia.membership_package", Parcels.wrap(mi));
        startActivity(intent);
    }

    @Override
    public void onCategorySelectedSplitPane(MembershipInfo mi) {
        // Guards against being called before onCreate has set the fragment manager.
        if (supportFragmentManager != null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.content_pane_detail,
                            MembershipInfoDetailFragment.newInstance(mi, "")).commit();
        }
    }

    @Override
    public void onMemberSelected(Member member) {
        Intent intent = new Intent(this, DirectoryDetailActivity.class);
        intent.putExtra("member_info_package", Parcels.wrap(member));
        startActivity(intent);
    }

    /**
     * In portrait a separate detail activity opens even when the layout has a detail pane; only
     * landscape fills the pane.
     */
    @Override
    public void onMemberSelectedSplitPane(Member member) {
        if (orientation == PORTRAIT){
            Intent intent = new Intent(this, DirectoryDetailActivity.class);
            intent.putExtra("member_info_package", Parcels.wrap(member));
            startActivity(intent);
        } else {
            if (supportFragmentManager != null) {
                supportFragmentManager.beginTransaction()
                        .replace(R.id.content_pane_detail, DirectoryDetailFragment.newInstance(member)).commit();
            }
        }
    }

    @Override
    public void onSearchResultSelected(Member member) {
        Intent intent = new Intent(this, DirectoryDetailActivity.class);
        intent.putExtra("member_info_package", Parcels.wrap(member));
        startActivity(intent);
    }

    /**
     * Unlike onMemberSelectedSplitPane, this fills the detail pane in either orientation.
     */
    @Override
    public void onSearchResultSelectedSplitPane(Member member) {
        if (supportFragmentManager != null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.content_pane_detail, DirectoryDetailFragment.newInstance(member)).commit();
        }
    }

    /**
     * Required by one of the listener interfaces; selecting back does nothing here.
     */
    @Override
    public void onBackSelected() {

    }


    /**
     * Search opens its own activity instead of a fragment in this one.
     */
    @Override
    public void onSearchSelected() {
        Intent intent = new Intent(this, SearchActivity.class);
        startActivity(intent);
    }


    /**
     * Null-guarded so it can be called before the views are bound.
     */
    public void openDrawer() {
        if (mDrawerLayout != null)
            mDrawerLayout.openDrawer(GravityCompat.START);
    }

    public void closeDrawer() {
        if (mDrawerLayout != null)
            mDrawerLayout.closeDrawers();
    }

    /**
     * Answered for the list fragments through the listener interfaces: true only when the layout
     * contains content_pane_detail.
     */
    @Override
    public boolean inDualPaneMode() {
        return contentPaneDetails != null ;
    }

    /**
     * The slide, open and state-change callbacks are required by DrawerListener but do nothing;
     * only closing the drawer triggers work.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    /**
     * A pick of nav_membership stores its id; the drawer closes, the membership screen is shown
     * and the id returns to -1, so closing the drawer again without a pick does nothing. An id of
     * 0 is also skipped.
     */
    @Override
    public void onDrawerClosed(View drawerView) {
        // mSelectedItemId is cleared once used, so only a new pick navigates.
        if (mSelectedItemId != invalidPosition && mSelectedItemId != 0){
            navigateToPosition(mSelectedItemId);
            mSelectedItemId = invalidPosition;
        }
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }
}
