/*
 * Hosts the member search flow. A menu page sits in content_pane, and when the layout also has
 * content_pane_detail, a second pane holds the option prompt, results and member details. Choosing
 * a search option replaces content_pane with that option's page and pushes it on the back stack,
 * so each pop returns to the menu. Search requests arrive as a content Uri plus a no-result
 * message and become a results page in the pane the callback names. mCurrentFragmentSelection
 * records the last option chosen and is saved, so a recreated activity can replay it.
 */
package na.com.green.teamnamibia.ui;

import android.content.Intent;
import android.content.UriMatcher;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.NavUtils;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.ButterKnife;

import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.database.TeamNamibiaProvider;
import na.com.green.teamnamibia.model.Member;

import org.parceler.Parcels;

public class SearchActivity extends AppCompatActivity implements SearchFragment.SearchOptionListener, SearchPageFragment.SearchFragmentNavigationListener, SearchResultsFragment.OnSearchResultSelectedListener {

    private static final String TAG = SearchActivity.class.getSimpleName();
    public static final String NAVIGATE_TO = "navigate to";
    /**
     * Bundle key under which onSaveInstanceState stores mCurrentFragmentSelection and onCreate
     * reads it back.
     */
    private static final String CURRENT_FRAGMENT = "current_fragment";


    /**
     * Option codes handled by navigateToSearchOption: 1, 2 and 3 open the sector, town and name
     * pages, and any other value does nothing.
     */
    public static final int BY_SECTOR = 1;
    public static final int BY_TOWN = 2;
    public static final int BY_NAME = 3;
    private UriMatcher mUriMatcher = null;
    private FragmentManager supportFragmentManager;

    /**
     * -1 means no option chosen yet. It falls into the default branch of navigateToSearchOption,
     * so replaying it after recreation changes nothing.
     */
    private int mCurrentFragmentSelection = -1;
    /**
     * Null in the single pane layout. inDualPaneMode and the choice to fill the detail pane in
     * onCreate both test this field.
     */
    private View contentPaneDetails;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mUriMatcher = TeamNamibiaProvider.buildUriMatcher();
        supportFragmentManager = getSupportFragmentManager();
        /** Only present in the dual pane layout */
        contentPaneDetails = ButterKnife.findById(this, R.id.content_pane_detail);

        // After recreation the fragment manager has restored the pages and the back stack; the
        // saved option is replayed only if content_pane came back empty.
        if (savedInstanceState != null) {
            // getInt returns 0 when the key is absent, and 0 also matches no option.
            mCurrentFragmentSelection = savedInstanceState.getInt(CURRENT_FRAGMENT);
            if (supportFragmentManager.findFragmentById(R.id.content_pane) == null) {
                navigateToSearchOption(mCurrentFragmentSelection);
            }

        } else {
            /** Load the search menu */
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.content_pane, new SearchFragment())
                    .commit();

            // The option prompt is placed only when the detail pane exists. In the single pane
            // layout only the menu shows.
            if (contentPaneDetails != null) {
                supportFragmentManager
                        .beginTransaction()
                        .replace(R.id.content_pane_detail, new SelectSearchOptionFragment())
                        .commit();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_search, menu);
        return true;
    }

    @Override
    public void onSearchOptionSelected(int selectedSearchOption) {
        // Shares one switch with state restore in onCreate, so both paths record the option the
        // same way.
        navigateToSearchOption(selectedSearchOption);
    }

    /**
     * Navigate to the selected option
     *
     * @param selectedSearchOption
     */
    private void navigateToSearchOption(int selectedSearchOption) {
        // For example, 2 records BY_TOWN, swaps SearchByTownFragment into content_pane and pushes
        // it as SearchByTown, so one popBackStack shows the menu again.
        switch (selectedSearchOption) {
            case BY_SECTOR:
                Log.w(TAG, "BY_SECTOR");
                mCurrentFragmentSelection = BY_SECTOR;
                supportFragmentManager.beginTransaction()
                        .replace(R.id.content_pane, new SearchBySectorFragment())
                        .addToBackStack("SearchBySector")
                        .commit();

                break;
            case BY_TOWN:

                Log.w(TAG, "BY_TOWN");
                mCurrentFragmentSelection = BY_TOWN;
                supportFragmentManager.beginTransaction()
                        .replace(R.id.content_pane, new SearchByTownFragment())
                        .addToBackStack("SearchByTown")
                        .commit();
                break;
            case BY_NAME:
                Log.w(TAG, "BY_NAME");
                mCurrentFragmentSelection = BY_NAME;
                // The name page is pushed in both pane modes, so back, cancel or the arrow returns
                // to the menu.
                supportFragmentManager.beginTransaction()
                        .replace(R.id.content_pane, new SearchByNameFragment())
                        .addToBackStack("SearchByName")
                        .commit();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only the option code is saved. onCreate uses it only when content_pane was not restored
        // with a page.
        outState.putInt(CURRENT_FRAGMENT, mCurrentFragmentSelection);
        super.onSaveInstanceState(outState);
    }


    @Override
    public void onCancel() {
        // onCancel, back and onBackSelected each pop one entry, undoing the latest pushed page,
        // whether an option page or a results page.
        supportFragmentManager.popBackStack();
    }

    @Override
    public void onSearch(Uri uri, String noResultMessage) {
        // Single pane: results replace the search page in content_pane and are pushed, so a pop
        // returns to the filled-in search form.
        SearchResultsFragment searchResultsFragment = SearchResultsFragment.newInstance(uri, noResultMessage);
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_pane, searchResultsFragment)
                .addToBackStack("SearchByNameResults")
                .commit();
    }

    @Override
    public void onSearchSplitPane(Uri uri, String noResultMessage) {
        // Dual pane: results go in the detail pane and the search page stays visible in
        // content_pane. The push lets a pop restore the previous detail content.
        SearchResultsFragment searchResultsFragment = SearchResultsFragment.newInstance(uri, noResultMessage);
        supportFragmentManager
                .beginTransaction()
                .replace(R.id.content_pane_detail, searchResultsFragment)
                .addToBackStack("SearchByNameResults")
                .commit();
    }

    @Override
    public void onSearchCancelled() {
        // Leaves the activity for its parent activity instead of popping a page.
        NavUtils.navigateUpFromSameTask(this);
    }

    @Override
    public void back() {
        supportFragmentManager.popBackStack();
    }

    @Override
    public void onExecuteSearch(String selectionString, String[] selectionArgs) {
    }

    @Override
    public void onSearchResultSelected(Member member) {
        Intent directoryDetailActivity = new Intent(this, DirectoryDetailActivity.class);
        // The member is wrapped with Parceler under the key member_info_package, and the receiving
        // activity has to use the same key to unwrap it.
        directoryDetailActivity.putExtra("member_info_package", Parcels.wrap(member));

        startActivity(directoryDetailActivity);
    }

    @Override
    public void onSearchResultSelectedSplitPane(Member member) {
        if (supportFragmentManager != null) {
            // Not pushed on the back stack, so picking another result replaces the detail without
            // adding a step for back.
            supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.content_pane_detail, DirectoryDetailFragment.newInstance(member))
                    .commit();
        }
    }

    @Override
    public boolean inDualPaneMode() {
        return contentPaneDetails != null;
    }

    @Override
    public void onBackSelected() {
        supportFragmentManager.popBackStack();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            // The settings item is consumed here with no further action.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
