/*
 * Screen with a toolbar and a tab bar over three pages. onCreate adds an analytics child fragment
 * once, and onCreateView inflates the layout, binds views with ButterKnife, connects the pager to
 * the tabs and sets up the toolbar, whose navigation icon opens MainActivity's drawer.
 * AboutUsPagerAdapter maps each tab position to a page fragment and a title.
 */
package na.com.green.teamnamibia.ui;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.utils.AnalyticsHelper;

public class AboutUsFragment extends Fragment {
    @InjectView(R.id.tabs)
    TabLayout mTabLayout;
    @InjectView(R.id.view_pager)
    ViewPager mViewPager;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // On restore, the child fragment manager brings back the saved "analytics" fragment by
        // itself, so adding it again here would attach a second copy.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().add(AnalyticsHelper.newInstance("About Us"), "analytics").commit();
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_about_us, container, false);
        // Injection must come first, because mViewPager, mTabLayout and mToolbar are null until it
        // runs.
        ButterKnife.inject(this, rootView);

        // Uses the child fragment manager because the pages are nested inside this fragment.
        mViewPager.setAdapter(new AboutUsPagerAdapter(getChildFragmentManager()));
        // The adapter is set first so the tabs can be built from its page titles.
        mTabLayout.setupWithViewPager(mViewPager);

        setupToolbar();
        return rootView;
    }

    private void setupToolbar() {
        if (mToolbar != null) {
            mToolbar.setTitle("About Us");
            mToolbar.setNavigationIcon(R.drawable.ic_menu);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast assumes the host is MainActivity and throws ClassCastException
                    // otherwise. getActivity is null when the fragment is detached, so the drawer
                    // call is skipped then.
                    MainActivity activity = (MainActivity) getActivity();
                    if (activity != null) activity.openDrawer();
                }
            });
        }
    }

    public class AboutUsPagerAdapter extends FragmentPagerAdapter {
        /**
         * The length of mTitles sets getCount, so getItem and getPageTitle must handle every
         * position from 0 to length minus 1.
         */
        String[] mTitles = {"Overview", "Why Buy Local?", "Contact Us"};

        public AboutUsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            // FragmentPagerAdapter calls this only for a position that has no fragment yet. For
            // example, position 1 gives a new SupportUsFragment, and position 3 reaches the
            // default case and throws.
            switch (position) {
                case 0:
                    fragment = new OverviewFragment();
                    break;
                case 1:
                    fragment = new SupportUsFragment();
                    break;
                case 2:
                    fragment = new ContactUsFragment();
                    break;
                default:
                    throw new UnsupportedOperationException("There's no fragment at this position");
            }
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Each valid case returns mTitles[position], so position 2 gives "Contact Us".
            switch (position) {
                case 0:
                    return mTitles[position];
                case 1:
                    return mTitles[position];
                case 2:
                    return mTitles[position];
                default:
                    throw new UnsupportedOperationException("There's no title at this position");
            }
        }
    }

}
