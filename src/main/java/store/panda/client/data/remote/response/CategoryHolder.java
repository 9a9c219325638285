/*
 * Wraps one Category bound through SerializedName to the category key; getCategory returns null
 * when that key is absent.
 */
package store.panda.client.data.remote.response;

import com.google.gson.annotations.SerializedName;

import store.panda.client.data.model.Category;

public class CategoryHolder {

    @SerializedName("category")
    private Category category;

    public Category getCategory() {
        return category;
    }
}
