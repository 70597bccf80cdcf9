/*
 * Lets the user pick one of three search modes with radio buttons and passes that choice to the
 * hosting activity. Each radio click stores a mode code in selectedSearchOption. The next button
 * hands that code to SearchOptionListener.onSearchOptionSelected and resets it to 0. The cancel
 * button and the toolbar's back arrow both call onSearchCancelled. onAttach requires the host to
 * implement SearchOptionListener, the chosen code survives recreation through the saved state, and
 * a loader feeds sector names from the content provider into a SimpleCursorAdapter.
 */
package na.com.green.teamnamibia.ui;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.database.TeamNamibiaContract;
import na.com.green.teamnamibia.model.Sector;
import na.com.green.teamnamibia.utils.Utilities;

public class SearchFragment extends Fragment implements View.OnClickListener, LoaderManager.LoaderCallbacks<Cursor> {


    private static final String TAG = SearchFragment.class.getSimpleName();
    /**
     * Bundle key under which onSaveInstanceState stores selectedSearchOption and onCreateView
     * reads it back.
     */
    private static final String SELECTED_SEARCH_OPTION = "selected";
    @InjectView(R.id.cancel_btn)
    Button cancelBtn;
    @InjectView(R.id.next_btn)
    Button nextBtn;
    private SearchOptionListener mListener;
    /**
     * Option codes as set in onClick: 0 means none chosen, else SearchActivity.BY_SECTOR, BY_TOWN or BY_NAME.
     */
    private int selectedSearchOption = 0;
    private String selection = "";
    private String townSelection = null;
    private String selectedSectorName = null;
    private String selectedTownName = null;
    /**
     * Maps the cursor's name column to text1 of the platform spinner row; it starts with no cursor
     * and is filled by the sector loader.
     */
    private SimpleCursorAdapter mAdapter;
    @InjectView(R.id.radio_town)
    RadioButton radioTown;
    @InjectView(R.id.radio_sector)
    RadioButton radioSector;
    @InjectView(R.id.radio_name)
    RadioButton radioName;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;

    @InjectView(R.id.radio_group)
    RadioGroup radioGroup;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search, container, false);
        // Binding must come before the toolbar and radio setup below, since those fields are null
        // until inject assigns them.
        ButterKnife.inject(this, view);
        // Without this, onCreateOptionsMenu is never called and the menu is not cleared.
        setHasOptionsMenu(true);
        mAdapter = new SimpleCursorAdapter(getActivity(), android.R.layout.simple_spinner_item, null, new String[]{"name"}, new int[]{android.R.id.text1}, 0);
        mAdapter.setDropDownViewResource(R.layout.categories_spinner_item);
        mToolbar.setTitle("Search");
        mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mListener is only set in onAttach, so the check keeps a tap without a host from
                // throwing.
                if (mListener != null)
                    mListener.onSearchCancelled();
            }
        });
        // The fragment itself handles these four clicks; onClick dispatches on the view id.
        radioName.setOnClickListener(this);
        radioSector.setOnClickListener(this);
        radioTown.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        // Restores a code picked before recreation; a later radio click overwrites it.
        if (savedInstanceState != null)
            selectedSearchOption = savedInstanceState.getInt(SELECTED_SEARCH_OPTION);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // initLoader reuses an existing loader with this id instead of querying again
        // when the fragment is recreated.
        getLoaderManager().initLoader(Utilities.SEC_LOADER_ID, null, this);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Removes items added by the activity or by other fragments, so the search screen shows an
        // empty options menu.
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @OnClick(R.id.cancel_btn)
    public void onCancelSearch(View view) {
        // Reached through the debounced listener set by the injector; it relies on onAttach having
        // set mListener.
        mListener.onSearchCancelled();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host that does not implement the interface fails here, with a message that names
            // the activity.
            mListener = (SearchOptionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement SearchOptionListener");
        }
    }


    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Queries every column of every sector row, with no selection and no sort order.
        return new CursorLoader(getActivity(), TeamNamibiaContract.Sectors.CONTENT_URI, null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Log.i(TAG, String.format("Load Finished with %d results", data.getCount()));
        // swapCursor returns the old cursor without closing it, because the loader owns and closes
        // the cursors it delivers.
        mAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference before the loader closes the cursor.
        mAdapter.swapCursor(null);
    }

    /**
     * Reads only the name column at the cursor's current row; the caller must position the cursor
     * first.
     */
    private Sector getSectorFromCursor(Cursor c) {
        Sector sector = new Sector();
        sector.setName(c.getString(c.getColumnIndex("name")));
        return sector;
    }


    public interface SearchOptionListener {
        public void onSearchOptionSelected(int selectedOption);

        public void onSearchCancelled();

        public void onExecuteSearch(String selection, String[] selectionArgs);
    }

    /**
     * Example: tapping the sector radio and then next sends BY_SECTOR and then resets the code to
     * 0; tapping next with no pick sends 0.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.radio_town:
                selectedSearchOption = SearchActivity.BY_TOWN;
                Log.w(TAG, "radio town selected");
                break;
            case R.id.radio_name:
                selectedSearchOption = SearchActivity.BY_NAME;
                Log.w(TAG, "radio name selected");
                break;
            case R.id.radio_sector:
                selectedSearchOption = SearchActivity.BY_SECTOR;
                Log.w(TAG, "radio sector selected");
                break;
            case R.id.next_btn:
                // Unchecking the group keeps the radios in line with the code, which is reset to 0
                // just below.
                radioGroup.clearCheck();
                mListener.onSearchOptionSelected(selectedSearchOption);
                // falls through: the selection is reset once it has been passed on

            default:
                // Any other view id also resets the code to 0.
                selectedSearchOption = 0;
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saved so that onCreateView can restore the pending choice after recreation.
        outState.putInt(SELECTED_SEARCH_OPTION, selectedSearchOption);
        super.onSaveInstanceState(outState);
    }
}
