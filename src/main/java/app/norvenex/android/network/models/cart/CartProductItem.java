/*
 * Holds one cart line as ApiData stores and reads it in cart_data with Gson, which fills these
 * fields directly rather than through the accessors. A line is identified by id together with
 * variationId: addToCart replaces a line matching both, and updateCartQuantity sets quantity on
 * every match. The getters and setters only read and write the fields.
 */
package app.norvenex.android.network.models.cart;

import app.norvenex.android.network.models.asyncDashboard.Value;

/** A line of the cart as the app stores it: display prices, quantity and the product itself. */
public class CartProductItem {
    /**
     * Field names are the stored JSON keys, so renaming one loses that value in carts already
     * saved.
     */
    private int id;
    /**
     * Defaults to "", the value ApiData uses for no variation, so lines without one match on
     * equals.
     */
    private String variationId = "";
    private String name = "";
    private String price = "";
    private String oldPrice = "";
    /**
     * Kept as text, "0" until set; updateCartQuantity writes the given string unchanged.
     */
    private String quantity = "0";
    private String imageUrl = "";
    private int points;
    private String stockStatus;
    private boolean onSale;
    private Value value;
    private Value originalProduct;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getVariationId() { return variationId; }
    public void setVariationId(String variationId) { this.variationId = variationId; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
    public String getOldPrice() { return oldPrice; }
    public void setOldPrice(String oldPrice) { this.oldPrice = oldPrice; }
    public String getQuantity() { return quantity; }
    public void setQuantity(String quantity) { this.quantity = quantity; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public int getPoints() { return points; }
    public void setPoints(int points) { this.points = points; }
    public String getStockStatus() { return stockStatus; }
    public void setStockStatus(String stockStatus) { this.stockStatus = stockStatus; }
    public boolean getOnSale() { return onSale; }
    public void setOnSale(boolean onSale) { this.onSale = onSale; }
    public Value getValue() { return value; }
    public void setValue(Value value) { this.value = value; }
    public Value getOriginalProduct() { return originalProduct; }
    public void setOriginalProduct(Value originalProduct) { this.originalProduct = originalProduct; }
}
