/*
 * One purchasable variant of a product: id, SKU, icon, images, parameters and warehouse
 * inventories. It is built empty, from a Parcel, or by copying another variant for one warehouse.
 * The setters for images and parameters copy into the lists the object already holds rather than
 * replacing them, so lists shared through the copy constructor change for every variant that holds
 * them.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProductVariant implements Parcelable {

    private String id;
    private String sku;
    private String icon;
    /**
     * Default empty lists let setImages and setParameters call clear and addAll on an object made
     * with the no-argument constructor.
     */
    private List<String> images = new ArrayList<>();
    private List<ProductParameter> parameters = new ArrayList<>();
    private List<WarehouseStock> inventories = new ArrayList<>();


    public ProductVariant() {
    }

    protected ProductVariant(Parcel in) {
        this.id = in.readString();
        this.sku = in.readString();
        this.icon = in.readString();
        this.images = in.createStringArrayList();
        this.parameters = in.createTypedArrayList(ProductParameter.CREATOR);
        this.inventories = in.createTypedArrayList(WarehouseStock.CREATOR);
    }

    /**
     * Builds a variant tied to one warehouse. For a variant id v1 and warehouse id w2, the new id
     * is v1|w2. Images and parameters are the source variant's list objects, not copies, and
     * inventories stays a new empty list; the inventory only supplies its warehouse id.
     */
    public ProductVariant(ProductVariant variant, WarehouseStock inventory) {
        this.id = variant.getId() + "|" + inventory.getWarehouseId();
        this.sku = variant.getSku();
        this.icon = variant.getIcon();
        this.images = variant.getImages();
        this.parameters = variant.getParameters();

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSku() {
        return sku;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public List<String> getImages() {
        return images;
    }

    /**
     * The list held is cleared and then refilled from the argument. Passing the list that
     * getImages returned therefore leaves it empty, because it is cleared before it is copied.
     */
    public void setImages(List<String> images) {
        this.images.clear();
        this.images.addAll(images);
    }

    public List<WarehouseStock> getInventories() {
        return inventories;
    }

    public List<ProductParameter> getParameters() {
        return parameters;
    }

    /**
     * Same clear-then-copy rule as setImages. A list shared with another variant through the copy
     * constructor changes for both.
     */
    public void setParameters(List<ProductParameter> parameters) {
        this.parameters.clear();
        this.parameters.addAll(parameters);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.sku);
        dest.writeString(this.icon);
        dest.writeStringList(this.images);
        dest.writeTypedList(this.parameters);
        dest.writeTypedList(this.inventories);
    }

    public static final Parcelable.Creator<ProductVariant> CREATOR = new Parcelable.Creator<ProductVariant>() {
        @Override
        public ProductVariant createFromParcel(Parcel source) {
            return new ProductVariant(source);
        }

        @Override
        public ProductVariant[] newArray(int size) {
            return new ProductVariant[size];
        }
    };
}
