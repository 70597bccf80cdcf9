/*
 * Shows a member's products in a two-column grid filled from a content query. onCreateView binds
 * the views, installs a ProductsRecyclerAdapter with no cursor yet, and sets up a toolbar with
 * back navigation. loadProducts records the member id, attaches an analytics child fragment and
 * starts a loader whose onCreateLoader queries the products URI for that id. Finished cursors go
 * into the adapter, and the cursor is cleared on reset. loadProducts must therefore be called with
 * the member before the loader is first created.
 */
package na.com.green.teamnamibia.ui;

import android.database.Cursor;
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

import butterknife.ButterKnife;
import butterknife.InjectView;

import na.com.green.teamnamibia.ProductsRecyclerAdapter;
import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.database.TeamNamibiaContract;
import na.com.green.teamnamibia.model.Member;
import na.com.green.teamnamibia.utils.AnalyticsHelper;

import org.parceler.Parcels;

/**
 * A {@link android.support.v4.app.Fragment} subclass to load all the product
 * information belonging to a particular {@link Member}
 */
public class ProductFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Argument key under which newInstance stores the wrapped Member.
     */
    public static final String INFO_PARCEL = "info_parcel";
    private static final String TAG = ProductFragment.class.getSimpleName();
    @InjectView(R.id.products_recycler)
    RecyclerView productsRecycler;
    @InjectView(R.id.toolbar)
    Toolbar mToolbar;
    private long mMemberId;
    private ProductsRecyclerAdapter productsRecyclerAdapter;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment ProductFragment.
     */
    public static ProductFragment newInstance(Member member) {
        ProductFragment fragment = new ProductFragment();
        Bundle args = new Bundle();
        // Parcels.wrap turns the Member into a Parcelable so it can be stored in the arguments
        // bundle.
        args.putParcelable(INFO_PARCEL, Parcels.wrap(member));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_product, container, false);
        ButterKnife.inject(this, v);

        // Starts with no cursor; onLoadFinished supplies one.
        productsRecyclerAdapter = new ProductsRecyclerAdapter(null);
        productsRecycler.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        productsRecycler.setAdapter(productsRecyclerAdapter);

        setupToolbar();

        return v;
    }

    private void setupToolbar() {

        if (mToolbar != null) {
            mToolbar.setTitle("Products");
            mToolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The back arrow acts like the system back button.
                    getActivity().onBackPressed();
                }
            });

        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        Log.i(TAG, "Starting loading");
        // The URI is built from mMemberId, so loadProducts must have set it first.
        return new CursorLoader(this.getActivity(),
                TeamNamibiaContract.Products.buildMembersProducts(mMemberId), null, null, null, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        Log.i(TAG, "Finished loading with " + data.getCount() + " results");
        // Passes the new cursor to the adapter.
        productsRecyclerAdapter.swapCursor(data);
    }

    /**
     * Method to initialize all member products with Loaders
     *
     * @param member the member whose products are loaded
     */
    public void loadProducts(Member member) {

        mMemberId = member.getId();

        AnalyticsHelper analyticsHelper = AnalyticsHelper.newInstance("Products: " + member.getName());
        // Added once; a restored fragment keeps the helper it already holds.
        if (getChildFragmentManager().findFragmentByTag("analytics") == null) {
            getChildFragmentManager().beginTransaction().add(analyticsHelper, "analytics").commit();
        }

        // The loader manager needs a hosting activity; a detached fragment only records the id.
        if (this.getActivity() != null) {
            Log.i(TAG, "Initializing loader with member id " + mMemberId);
            // initLoader calls onCreateLoader only when no loader with id 999 exists yet;
            // otherwise it reuses that loader and delivers its last result again.
            getLoaderManager().initLoader(999, null, this);
        }


    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Takes the cursor away from the adapter when the loader releases its data.
        productsRecyclerAdapter.swapCursor(null);
    }
}
