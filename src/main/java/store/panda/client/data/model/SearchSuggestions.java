/*
 * Search suggestions from a Gson-mapped response: recently viewed products, recent queries and
 * popular queries.
 */
package store.panda.client.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchSuggestions {
    /**
     * Gson fills this field from the JSON key lastProducts, although the Java field is named
     * products.
     */
    @SerializedName("lastProducts")
    List<ProductSummary> products;
    @SerializedName("lastQueries")
    List<String> lastQueries;
    @SerializedName("popularQueries")
    List<String> popularQueries;

    public List<ProductSummary> getProducts() {
        return products;
    }

    public List<String> getLastQueries() {
        return lastQueries;
    }

    public List<String> getPopularQueries() {
        return popularQueries;
    }
}
