/*
 * Shows product rows from a cursor in a RecyclerView, each with a name, category, SKU and image.
 * onCreateViewHolder inflates product_item into a ProductsVH. onBindViewHolder builds a Product
 * from the row, fills the holder, hides an empty category and loads the image with Glide.
 */
package na.com.green.teamnamibia;

import android.database.Cursor;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bumptech.glide.Glide;

import na.com.green.teamnamibia.model.Product;
import na.com.green.teamnamibia.ui.CursorRecyclerAdapter;

public class ProductsRecyclerAdapter extends CursorRecyclerAdapter<ProductsRecyclerAdapter.ProductsVH> {

    private static final String TAG = ProductsRecyclerAdapter.class.getSimpleName();

    public ProductsRecyclerAdapter(Cursor cursor) {
        super(cursor);
    }

    @Override
    public void onBindViewHolder(ProductsVH viewHolder, Cursor cursor) {

        // Only a null cursor skips binding.
        if (cursor != null) {
            final Product product = Product.fromCursor(cursor);

            viewHolder.prodTitle.setText(product.getName());

            // The title colour is looked up from resources through the image view's context on
            // every bind.
            viewHolder.prodTitle.setTextColor(viewHolder.prodImage.getContext().getResources().getColor(R.color.team_nam_blue));

            viewHolder.prodCat.setText(product.getCategory());

            viewHolder.prodSku.setText(product.getSku());

            // Hides the category line when the product has no category text, and shows it again
            // on a reused row when it has.
            if (TextUtils.isEmpty(viewHolder.prodCat.getText().toString())) {
                viewHolder.prodCat.setVisibility(View.GONE);
            } else {
                viewHolder.prodCat.setVisibility(View.VISIBLE);
            }

            // The stored image string is a URL whose img_url query parameter holds the address to
            // load; for example, a value ending in ?img_url=pic.jpg loads pic.jpg. A null image or
            // a missing parameter leaves img_url null.
            String img_url = null;
            String productImage = product.getProductImage();
            if (productImage != null) {
                img_url = Uri.parse(productImage).getQueryParameter("img_url");
                Log.i(TAG, "product photo query: " + img_url);
            }

            Glide.with(viewHolder.prodImage.getContext())
                    .load(img_url)
                    .asBitmap()
                    .placeholder(R.drawable.generic_cover_small)
                    .into(viewHolder.prodImage);

        }
    }

    @Override
    public ProductsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.product_item, parent, false);
        return new ProductsVH(view);
    }

    class ProductsVH extends RecyclerView.ViewHolder {

        @InjectView(R.id.prod_title)
        TextView prodTitle;

        @InjectView(R.id.product_category)
        TextView prodCat;

        @InjectView(R.id.product_sku)
        TextView prodSku;

        @InjectView(R.id.product_image)
        ImageView prodImage;

        public ProductsVH(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
