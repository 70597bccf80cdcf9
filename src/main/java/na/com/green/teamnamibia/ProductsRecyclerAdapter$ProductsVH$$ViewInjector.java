/*
 * Fills the four view fields of a ProductsRecyclerAdapter.ProductsVH from a product row and clears
 * them again. inject finds each required id in source and casts it to the field's type, naming the
 * field if this fails. reset sets all four fields to null.
 */
package na.com.green.teamnamibia;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

public class ProductsRecyclerAdapter$ProductsVH$$ViewInjector<T extends ProductsRecyclerAdapter.ProductsVH> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair of lines handles one field and must stay in step with product_item and the
    // holder's declarations.
    view = finder.findRequiredView(source, R.id.prod_title, "field 'prodTitle'");
    target.prodTitle = finder.castView(view, R.id.prod_title, "field 'prodTitle'");
    view = finder.findRequiredView(source, R.id.product_category, "field 'prodCat'");
    target.prodCat = finder.castView(view, R.id.product_category, "field 'prodCat'");
    view = finder.findRequiredView(source, R.id.product_sku, "field 'prodSku'");
    target.prodSku = finder.castView(view, R.id.product_sku, "field 'prodSku'");
    view = finder.findRequiredView(source, R.id.product_image, "field 'prodImage'");
    target.prodImage = finder.castView(view, R.id.product_image, "field 'prodImage'");
  }

  @Override public void reset(T target) {
    target.prodTitle = null;
    target.prodCat = null;
    target.prodSku = null;
    target.prodImage = null;
  }
}
