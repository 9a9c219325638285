/*
 * A named product parameter with an id, a title, a list of values and an optional info block. It
 * is built either empty, from the three-argument constructor, or from a Parcel; writeToParcel and
 * ProductParameter(Parcel) move the four fields in the same order.
 */
package store.panda.client.data.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ProductParameter implements Parcelable {

    private String id;
    private String title;
    /**
     * Starts as an empty list so that getValues never returns null on an object made with the
     * no-argument constructor.
     */
    private List<ProductParameterValue> values = new ArrayList<>();
    private ProductParameterInfo productParametrInfo;

    public static final String SIZE_ID = "size";

    public ProductParameter() {
    }

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getValues. productParametrInfo stays null here.
     */
    public ProductParameter(String id, String title, List<ProductParameterValue> values) {
        this.id = id;
        this.title = title;
        this.values = values;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<ProductParameterValue> getValues() {
        return values;
    }

    public ProductParameterInfo getProductParametrInfo() {
        return productParametrInfo;
    }

    protected ProductParameter(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        // readList needs an existing list to add into, so a fresh one is created first.
        this.values = new ArrayList<ProductParameterValue>();
        in.readList(this.values, ProductParameterValue.class.getClassLoader());
        this.productParametrInfo = in.readParcelable(ProductParameterInfo.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        // writeList tags each element with its class, which is why the reader passes
        // ProductParameterValue's class loader.
        dest.writeList(this.values);
        // A null info block is written as a null marker and comes back as null from
        // readParcelable.
        dest.writeParcelable(this.productParametrInfo, flags);
    }

    public static final Parcelable.Creator<ProductParameter> CREATOR = new Parcelable.Creator<ProductParameter>() {
        @Override
        public ProductParameter createFromParcel(Parcel source) {
            return new ProductParameter(source);
        }

        @Override
        public ProductParameter[] newArray(int size) {
            return new ProductParameter[size];
        }
    };
}
