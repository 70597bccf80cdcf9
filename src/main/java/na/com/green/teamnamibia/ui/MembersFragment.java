/*
 * Shows members as a grid of cards under a toolbar with a category spinner, loading rows from the
 * members content URI through a CursorLoader. The lifecycle sets the order: onAttach takes the
 * host activity as the selection listener, onCreateView builds the views and an adapter with no
 * cursor, onActivityCreated starts the loader, and onLoadFinished and onLoaderReset swap cursors
 * in and out of that adapter. Each bound row becomes a Member read by column name, whose name and
 * image fill one card.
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
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import java.util.ArrayList;

import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.database.TeamNamibiaContract;
import na.com.green.teamnamibia.database.TeamNamibiaDBHelper;
import na.com.green.teamnamibia.model.Member;

public class MembersFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {

	private static final String TAG = MembersFragment.class.getSimpleName();
	/**
	 * Identifies this fragment's single loader; initLoader reuses an existing loader with this id,
	 * so a recreated fragment gets the last cursor instead of a new query.
	 */
	private static int LOADER_ID = 1;

	private ArrayList<Member> mDummyMembers;
	private MembersAdapter mMembersAdapter;

	private OnPartnerSelected mListener;

	@InjectView(R.id.member_list)
	RecyclerView mMemberList;

	@InjectView(R.id.categoryToolbar)
	Toolbar mToolbar;

	@InjectView(R.id.category_spinner)
	Spinner spinner;


	public MembersFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Runs after onCreateView, so mMembersAdapter already exists when the loader delivers its
        // first cursor.
        getLoaderManager().initLoader(LOADER_ID, null, this);
        super.onActivityCreated(savedInstanceState);
    }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View fragRoot = inflater.inflate(R.layout.fragment_partners, container, false);

		// Must come before the code below, since spinner and mMemberList are only filled by
		// injection.
		ButterKnife.inject(this, fragRoot);

		ArrayAdapter<CharSequence> categories = ArrayAdapter.createFromResource(getActivity(),
		                                                                        R.array.categories, android.R.layout
						                                                        .simple_spinner_item);
		categories.setDropDownViewResource(R.layout.categories_spinner_item);
		spinner.setAdapter(categories);

		mMemberList.setLayoutManager(new GridLayoutManager(getActivity(),
		                                                   getActivity().getResources().getInteger(R.integer.columns)));

		// Starts with no cursor; rows appear when onLoadFinished swaps in the loaded one.
		mMembersAdapter = new MembersAdapter(null);
		mMemberList.setAdapter(mMembersAdapter);
		return fragRoot;
	}

	private void setupDummyMembers() {
		ArrayList<String> categories = new ArrayList<>();
		categories.add("TOURISM, TRAVEL AND HOSPITALITY");

		mDummyMembers = new ArrayList<>();
	}


	/**
	 * Forwards the URI to the host activity; does nothing between onDetach and the next onAttach,
	 * while no listener is set.
	 */
	public void onButtonPressed(Uri uri) {
		if (mListener != null) {
			mListener.onMemberSelected(uri);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Rethrows with a message naming the activity, so a host that lacks OnPartnerSelected
		// fails at attach time rather than on the first selection.
		try {
			mListener = (OnPartnerSelected) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnPartnerSelected");
		}
	}

	public Toolbar getToolbar() {
		return mToolbar;
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {
		// Queries every member row with the shared projection and no selection, arguments or sort
		// order.
		return new CursorLoader(getActivity(), TeamNamibiaContract.Members.CONTENT_URI,
		                        TeamNamibiaDBHelper.MEMBERS_PROJECTION, null, null, null);
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		Log.i(TAG, String.format("Load Finished with %d results", data.getCount()));
		mMembersAdapter.swapCursor(data);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the cursor the loader is about to release, so the adapter stops reading from it.
		mMembersAdapter.swapCursor(null);
	}

	/**
	 * Reads each card's values from the cursor passed to onBindViewHolder without moving it, so it
	 * relies on that cursor being on the row to bind.
	 */
	public class MembersAdapter extends CursorRecyclerAdapter<MembersAdapter.MembersViewHolder> {
		private final String TAG = MembersAdapter.class.getSimpleName();
		ArrayList<Member> mMembers;

		public MembersAdapter(Cursor c) {
			super(c);
		}

		@Override
		public MembersViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.partner_info_card, null);

			return new MembersViewHolder(v);
		}

		@Override
		public void onBindViewHolder(MembersViewHolder viewHolder, final Cursor cursor) {
			// Only the name and image are shown; the other fields read into the Member are not
			// used here.
			final Member member = getMemberFromCursor(cursor);
			Log.i(TAG, "Called onBindViewHolder");
			viewHolder.mTitle.setText(member.getName());
			viewHolder.mMemberImage.setImageResource(member.getCoverImageId());

		}

		/**
		 * Looks columns up by name, so the projection must include name, town, category,
		 * telephone, email, address, telefax and pobox.
		 */
		private Member getMemberFromCursor(Cursor data) {
			Member member = new Member();
			member.setName(data.getString(data.getColumnIndex("name")));
			member.setCity(data.getString(data.getColumnIndex("town")));
			member.setCategory(data.getString(data.getColumnIndex("category")));
			member.setContactNumber(data.getString(data.getColumnIndex("telephone")));
			member.setContactEmail(data.getString(data.getColumnIndex("email")));
			member.setAddress(data.getString(data.getColumnIndex("address")));
			member.setFax(data.getString(data.getColumnIndex("telefax")));
			member.setPoBox(data.getString(data.getColumnIndex("pobox")));
			return member;
		}

		public class MembersViewHolder extends RecyclerView.ViewHolder {

			@InjectView(R.id.member_image)
			ImageView mMemberImage;
			@InjectView(R.id.member_name)
			TextView mTitle;

			public MembersViewHolder(View itemView) {
				super(itemView);
				ButterKnife.inject(this, itemView);

			}
		}
	}

	public interface OnPartnerSelected {
		public void onMemberSelected(Uri uri);
	}
}
