/*
 * Hosts a tabbed pager of playlist pages. onCreate adds a tagged analytics fragment once.
 * onCreateView injects the views, puts a TabsPagerAdapter on the pager, links the tab strip to it
 * and sets up the toolbar. On a fresh creation it also writes true to the shared SHOW_DIALOG
 * preference, which each TnTvPage reads before starting its loader. The adapter pairs tab titles
 * with playlist ids and builds one TnTvPage per position.
 */
package na.com.green.teamnamibia.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.util.SimpleArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.utils.AnalyticsHelper;
import na.com.green.teamnamibia.utils.Utilities;

/**
 * Shows the Team Namibia TV playlists as tabs.
 */
public class TnTvFragment extends Fragment implements TnTvPage.OnPlaylistItemSelectedListener {
    @InjectView(R.id.tabsPager)
    ViewPager tabsPager;
    @InjectView(R.id.tabs)
    TabLayout mTabLayout;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;

    public TnTvFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        final AnalyticsHelper analyticsHelper = AnalyticsHelper.newInstance("Team Namibia TV");
        // Only on a fresh creation: after a restore, the child fragment manager already holds the
        // tagged fragment, and adding it again would create a second copy.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(analyticsHelper, "analyticsHelper").commit();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_tn_tv, container, false);
        ButterKnife.inject(this, rootView);
        FragmentManager fragmentManager = getChildFragmentManager();
        // Uses the child fragment manager so the pages are nested under this fragment and are
        // saved and restored with it.
        tabsPager.setAdapter(new TabsPagerAdapter(fragmentManager));
        // Tabs are built from the adapter's page titles, so the adapter must already be set on the
        // pager here.
        mTabLayout.setupWithViewPager(tabsPager);
        /**
         * On a fresh start, allow the no-connection dialog to be shown again.
         */
        if (savedInstanceState == null) {
            SharedPreferences sharedPreferences = getActivity().getSharedPreferences(Utilities.PREF_FILE_NAME, Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            // TnTvPage reads this key in onActivityCreated, and its Cancel button writes false to
            // it. Resetting it here lets the dialog appear again after a fresh start.
            editor.putBoolean(TnTvPage.SHOW_DIALOG, true);
            editor.apply();
        }
        setupToolbar(mToolbar);
        return rootView;
    }


    @Override
    public void onPlaylistItemSelected(String videoItemId) {
    }

    public class TabsPagerAdapter extends FragmentPagerAdapter {
        /**
         * Index positions follow the map's internal ordering, which need not match the put order.
         * getItem and getPageTitle use the same index, so each tab title stays paired with its own
         * playlist id.
         */
        private SimpleArrayMap<String, String> mPlaylistIdsByTitle;

        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
            populateData();
        }

        private void populateData() {
            // Four distinct titles go in, so getCount returns 4 and valid positions are 0 to 3.
            mPlaylistIdsByTitle = new SimpleArrayMap<>();
            mPlaylistIdsByTitle.put("Interviews", "PLCAi_EyIqk_vFh3c_SNtnEMNKkxfUvhkQ");
            mPlaylistIdsByTitle.put("Corporate", "PLCAi_EyIqk_u2rhmZKBaw946cfUxD4x95");
            mPlaylistIdsByTitle.put("Membership", "PLCAi_EyIqk_tpY0FPA79fQ8YZOfcePlsX");
            mPlaylistIdsByTitle.put("Reports", "PLCAi_EyIqk_uj6Or8xc73DYarGgweSee2");
        }

        @Override
        public Fragment getItem(int position) {

            // The position must lie in 0 to size-1. Each call creates a new page that carries only
            // the playlist id.
            return TnTvPage.newInstance(mPlaylistIdsByTitle.valueAt(position));
        }

        @Override
        public int getCount() {
            return mPlaylistIdsByTitle.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mPlaylistIdsByTitle.keyAt(position);
        }
    }
    /**
     * Replaces the injected toolbar with the given one. The navigation click casts the host
     * activity, so it must be a MainActivity or the cast throws.
     */
    public void setupToolbar(Toolbar toolbar) {
        this.mToolbar = toolbar;
        mToolbar.setNavigationIcon(R.drawable.ic_menu);
        mToolbar.setTitle("Team Namibia TV");
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity activity = (MainActivity) getActivity();
                activity.openDrawer();

            }
        });
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
