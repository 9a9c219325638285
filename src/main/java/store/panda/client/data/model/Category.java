/*
 * Represents one node in a category tree: id, icon, title, optional subcategories, a parent link,
 * an optional root name and a few flags. Parceling recurses: subcategories are written as a typed
 * list and the parent as a nested Parcelable, so the whole chain travels together. equals and
 * hashCode use id, icon, subcategories, title, parent, hasSubcategories and rootCategoryName. They
 * ignore type, insertions, filtersAllowed and showMarker. String constants name special ids and
 * icon paths, and createAllCategoriesCategory builds the top-level entry.
 */
package store.panda.client.data.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

import store.panda.client.R;

public class Category implements Parcelable {

    public static final String CATEGORY_TYPE_PRODUCTS = "products";
    public static final String CATEGORY_BEST_ID = "best";
    public static final String ROOT_ALL_PRODUCTS_ID = "rootAllProducts";
    public static final String ROOT_ALL_PRODUCTS_ICON_PATH = "path";
    public static final String ROOT_BEST_PRODUCTS_ICON_PATH = "pathBest";
    public static final String CATEGORY_POINTS_ID = "points";

    public static final String CATEGORY_TYPE_ADVERTS = "adverts";

    private String id;
    private String icon;
    private List<Category> subcategories;
    private String title;
    private Category parentCategory;
    private String rootCategoryName;
    /**
     * Package-private rather than private, so classes in this package can set it directly.
     */
    boolean hasSubcategories;
    private String type;
    private boolean insertions;
    private boolean filtersAllowed;
    /**
     * Kept out of Java serialization and never written to the Parcel, so it reads as false after a
     * round trip.
     */
    private transient boolean showMarker;

    public Category() { }

    /**
     * Links the new node to its parent. icon and subcategories stay null.
     */
    public Category(String id, String title, Category parentCategory) {
        this.title = title;
        this.id = id;
        this.hasSubcategories = false;
        this.parentCategory = parentCategory;
    }

    public Category(String id, String icon, String title) {
        this.id = id;
        this.icon = icon;
        this.title = title;
    }

    public Category(String id, String icon, String title, boolean insertions) {
        this.id = id;
        this.icon = icon;
        this.title = title;
        this.insertions = insertions;
    }

    public String getId() {
        return id;
    }

    public String getIcon() {
        return icon;
    }

    public boolean isShowMarker() {
        return showMarker;
    }

    public void setShowMarker(boolean showMarker) {
        this.showMarker = showMarker;
    }

    public boolean hasInsertions() {
        return insertions;
    }

    /**
     * Never returns null. When the field is unset it returns Collections.emptyList(), which is
     * immutable, so adding to that result throws UnsupportedOperationException.
     */
    public List<Category> getSubcategories() {
        return subcategories == null ? Collections.<Category>emptyList() : subcategories;
    }

    public String getTitle() {
        return title;
    }

    public boolean isHasSubcategories() {
        return hasSubcategories;
    }

    /**
     * Calling equals on the constant makes a null type return false instead of throwing.
     */
    public boolean hasAdverts() {
        return CATEGORY_TYPE_ADVERTS.equals(type);
    }

    public Category getParentCategory() {
        return parentCategory;
    }

    public String getRootCategoryName() {
        // Falls back to the title when the root name is null or empty. For example, a node with no
        // root name and the title "Shoes" returns "Shoes".
        return !TextUtils.isEmpty(rootCategoryName) ? rootCategoryName : title;
    }

    public boolean isFiltersAllowed() {
        return filtersAllowed;
    }

    public void setRootCategoryName(String rootCategoryName) {
        this.rootCategoryName = rootCategoryName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Category category = (Category) o;

        if (hasSubcategories != category.hasSubcategories) return false;
        // Calls equals on id and title directly, so both must be non-null on this instance or the
        // call throws NullPointerException.
        if (!id.equals(category.id)) return false;
        if (icon != null ? !icon.equals(category.icon) : category.icon != null) return false;
        if (subcategories != null ? !subcategories.equals(category.subcategories) : category.subcategories != null)
            return false;
        if (!title.equals(category.title)) return false;
        // TextUtils.equals treats two nulls as equal but tells null apart from an empty string.
        if (!TextUtils.equals(rootCategoryName, category.rootCategoryName)) return false;
        // Comparison recurses up the parent chain, while the subcategories list comparison above
        // recurses down the tree.
        return parentCategory != null ? parentCategory.equals(category.parentCategory) : category.parentCategory == null;

    }

    @Override
    public int hashCode() {
        int result = id.hashCode();
        result = 31 * result + (icon != null ? icon.hashCode() : 0);
        result = 31 * result + (subcategories != null ? subcategories.hashCode() : 0);
        result = 31 * result + title.hashCode();
        result = 31 * result + (parentCategory != null ? parentCategory.hashCode() : 0);
        result = 31 * result + (hasSubcategories ? 1 : 0);
        // A null or empty root name adds 0, so hashing never dereferences a null root name.
        result = 31 * result + (!TextUtils.isEmpty(rootCategoryName) ? rootCategoryName.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.icon);
        // Each subcategory is written as a full Category, recursively. The Parcel constructor must
        // read these fields in this same order.
        dest.writeTypedList(this.subcategories);
        dest.writeString(this.title);
        // writeParcelable records the class name along with the contents, which lets
        // readParcelable below rebuild the parent chain. It needs Category's class loader for
        // that.
        dest.writeParcelable(this.parentCategory, flags);
        dest.writeString(this.rootCategoryName);
        dest.writeByte(this.hasSubcategories ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeByte(this.insertions ? (byte) 1 : (byte) 0);
        dest.writeByte(this.filtersAllowed ? (byte) 1 : (byte) 0);
    }

    protected Category(Parcel in) {
        this.id = in.readString();
        this.icon = in.readString();
        // Rebuilds the subcategory list through CREATOR, recursing once per nested level.
        this.subcategories = in.createTypedArrayList(Category.CREATOR);
        this.title = in.readString();
        this.parentCategory = in.readParcelable(Category.class.getClassLoader());
        this.rootCategoryName = in.readString();
        this.hasSubcategories = in.readByte() != 0;
        this.type = in.readString();
        this.insertions = in.readByte() != 0;
        this.filtersAllowed = in.readByte() != 0;
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    /**
     * Uses the three-argument constructor, so the result has no parent, no subcategories and
     * insertions set to false. Its title comes from the app's string resources.
     */
    public static Category createAllCategoriesCategory(Context context) {
        return new Category(ROOT_ALL_PRODUCTS_ID, ROOT_ALL_PRODUCTS_ICON_PATH, context.getString(R.string.categories_all_categories));
    }

    @Override
    public String toString() {
        return "Category{" +
                "id='" + id + '\'' +
                ", icon='" + icon + '\'' +
                ", title='" + title + '\'' +
                ", parentCategory=" + parentCategory +
                ", rootCategoryName='" + rootCategoryName + '\'' +
                ", hasSubcategories=" + hasSubcategories +
                '}';
    }
}
