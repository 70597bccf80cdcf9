package na.com.green.teamnamibia.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import na.com.green.teamnamibia.R;
import na.com.green.teamnamibia.model.Member;

import org.parceler.Parcels;

/**
 * Shows the products of the Member carried Parceler-wrapped in the "info_parcel" extra. The
 * toolbar, with its title and back arrow, belongs to ProductFragment's layout.
 */
public class ProductActivity extends AppCompatActivity {

    private static final String TAG = ProductActivity.class.getSimpleName();
    public static final String INFO_PARCEL = "info_parcel";
    private static final String PRODUCT_FRAGMENT = "product_fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);

        Parcelable parcel = getIntent().getParcelableExtra(INFO_PARCEL);
        Member member = Parcels.unwrap(parcel);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the fragment manager has already restored and attached the fragment.
        ProductFragment productFragment =
                (ProductFragment) fragmentManager.findFragmentByTag(PRODUCT_FRAGMENT);
        if (productFragment == null) {
            productFragment = ProductFragment.newInstance(member);
            fragmentManager.beginTransaction()
                    .replace(R.id.product_container, productFragment, PRODUCT_FRAGMENT)
                    .commit();
            // loadProducts uses the fragment's child fragment manager and loader manager, which
            // need it attached, so the transaction runs now.
            fragmentManager.executePendingTransactions();
        }
        // ProductFragment loads nothing by itself; this starts its products query.
        productFragment.loadProducts(member);
    }
}
