/*
 * Lists directory members in a grid RecyclerView and forwards member and search actions to the
 * hosting activity. onAttach takes the two listener interfaces from the activity, and onCreate
 * builds the adapters around them with no cursor yet. onCreateView binds and configures the views,
 * and onActivityCreated starts one loader for members and one for sectors. onLoadFinished and
 * onLoaderReset then hand each loader's cursor to the adapters matching its id. The adapters
 * capture mListener when built, so onAttach must have run before onCreate.
 */
package na.com.green.teamnamibia.ui;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v4.widget.CursorAdapter;
import android.support.v4.widget.SimpleCursorAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

import butterknife.ButterKnife;
import butterknife.InjectView;

import na.com.green.teamnamibia.MembersAdapter;
import na.com.green.teamnamibia.MembersRecyclerAdapter;
import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.database.TeamNamibiaContract;
import na.com.green.teamnamibia.database.TeamNamibiaDBHelper;
import na.com.green.teamnamibia.model.Member;
import na.com.green.teamnamibia.utils.AnalyticsHelper;
import na.com.green.teamnamibia.utils.Utilities;

/**
 * A fragment showing the list of directory members.
 * Activities containing this fragment must implement
 * {@link OnMemberSelectedListener} and {@link OnSearchSelectedListener}.
 */
public class DirectoryListFragment extends Fragment
        implements AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor>,
        View.OnClickListener {

    /**
     * Set in onAttach; only mListener is cleared again in onDetach.
     */
    private OnMemberSelectedListener mListener;
    private OnSearchSelectedListener mOnSearchSelectedListener;

    private MembersRecyclerAdapter mMembersRecyclerAdapter;
    /**
     * Declared as ListAdapter but cast to CursorAdapter in the loader callbacks, so MembersAdapter
     * has to extend CursorAdapter.
     */
    private ListAdapter mMembersAdapter;
    private SimpleCursorAdapter mSecAdapter;

    private static final String LOADER_TYPE = "loader_type";
    /**
     * Keys onCreateLoader reads from a loader Bundle; the selection string is only used when the
     * selection-args key is also present.
     */
    private static final String SECTOR_FILTER_SELECTION_ARGS = "sector_filter_selection_args";
    private static final String SECTOR_FILTER_SELECTION = "sector_filter_selection";

    @InjectView(R.id.categoryToolbar) Toolbar mToolbar;
    @InjectView(android.R.id.list) RecyclerView mRecyclerView;

    private View mView;

    /**
     * Whether the MainActivity shows two panes
     */
    private boolean mDualPaneMode = false;

    @InjectView(R.id.search_fab) FloatingActionButton searchFab;

    private static final String TAG = DirectoryListFragment.class.getSimpleName();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Activity parentActivity = getActivity();
        // Both member adapters start with null cursors and receive the member listener set by
        // onAttach, which runs before onCreate.
        mMembersRecyclerAdapter = new MembersRecyclerAdapter(null, mListener, null);
        mMembersAdapter = new MembersAdapter(parentActivity, null, 0, mListener, null);
        // Maps each sector row's "name" column to the text1 view of the platform spinner item.
        mSecAdapter = new SimpleCursorAdapter(parentActivity, android.R.layout.simple_spinner_item,
                null, new String[] {"name"}, new int[] { android.R.id.text1 },0);
        mSecAdapter.setDropDownViewResource(R.layout.categories_spinner_item);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mView = inflater.inflate(R.layout.fragment_directory_list, container, false);
        ButterKnife.inject(this, mView);
        mRecyclerView.setAdapter(mMembersRecyclerAdapter);
        // The span count comes from R.integer.columns, the same resource the detail fragment uses
        // to detect the two-column layout.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(),
                getActivity().getResources().getInteger(R.integer.columns),
                GridLayoutManager.VERTICAL, false));
        /** Search FAB button onclick handler **/
        searchFab.setOnClickListener(this);

        setupToolbar();

        /** Analytics */
        AnalyticsHelper analyticsHelper = AnalyticsHelper.newInstance("Directory List");
        // The tag check stops a second analytics child from being added when the child fragment
        // manager already restored one after recreation.
        if (getChildFragmentManager().findFragmentByTag("analytics") == null) {
            getChildFragmentManager().beginTransaction()
                    .add(analyticsHelper, "analytics")
                    .commit();
        }
        return mView;
    }

    /**
     * The navigation icon opens the host's drawer by casting it to MainActivity, and does nothing
     * when getActivity() returns null because the fragment is detached.
     */
    private void setupToolbar() {
        if (mToolbar != null) {
            mToolbar.setTitle("Directory");
            mToolbar.setNavigationIcon(R.drawable.ic_menu);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity mainActivity = (MainActivity) getActivity();
                    if (mainActivity != null)
                        mainActivity.openDrawer();
                }
            });
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both casts are checked here, so a host missing either interface fails at attach time
        // with a message naming both, rather than on the first click.
        try {
            mListener = (OnMemberSelectedListener) activity;
            mOnSearchSelectedListener = (OnSearchSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnMemberSelectedListener and OnSearchSelectedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }


    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_directory, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Only the two known ids produce a loader; any other id returns null.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        CursorLoader loader = null;

        switch (id) {
            case Utilities.DIR_LOADER_ID:
                String selectionString = null;
                String [] selectionValues = null;
                // Filtering requires the selection-args key. A Bundle holding only
                // SECTOR_FILTER_SELECTION leaves both values null and loads every member.
                if (args != null) {
                    if (args.containsKey(SECTOR_FILTER_SELECTION_ARGS)) {
                        selectionString = args.getString(SECTOR_FILTER_SELECTION);
                        selectionValues = args.getStringArray(SECTOR_FILTER_SELECTION_ARGS);
                        Log.i(TAG, String.format("Selection string: %s with value %s", selectionString, selectionValues ));
                    }
                }
                loader = new CursorLoader(getActivity(),
                        TeamNamibiaContract.Members.CONTENT_URI,
                        TeamNamibiaDBHelper.MEMBERS_PROJECTION,
                        selectionString,
                        selectionValues,
                        null);
                break;
            case Utilities.SEC_LOADER_ID:
                // Sectors are queried with all columns and no filter; mSecAdapter expects a "name"
                // column among them.
                loader = new CursorLoader(getActivity(), TeamNamibiaContract.Sectors.CONTENT_URI,
                        null, null, null, null);
                break;
            default:
                break;
        }
        return loader;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Assumes the host is MainActivity. Both loaders start with null args, so the first member
        // query is unfiltered. On recreation, initLoader reconnects to existing loaders instead of
        // querying again.
        mDualPaneMode = ((MainActivity) getActivity()).inDualPaneMode();
        getLoaderManager().initLoader(Utilities.DIR_LOADER_ID, null, this);
        getLoaderManager().initLoader(Utilities.SEC_LOADER_ID, null, this);
        super.onActivityCreated(savedInstanceState);
    }




    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The loader id decides which adapters take the cursor. CursorAdapter.swapCursor returns
        // the previous cursor without closing it, leaving closing to the loader that delivered it.
        int loaderId = loader.getId();
        switch (loaderId) {
            case Utilities.DIR_LOADER_ID:
                ((CursorAdapter)mMembersAdapter).swapCursor(data);
                /* Use RecyclerAdapter */
                mMembersRecyclerAdapter.swapCursor(data);
                /* Alert user new data loaded */
                String message = String.format("%d Members Listed", data.getCount());
                // The snackbar reports the row count; for example, a cursor of 12 rows shows "12
                // Members Listed". It is attached to mView, the root inflated in onCreateView.
                Snackbar.make(mView, message, Snackbar.LENGTH_LONG).show();
                Log.i(TAG, "LOAD FINISHED: DIR_LOADER");
                break;
            case Utilities.SEC_LOADER_ID:
                Log.i(TAG, "LOAD FINISHED: SEC_LOADER");
                mSecAdapter.swapCursor(data);
                break;
            default:
                break;
        }
        // Runs for every loader id, unknown ones included.
        Log.i(TAG, String.format("Load Finished with %d results", data.getCount()));
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Swapping in null makes the adapters drop the cursor the loader is about to close.
        int loaderId = loader.getId();
        switch (loaderId) {
            case Utilities.DIR_LOADER_ID:
                ((CursorAdapter)mMembersAdapter).swapCursor(null);
                mMembersRecyclerAdapter.swapCursor(null);
                Log.i(TAG, "RESET:DIR_LOADER");
                break;
            case Utilities.SEC_LOADER_ID:
                Log.i(TAG, "RESET:SEC_LOADER");
                mSecAdapter.swapCursor(null);
                break;
            default:
                break;
        }
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the parent activity
     */
    public interface OnMemberSelectedListener {

        /**
         * onActivityCreated reads this through the MainActivity cast to set mDualPaneMode.
         */
        public boolean inDualPaneMode();
        void onMemberSelected(Member item);
        void onMemberSelectedSplitPane(Member item);

    }


    public interface OnSearchSelectedListener {
        public void onSearchSelected();
    }

    /**
     * Only the search button registers this fragment as its click listener, so every click is
     * forwarded without checking the view.
     */
    @Override
    public void onClick(View v) {
        mOnSearchSelectedListener.onSearchSelected();
    }
}
