/*
 * Shows one membership package as three swipeable tabs (criteria, registration and costs) under a
 * toolbar tinted by the package's category, with a button that opens the application screen.
 * newInstance stores the package in the arguments via Parceler; onCreateView unwraps it, turns its
 * index arrays into string lists with prepInfoPackage, then sets up toolbar and tabs.
 * FragmentPager hands each list to a MembershipInfoPage, and the toolbar's back arrow calls the
 * host activity's onBackPressed.
 */
package na.com.green.teamnamibia.ui;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.model.MembershipInfo;

import org.parceler.Parcels;

/**
 * A fragment representing a single membership info detail screen,
 * shown by {@link na.com.green.teamnamibia.ui.MembershipInfoDetail}.
 */
public class MembershipInfoDetailFragment extends Fragment implements View.OnClickListener {

	private static final String TAG = MembershipInfoListFragment.class.getSimpleName();

	/**
	 * Argument key under which newInstance stores the wrapped MembershipInfo and onCreateView
	 * reads it back.
	 */
	private static final String INFO_PARCEL = "na.com.green.teamnamibia.infoparcel";

	private MembershipInfo mMembershipInfo = null;
	private View contentPaneDetails;

	@InjectView(R.id.pager)
	ViewPager mPager;
	@InjectView(R.id.tabs)
	TabLayout tabs;

	private String[] mBenefits;
	private String[] mCostsData;

	@InjectView(R.id.apply_now_btn)
	Button applyNowBtn;
	@InjectView(R.id.divider)
	@Optional
	View divider;
	@InjectView(R.id.toolbar)
	@Optional
	Toolbar mToolbar;

	private static final String ARG_PARAM2 = "";
	private String[] mQualificationCriteria;
	private String[] mRegistrationSteps;


	/**
	 * Mandatory empty constructor for the fragment manager to instantiate the
	 * fragment (e.g. upon screen orientation changes).
	 */
	public MembershipInfoDetailFragment() {
	}

	/**
	 * Parceler's wrap turns the model into a Parcelable for the arguments bundle, which the system
	 * keeps when it recreates the fragment.
	 */
	public static MembershipInfoDetailFragment newInstance(MembershipInfo membershipInfo, String param2) {
		MembershipInfoDetailFragment fragment = new MembershipInfoDetailFragment();
		Bundle args = new Bundle();
		args.putParcelable(INFO_PARCEL, Parcels.wrap(membershipInfo));
		args.putString(ARG_PARAM2, param2);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_membership_info_detail, container, false);
		ButterKnife.inject(this, rootView);

		// mMembershipInfo has to be set here first, because prepInfoPackage, setupToolbar and
		// setupTabs all read the field.
		Parcelable parcelable = (Parcelable) getArguments().get(INFO_PARCEL);
		mMembershipInfo = Parcels.unwrap(parcelable);
		SparseArray<String[]> data = new SparseArray<>();
		data = prepInfoPackage(mMembershipInfo);
		applyNowBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent applyIntent = new Intent(getActivity(), ApplyNowActivity.class);
				startActivity(applyIntent);
			}
		});

		setupToolbar();
		setupTabs(data);


		return rootView;
	}

	private void setupTabs(SparseArray<String[]> data) {
		// The adapter is set before setupWithViewPager so the tabs are created from its page
		// titles.
		mPager.setAdapter(new FragmentPager(getChildFragmentManager(), data));
		tabs.setupWithViewPager(mPager);
		tabs.setSelectedTabIndicatorColor(getResources().getColor(android.R.color.white));
		int categoryColor = 0;

		// Ids 1 to 4 pick the four team colors, and 5 and 6 both pick black; any other id skips
		// colorUIComponents, leaving tabs, toolbar, button, divider and status bar uncolored.
		switch (mMembershipInfo.getCategory_type_id()) {
			case 1:
				categoryColor = getResources().getColor(R.color.team_nam_blue);
				colorUIComponents(categoryColor);
				break;
			case 2:
				categoryColor = getResources().getColor(R.color.team_nam_red);
				colorUIComponents(categoryColor);
				break;
			case 3:
				categoryColor = getResources().getColor(R.color.team_nam_green);
				colorUIComponents(categoryColor);
				break;
			case 4:
				categoryColor = getResources().getColor(R.color.team_nam_orange);
				colorUIComponents(categoryColor);
				break;
			case 5:
				categoryColor = getResources().getColor(android.R.color.black);
				colorUIComponents(categoryColor);
				break;
			case 6:
				categoryColor = getResources().getColor(android.R.color.black);
				colorUIComponents(categoryColor);
				break;
		}

	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	private void colorUIComponents(int categoryColor) {
		tabs.setBackgroundColor(categoryColor);
		if (mToolbar != null) {
			mToolbar.setBackgroundColor(categoryColor);
		}
		applyNowBtn.setTextColor(categoryColor);
		if (divider != null) {
			divider.setBackgroundColor(categoryColor);
		}
		if (Build.VERSION.SDK_INT >= 21) {
			Window window = getActivity().getWindow();
			// setStatusBarColor takes effect only while the window draws the system bar
			// backgrounds, hence the flag.
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			// finally change the color
			window.setStatusBarColor(categoryColor);
		}
	}

	private void setupToolbar() {
		if (mToolbar != null) {
			mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
			mToolbar.setTitle(mMembershipInfo.getName());
			// Routes the back arrow to this fragment's onClick.
			mToolbar.setNavigationOnClickListener(this);
		}
	}

	/**
	 * Maps the info's index arrays onto the string resources:
	 * page 0 holds the criteria, page 1 the registration steps, page 2 the costs.
	 */
	private SparseArray<String[]> prepInfoPackage(MembershipInfo membershipInfo) {
		SparseArray<String[]> temp = new SparseArray<>();

		// Each int is an index into a string-array resource; for qualifications {0, 2} the page
		// gets entries 0 and 2 of qualification_criteria, in that order. An index past the
		// resource's length throws ArrayIndexOutOfBoundsException, and an empty array gives a page
		// with no entries.
		int[] qualifications = mMembershipInfo.getQualificationCriteria();
		String[] criteria = new String[qualifications.length];
		mQualificationCriteria = getResources().getStringArray(R.array.qualification_criteria);
		for (int i = 0; i < qualifications.length; i++) {
			criteria[i] = mQualificationCriteria[qualifications[i]];
		}
		// Keys 0, 1 and 2 match the pager positions and the order of FragmentPager's titles.
		temp.append(0, criteria);

		int[] regSteps = mMembershipInfo.getRegistrationSteps();
		String[] steps = new String[regSteps.length];
		mRegistrationSteps = getResources().getStringArray(R.array.registrationSteps);
		for (int i = 0; i < regSteps.length; i++) {
			steps[i] = mRegistrationSteps[regSteps[i]];
		}
		temp.append(1, steps);

		int[] costs = mMembershipInfo.getCosts();
		String[] costsList = new String[costs.length];
		mCostsData = getResources().getStringArray(R.array.costs);
		for (int i = 0; i < costs.length; i++) {
			costsList[i] = mCostsData[costs[i]];
		}
		temp.append(2, costsList);
		return temp;
	}

	@Override
	public void onClick(View v) {
		// The cast assumes the host is MembershipInfoDetail; getActivity is null once the fragment
		// is detached, hence the check.
		MembershipInfoDetail context = (MembershipInfoDetail) getActivity();
		if (context != null) {
			context.onBackPressed();
		}
	}


	private class FragmentPager extends FragmentPagerAdapter {
		private final String TAG = FragmentPager.class.getSimpleName();
		/**
		 * Indexed by page position, so it must stay aligned with the keys prepInfoPackage assigns.
		 */
		String[] title = {"Criteria", "Registration", "Costs"};
		SparseArray<String[]> data;

		public FragmentPager(FragmentManager fm, SparseArray<String[]> data) {
			super(fm);
			this.data = data;
		}

		@Override
		public Fragment getItem(int position) {

			// SparseArray.get returns null for a missing key; with keys 0 to 2 and a count of 3,
			// every position has data.
			return MembershipInfoPage.newInstance(data.get(position), "");
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return title[position];
		}

		@Override
		public int getCount() {
			// Three for any package prepInfoPackage builds, one page per appended array.
			return data.size();
		}


	}
}
