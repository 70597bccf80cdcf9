/*
 * Sector search page. One loader fills a spinner with all sectors, and each sector choice restarts
 * a second loader that fills the sub sector spinner. The search button turns the chosen sub sector
 * id into a members-by-sub-sector Uri and passes it, with a fixed no-result message, to the shared
 * search call. Cancel and the toolbar arrow leave the page. Both spinners use this fragment as
 * their selection listener and are told apart by view id.
 */
package na.com.green.teamnamibia.ui;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.database.TeamNamibiaContract;
import na.com.green.teamnamibia.model.Sector;
import na.com.green.teamnamibia.model.SubSector;
import na.com.green.teamnamibia.utils.AnalyticsHelper;
import na.com.green.teamnamibia.utils.Utilities;

/**
 * Picking a sector reloads the sub sector spinner for that sector, and the search uses the id of
 * the selected sub sector. Loader SEC_LOADER_ID reads sectors and loader SUB_SEC_LOADER reads the sub sectors of
 * mSelectedParentSectorId.
 */
public class SearchBySectorFragment extends SearchPageFragment implements LoaderManager.LoaderCallbacks<Cursor>, AdapterView.OnItemSelectedListener {

    private static final String TAG = SearchBySectorFragment.class.getSimpleName();
    @InjectView(R.id.sector_spinner)
    Spinner sectorSpinner;
    @InjectView(R.id.sub_sector_spinner)
    Spinner subSectorSpinner;
    @InjectView(R.id.cancel_btn)
    Button cancelBtn;
    @InjectView(R.id.search_btn)
    Button nextBtn;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Both adapters start with no cursor and show each row's "name" column. Their cursors arrive
     * through onLoadFinished.
     */
    private SimpleCursorAdapter mSectorAdapter;
    private SimpleCursorAdapter mSubSectorAdapter;
    /**
     * 0 until a sub sector of the selected sector is selected. A search before that uses id 0.
     */
    private int mSelectedSubSectorId;
    /**
     * Id of the sector chosen last, 0 until a sector is selected.
     */
    private int mSelectedParentSectorId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AnalyticsHelper analyticsHelper = AnalyticsHelper.newInstance("Search By Sector");
        // Added only on first creation, because the child fragment manager restores the helper
        // after recreation.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(analyticsHelper, "analyticsHelper").commit();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_search_by_sector, container, false);
        ButterKnife.inject(this, rootView);


        // Flags 0 means the adapter registers no content observer of its own; new data comes from
        // the loader.
        mSectorAdapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_spinner_item, null,
                new String[]{"name"},
                new int[]{android.R.id.text1}, 0);
        mSectorAdapter.setDropDownViewResource(R.layout.categories_spinner_item);
        sectorSpinner.setAdapter(mSectorAdapter);
        // Spinner also reports its first selection once the sector cursor arrives, so the first
        // sector's sub sectors load without user action.
        sectorSpinner.setOnItemSelectedListener(this);
        sectorSpinner.setPrompt("Select an Industry Sector ");


        mSubSectorAdapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_spinner_item, null,
                new String[]{"name"},
                new int[]{android.R.id.text1}, 0);
        mSubSectorAdapter.setDropDownViewResource(R.layout.categories_spinner_item);
        subSectorSpinner.setAdapter(mSubSectorAdapter);
        subSectorSpinner.setOnItemSelectedListener(this);
        subSectorSpinner.setPrompt("Select an Industry Sub Sector");
        setupToolbar();

        return rootView;
    }

    /***
     * Setup the toolbar for the back navigation
     */
    private void setupToolbar() {

        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                back();
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initLoader reuses an existing sector loader after recreation instead of creating a new one.
        getLoaderManager().initLoader(Utilities.SEC_LOADER_ID, null, this);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // An unknown id falls through to the default branch and returns null.
        CursorLoader cursorLoader = null;
        FragmentActivity activity = getActivity();

        switch (id) {
            case Utilities.SEC_LOADER_ID:
                // All sectors, with no projection, selection or sort order.
                cursorLoader = new CursorLoader(activity, TeamNamibiaContract.Sectors.CONTENT_URI, null, null, null, null);
                break;

            case Utilities.SUB_SEC_LOADER:
                // mSelectedParentSectorId is read when the loader is created, so it has to be set
                // before restartLoader(SUB_SEC_LOADER).
                cursorLoader = new CursorLoader(activity, TeamNamibiaContract.SubSectors.buildSubSectorsFromSector(mSelectedParentSectorId),
                        null, null, null, null);
                break;

            default:
                break;
        }


        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {

        // One callback serves both loaders, so the loader id picks which spinner gets the cursor.
        int loaderId = loader.getId();

        if (loaderId == Utilities.SEC_LOADER_ID) {
            Log.i(TAG, String.format("Sector Load Finished with %d results", data.getCount()));
            // swapCursor hands back the old cursor without closing it, leaving the loader to close
            // the cursors it owns.
            mSectorAdapter.swapCursor(data);

        } else if (loaderId == Utilities.SUB_SEC_LOADER) {
            Log.i(TAG, String.format("SubSector Load Finished with %d results", data.getCount()));
            mSubSectorAdapter.swapCursor(data);

        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Both adapters are cleared whichever loader was reset, so the sub sector list also
        // empties until it reloads.
        mSectorAdapter.swapCursor(null);
        mSubSectorAdapter.swapCursor(null);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


        switch (parent.getId()) {
            case R.id.sector_spinner:
                // Reads the sector row at the chosen position from the adapter's cursor. For
                // example, a sector whose id is 4 sets the parent id to 4, resets the sub sector
                // id to 0 and reloads the sub sectors of sector 4.
                int parentId = Sector.from((Cursor) mSectorAdapter.getItem(position)).getID();
                Log.i(TAG, "Loading a sub sector now with a parent id of " + parentId);
                mSelectedParentSectorId = parentId;
                // Cleared so that a search made before the new list settles does not use a sub
                // sector of the previous sector.
                mSelectedSubSectorId = 0;
                // restartLoader, not initLoader, so a new loader is built with the new parent id
                // instead of reusing the previous sector's results.
                getLoaderManager().restartLoader(Utilities.SUB_SEC_LOADER, null, this);
                break;

            case R.id.sub_sector_spinner:
                mSelectedSubSectorId = SubSector.from((Cursor) mSubSectorAdapter.getItem(position)).getId();
                break;
            default:
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @OnClick(R.id.search_btn)
    public void onClick(View view) {
        // The sub sector id is the only search parameter; the no-result message is the same for
        // every sub sector.
        Uri uri = TeamNamibiaContract.MemberSectors.buildMembersBySubSectorsUri(mSelectedSubSectorId);
        String message = "Sorry there are no registered members within this sector";
        search(uri, message);
    }

    @OnClick(R.id.cancel_btn)
    public void onCancel() {
        // Goes through the base class cancel path, the same one the button's click listener
        // reaches.
        cancelSearch();
    }
}
