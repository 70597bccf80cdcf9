/*
 * Queries the content provider for members as described by its arguments, and lists the rows.
 * onCreate starts a loader with the argument bundle. onCreateLoader builds a CursorLoader on the
 * search URI with an optional selection. onLoadFinished fills the MembersAdapter and replaces the
 * loading view with either the list or the no-results message. Tapping a row builds a Member from
 * the cursor and sends it to the split-pane or single-pane callback, depending on inDualPaneMode.
 * The host must implement OnSearchResultSelectedListener.
 */
package na.com.green.teamnamibia.ui;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import na.com.green.teamnamibia.MembersAdapter;
import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.model.Member;
import na.com.green.teamnamibia.utils.AnalyticsHelper;
import na.com.green.teamnamibia.utils.Utilities;

public class SearchResultsFragment extends Fragment implements AdapterView.OnItemClickListener, LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * No result message
     */
    public static final String NO_RESULT = "no result message";
    @InjectView(R.id.error_txt)
    TextView errorTxt;
    @InjectView(R.id.no_results)
    LinearLayout noResults;
    @InjectView(R.id.loading)
    LinearLayout loading;
    /**
     * Argument keys written by the three-argument newInstance and read back in onCreateLoader.
     */
    private static final String SELECTION_STRING = "selectionString";
    private static final String SELECTION_ARGS = "selectionArgs";
    private String mSelectionString = null;
    /**
     * The fragment's ListView/GridView.
     */
    private AbsListView mListView;

    /**
     * The URI is stored as a string under this key and parsed again in onCreateLoader.
     */
    private static final String SEARCH_URI = "search_uri";
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    private String[] mSelectionArgs = null;
    private Uri mSearchUri = null;
    /**
     * Read from the NO_RESULT argument in onCreate; it stays null when the three-argument factory
     * was used.
     */
    private String mResultMessage;
    /**
     * The Adapter which will be used to populate the ListView/GridView with
     * Views.
     */
    private MembersAdapter mAdapter;

    private OnSearchResultSelectedListener mListener;

    /**
     * Sets the text of the list's empty view, if that view is a TextView.
     */
    public void setEmptyText(CharSequence emptyText) {
        // Must run after onCreateView has set mListView; if no empty view is set, the instanceof
        // test fails and nothing changes.
        View emptyView = mListView.getEmptyView();

        if (emptyView instanceof TextView) {
            ((TextView) emptyView).setText(emptyText);
        }
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param selectionString
     * @param selectionArgs
     * @param searchUri
     * @return A new instance of fragment SearchResultsFragment.
     */
    public static SearchResultsFragment newInstance(String selectionString, String[] selectionArgs, Uri searchUri) {
        SearchResultsFragment fragment = new SearchResultsFragment();
        Bundle args = new Bundle();
        args.putString(SEARCH_URI, searchUri.toString());
        args.putString(SELECTION_STRING, selectionString);
        args.putStringArray(SELECTION_ARGS, selectionArgs);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * No selection is stored, so onCreateLoader queries with a null selection and gets every row
     * the URI returns.
     */
    public static SearchResultsFragment newInstance(Uri searchUri, String noResultMessage) {
        SearchResultsFragment fragment = new SearchResultsFragment();
        Bundle args = new Bundle();
        args.putString(SEARCH_URI, searchUri.toString());
        args.putString(NO_RESULT, noResultMessage);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AnalyticsHelper analyticsHelper = AnalyticsHelper.newInstance("Search Results");
        if (savedInstanceState == null) {
            // Added only on the first creation, because after recreation the child fragment
            // manager restores the helper and adding it again would create a duplicate.
            getChildFragmentManager().beginTransaction().add(analyticsHelper, "analyticsHelper").commit();
        }

        if (getArguments() != null) {
            mResultMessage = getArguments().getString(NO_RESULT);
            // The arguments are passed on so that onCreateLoader sees a non-null
            // bundle; without arguments no query runs.
            getLoaderManager().initLoader(Utilities.RESULTS_LOADER, getArguments(), this);
        }
        // onAttach runs before onCreate, so mListener is already set when the adapter receives it;
        // the adapter starts without a cursor.
        mAdapter = new MembersAdapter(getActivity(), null, 0, null, mListener);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_item, container, false);
        ButterKnife.inject(this, view);
        // The layout must hold an AbsListView with the id android.R.id.list, or this line or the
        // next call fails.
        mListView = view.findViewById(android.R.id.list);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);

        // A boolean resource decides per configuration whether this fragment shows its own toolbar
        // or hides it.
        if (getResources().getBoolean(R.bool.toolbar)) {
            setupToolbar();
        } else {
            mToolbar.setVisibility(View.GONE);
        }
        return view;
    }

    private void setupToolbar() {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast makes this arrow work only when the host is a SearchActivity.
                    SearchActivity searchActivity = (SearchActivity) mListener;
                    searchActivity.onBackSelected();
                }
            });
            mToolbar.setTitle("Search Results");
        }
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mListener = (OnSearchResultSelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnSearchResultSelectedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach, so onItemClick's null check skips callbacks after that.
        mListener = null;
    }


    /**
     * Example: tapping position 3 makes mAdapter.getItem(3) return the cursor moved to that row,
     * and a Member is built from it.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        if (null != mListener) {
            if (mListener.inDualPaneMode())
                mListener.onSearchResultSelectedSplitPane(Member.getMemberFromCursor((Cursor) mAdapter.getItem(position)));
            else
                mListener.onSearchResultSelected(Member.getMemberFromCursor((Cursor) mAdapter.getItem(position)));
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // With null args no loader is created; the values are read from getArguments, which is the
        // same bundle that onCreate passed in.
        if (args != null) {
            mSelectionString = getArguments().getString(SELECTION_STRING);
            mSelectionArgs = getArguments().getStringArray(SELECTION_ARGS);
            String search_uri = getArguments().getString(SEARCH_URI);
            // A missing or empty URI is rejected before parsing, so a query never runs without a
            // target.
            if (TextUtils.isEmpty(search_uri) || search_uri == null)
                throw new UnsupportedOperationException("Please specify a search uri ");
            mSearchUri = Uri.parse(search_uri);

            // Example: with the two-argument factory, the selection and its args are both null, so
            // the query has no WHERE clause.
            return new CursorLoader(getActivity(), mSearchUri, null, mSelectionString, mSelectionArgs, null);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The old cursor is not closed here, because the loader closes the cursors it delivers.
        mAdapter.swapCursor(data);
        // The loading view is hidden either way. With rows, the list is shown; with zero rows,
        // the no-results block and message are shown.
        loading.setVisibility(View.GONE);
        if (data.getCount()>0) {
            mListView.setVisibility(View.VISIBLE);
        }else{
            noResults.setVisibility(View.VISIBLE);
            errorTxt.setText(mResultMessage);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's reference before the loader closes the cursor.
        mAdapter.swapCursor(null);
    }


    /**
     * inDualPaneMode decides which of the two selection callbacks onItemClick calls.
     */
    public interface OnSearchResultSelectedListener {

        public void onSearchResultSelected(Member member);

        public void onSearchResultSelectedSplitPane(Member member);

        public boolean inDualPaneMode();
        public void onBackSelected();
    }

}
