package na.com.green.teamnamibia.model;

import android.database.Cursor;

import na.com.green.teamnamibia.database.TeamNamibiaContract;

import org.parceler.Parcel;

/**
 * One product of a member. MemberTypeAdapter fills it from the JSON, DBOperations stores it in the
 * products table and fromCursor reads it back.
 */
@Parcel
public class Product {

    /**
     * Package-private because Member$$Parcelable, in this package, reads and writes them directly
     * in the order category, name, productImage, sku.
     */
    String category;
    String name;
    /**
     * The stored image value: a URL whose img_url query parameter holds the image address.
     */
    String productImage;
    String sku;

    /**
     * Needed by Member$$Parcelable and MemberTypeAdapter, which fill the fields after construction.
     */
    public Product() {
    }

    /**
     * Reads the row the cursor is on. The cursor must hold the products table's name, category,
     * SKU and image columns.
     */
    public static Product fromCursor(Cursor cursor) {
        Product product = new Product();
        product.setName(cursor.getString(cursor.getColumnIndex(TeamNamibiaContract.Products.NAME)));
        product.setCategory(cursor.getString(cursor.getColumnIndex(TeamNamibiaContract.Products.CAT)));
        product.setSku(cursor.getString(cursor.getColumnIndex(TeamNamibiaContract.Products.SKU)));
        product.setProductImageUrl(cursor.getString(cursor.getColumnIndex(TeamNamibiaContract.Products.IMAGE)));
        return product;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getProductImage() {
        return productImage;
    }

    public void setProductImageUrl(String productImage) {
        this.productImage = productImage;
    }
}
