/*
 * Shows membership categories as a list of colored tiles separated by divider rows, and passes the
 * chosen category to the hosting activity. onAttach takes the activity as an
 * OnCategorySelectedListener, onCreate wraps the data in MembershipInfoAdapter, and onCreateView
 * binds the views, sets up the toolbar and installs the adapter and click listener. A tile click
 * records its position in a static field, marks the row selected and calls the listener's
 * split-pane or single-pane method, depending on inDualPaneMode. The position is saved to the
 * instance bundle, read back in onViewStateRestored, and replayed as a click in onStart when the
 * host is dual-pane.
 */
package na.com.green.teamnamibia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.List;

import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.model.MembershipInfo;

/**
 * A fragment representing a list of Items.
 * <p/>
 * Activities containing this fragment MUST implement the {@link OnCategorySelectedListener}
 * interface.
 */
public class MembershipInfoListFragment extends Fragment implements AdapterView.OnItemClickListener, View.OnClickListener {
    public static final String MEMBERSHIP_PACKAGE = "na.com.green.teamnamibia.membership_package";
    /**
     * Bundle key under which onSaveInstanceState stores selectedPosition and onViewStateRestored
     * reads it.
     */
    private static final String SELECTED_POSITION = "selected position";
    private static final String SELECTED_ROW_ID = "selected row id";
    private static final String TAG = MembershipInfoListFragment.class.getSimpleName();
    /**
     * Last clicked tile position; -1 means none once a bundle lacking the key is restored. Being
     * static, it is shared by every instance of this fragment and keeps its value across fragment
     * recreation in the same process; before any assignment it is 0.
     */
    private static int selectedPosition;
    /**
     * Backs both the adapter and displayDetailsView; divider rows are entries in this list too, so
     * a list position indexes it directly.
     */
    private final List<MembershipInfo> mMembershipInfoDataList = MembershipInfo.genData();
    @InjectView(R.id.list)
    ListView mListView;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    private OnCategorySelectedListener mListener;
    private ListAdapter mAdapter;

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public MembershipInfoListFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Built once per fragment, before any view exists; onCreateView and onStart both rely on
        // mAdapter being set here.
        mAdapter = new MembershipInfoAdapter(getActivity(),
                R.layout.membership_info_tile, mMembershipInfoDataList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_membershipinfo_list, container, false);

        //injecting views
        ButterKnife.inject(this, view);

        // Must follow injection, which assigns mToolbar.
        setupToolbar();

        // Set the adapter
        mListView.setAdapter(mAdapter);
        // Tile clicks, including the one replayed in onStart, arrive in onItemClick.
        mListView.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        // A bundle without the key yields -1, which onStart treats as no selection; with no bundle
        // the static value is left as it was.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt(SELECTED_POSITION, -1);
        }
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onStart() {

        // With a recorded position, say 2, and a dual-pane host, a row for position 2 is built and
        // clicked, so onItemClick sends that category to the split pane again. mListener was set
        // in onAttach, which runs before onStart.
        if (selectedPosition != -1) {
            if (mListener.inDualPaneMode()) {
                View view = mAdapter.getView(selectedPosition, null, null);
                mListView.performItemClick(view, selectedPosition, mAdapter.getItemId(selectedPosition));
            }
        }
        super.onStart();

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, "Saving selected position as " + selectedPosition);
        // Lets onViewStateRestored recover the selection after the activity is recreated.
        outState.putInt(SELECTED_POSITION, selectedPosition);
    }

    private void setupToolbar() {
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(R.drawable.ic_menu);
            // Taps on the menu icon go to onClick, which opens the drawer.
            mToolbar.setNavigationOnClickListener(this);
            mToolbar.setTitle("Membership Categories");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The ClassCastException is rethrown with the activity in its message, so a host that
        // lacks the interface fails at attach time and not on its first click.
        try {
            mListener = (OnCategorySelectedListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnCategorySelectedListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // After this, onItemClick ignores clicks and onClick does nothing, since both check for a
        // null listener.
        mListener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A divider row opens no detail.
        if (null != mListener && mAdapter.getItemViewType(position) != MembershipInfo.TYPE_NEW_SECTION) {
            // Notify the active callbacks interface (the activity, if the
            // fragment is attached to one) that an item has been selected.
            selectedPosition = position;
            // Turns on the state_selected background that the adapter built for this row, after
            // turning it off on the rows shown.
            for (int i = 0; i < parent.getChildCount(); i++) parent.getChildAt(i).setSelected(false);
            view.setSelected(true);
            // The list position is also the data index, because dividers are list entries.
            displayDetailsView(position);
            Log.i(TAG, "Clicked");
        }
    }

    private void displayDetailsView(int position) {

        // Dual-pane hosts get onCategorySelectedSplitPane and others get onCategorySelected, with
        // the same MembershipInfo in both cases.
        if (mListener.inDualPaneMode()) {
            mListener.onCategorySelectedSplitPane(mMembershipInfoDataList.get(position));
        } else {
            mListener.onCategorySelected(mMembershipInfoDataList.get(position));
        }

    }

    @Override
    public void onClick(View v) {
        // Casting a null listener yields null, so after onDetach a tap does nothing; an attached
        // host that is not a MainActivity makes this cast throw ClassCastException.
        MainActivity activity = (MainActivity) mListener;

        if (activity != null) {
            activity.openDrawer();
        }

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnCategorySelectedListener {
        public void onCategorySelected(MembershipInfo data);

        public void onCategorySelectedSplitPane(MembershipInfo data);

        /**
         * Checked on each click and in onStart to choose between the two callbacks above.
         */
        public boolean inDualPaneMode();

    }

    /**
     * Builds each row anew: a divider layout for TYPE_NEW_SECTION items, otherwise a tile whose
     * accent colors depend on its position. The injected fields are rebound on every tile, so they
     * always refer to the tile built most recently.
     */
    public class MembershipInfoAdapter extends ArrayAdapter<MembershipInfo> {

        final int SECTION_BUSINESS = 0;
        final int SECTION_MP = 1;
        final int SECTION_SP = 2;
        int CURRENT_SECTION = SECTION_BUSINESS;
        @InjectView(R.id.category_title)
        TextView categoryTitle;
        @InjectView(R.id.category_desc)
        TextView categoryDesc;
        @InjectView(R.id.category_type_logo)
        ImageView categoryTypeLogo;

        @InjectView(R.id.indicator_strip)
        View indicator;

        public MembershipInfoAdapter(Context context, int resource, List<MembershipInfo> objects) {
            super(context, resource, objects);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            View rootview;
            // A divider row is only the inflated layout, with no data bound to it.
            if (this.getItemViewType(position) == MembershipInfo.TYPE_NEW_SECTION) {
                rootview = LayoutInflater.from(getContext()).inflate(R.layout.membership_info_divider, null);
            } else {
                rootview = LayoutInflater.from(getContext()).inflate(R.layout.membership_info_tile, null);

                // Points categoryTitle, categoryDesc, categoryTypeLogo and indicator at this
                // tile's views; the bindings below depend on it.
                ButterKnife.inject(this, rootview);

                MembershipInfo item = getItem(position);
                categoryTitle.setText(item.getName());
                categoryDesc.setText(item.getDescription());
                categoryTypeLogo.setImageResource(item.getMembershipTypeLogoId());

                // This is the enclosing fragment's getResources, since ArrayAdapter has no such
                // method.
                Resources resources = getResources();

                //StateListDrawable to represent activation state
                StateListDrawable activated_background = new StateListDrawable();

                ColorStateList blueStateList = resources.getColorStateList(R.color.activated_blue_text);
                ColorStateList orangeStateList = resources.getColorStateList(R.color.activated_orange_text);
                ColorStateList redStateList = resources.getColorStateList(R.color.activated_red_text);
                ColorStateList greenStateList = resources.getColorStateList(R.color.activated_green_text);
                ColorStateList blackStateList = resources.getColorStateList(R.color.activated_black_text);
                ColorStateList bodyTextStateList = resources.getColorStateList(R.color.activated_body_text);


                //setting text color state list
                categoryDesc.setTextColor(bodyTextStateList);


                int indicatorColor;
                // Colors follow the absolute position, not the section. Position 2, for example,
                // gets the green indicator, green title colors and the selectedItem_green
                // background when selected. Position 4 and every later position use black.
                switch (position) {

                    case 0:
                        indicatorColor = resources.getColor(R.color.team_nam_blue);

                        categoryTitle.setTextColor(blueStateList);

                        //adding state for selected -> blue
                        activated_background.addState(new int[]{android.R.attr.state_selected}, resources.getDrawable(R.color.selectedItem));
                        break;
                    case 1:
                        indicatorColor = resources.getColor(R.color.team_nam_red);
                        categoryTitle.setTextColor(redStateList);

                        //adding state for selected -> red
                        activated_background.addState(new int[]{android.R.attr.state_selected}, resources.getDrawable(R.color.selectedItem_red));
                        break;
                    case 2:
                        indicatorColor = resources.getColor(R.color.team_nam_green);

                        //adding state for selected -> green
                        activated_background.addState(new int[]{android.R.attr.state_selected}, resources.getDrawable(R.color.selectedItem_green));
                        categoryTitle.setTextColor(greenStateList);


                        break;
                    case 3:
                        indicatorColor = resources.getColor(R.color.team_nam_orange);

                        //adding state for selected -> orange
                        activated_background.addState(new int[]{android.R.attr.state_selected}, resources.getDrawable(R.color.selectedItem_orange));
                        categoryTitle.setTextColor(orangeStateList);
                        break;
                    case 4:
                        indicatorColor = resources.getColor(android.R.color.black);

                        //adding state for selected -> black
                        activated_background.addState(new int[]{android.R.attr.state_selected}, resources.getDrawable(R.color.selectedItem_black));
                        categoryTitle.setTextColor(blackStateList);
                        break;

                    default:
                        indicatorColor = resources.getColor(android.R.color.black);

                        //adding state for selected -> black
                        activated_background.addState(new int[]{android.R.attr.state_selected}, resources.getDrawable(R.color.selectedItem_black));
                        categoryTitle.setTextColor(blackStateList);
                        break;
                }

                //setting up background
                activated_background.addState(new int[]{}, resources.getDrawable(android.R.color.transparent)); // <--default background state
                // The selected flag that onItemClick sets on a row now switches this background.
                rootview.setBackgroundDrawable(activated_background);

                //setting colour indicator color
                indicator.setBackgroundColor(indicatorColor);
            }

            return rootview;
        }

        /**
         * Return an integer to indicate each type of view
         * because we use 2 views.
         */
        @Override
        public int getItemViewType(int position) {
            // Each item's tile type decides its layout, so a TYPE_NEW_SECTION entry in the data
            // becomes a divider row.
            return getItem(position).getTileType();
        }
    }
}
