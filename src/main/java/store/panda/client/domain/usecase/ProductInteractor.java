/*
 * Wraps the API's product and catalog endpoints as Observables that emit only the unwrapped
 * payload. Catalog queries are built from CatalogQueryParams at call time and go to three
 * different endpoints. getMarkedList also prepares certain list entries before emitting them.
 * getProduct picks one of two product endpoints based on the ContactInfo it is given, and
 * getProductsByCategory requests one page of similar products. The class holds nothing but the
 * API, so calls are independent of each other.
 */
package store.panda.client.domain.usecase;

import android.text.TextUtils;

import java.util.List;

import rx.functions.Func1;
import rx.Observable;
import store.panda.client.data.model.DiscountInfoList;
import store.panda.client.data.model.Insertion;
import store.panda.client.data.model.Product;
import store.panda.client.data.model.ProductSummary;
import store.panda.client.data.model.ProductsOfAnHourResponse;
import store.panda.client.data.remote.PandaApi;
import store.panda.client.data.remote.params.CatalogQueryParams;
import store.panda.client.data.model.ApiResponse;
import store.panda.client.data.remote.response.BoolFilterResponse;
import store.panda.client.data.remote.response.LocationResponse;
import store.panda.client.data.remote.response.LocationResponse;
import store.panda.client.data.remote.response.ProductWrapper;
import store.panda.client.presentation.contract.ContactInfo;

public class ProductInteractor {
    private final PandaApi api;

    public ProductInteractor(PandaApi pandaApi) {
        this.api = pandaApi;
    }

    public Observable<BoolFilterResponse> getMarkedList(CatalogQueryParams params) {
        // doOnNext runs markListSinceVariable on each response before downstream subscribers
        // receive it, so they see the entries already initialized.
        return this.api.getAdverts(params.build()).map(new Func1<ApiResponse<BoolFilterResponse>, BoolFilterResponse>() {
            public BoolFilterResponse call(ApiResponse<BoolFilterResponse> result) {
                return result.getData();
            }
        }).doOnNext(result -> markListSinceVariable(result));
    }

    /**
     * Walks the list by index, and each element is cast to Insertion, so the list must contain
     * only Insertion elements. Only ProductsOfAnHourResponse and DiscountInfoList entries get
     * initSinceVariable called on their content; every other entry passes through untouched.
     */
    private static void markListSinceVariable(BoolFilterResponse result) {
        for (int i = 0; i < result.getList().size(); i++) {
            Insertion insertion = (Insertion) result.getList().get(i);
            if (insertion instanceof ProductsOfAnHourResponse) {
                ((ProductsOfAnHourResponse) insertion).getContent().initSinceVariable();
            } else if (insertion instanceof DiscountInfoList) {
                ((DiscountInfoList) insertion).getContent().initSinceVariable();
            }
        }
    }

    public Observable<LocationResponse> getProductList(CatalogQueryParams params) {
        return this.api.getProductsV3(params.build()).map(new Func1<ApiResponse<LocationResponse>, LocationResponse>() {
            public LocationResponse call(ApiResponse<LocationResponse> result) {
                return result.getData();
            }
        });
    }

    public Observable<LocationResponse> getProductDetails(CatalogQueryParams params) {
        // Uses the same unwrapping as getProductList, but the query goes to api.getBonusProducts.
        return this.api.getBonusProducts(params.build()).map(new Func1<ApiResponse<LocationResponse>, LocationResponse>() {
            public LocationResponse call(ApiResponse<LocationResponse> result) {
                return result.getData();
            }
        });
    }

    public Observable<Product> getProduct(ContactInfo params) {
        // TextUtils.isEmpty treats null and "" alike. With no middle name, getProduct receives the
        // last and first name; otherwise getPromoProduct receives the last, middle and first name
        // in that order. For example, a middle name of "" takes the two-argument route.
        return (TextUtils.isEmpty(params.getMiddleName()) ? this.api.getProduct(params.getLastName(), params.getFirstName()) : this.api.getPromoProduct(params.getLastName(), params.getMiddleName(), params.getFirstName())).map(new Func1<ApiResponse<ProductWrapper>, Product>() {
            public Product call(ApiResponse<ProductWrapper> result) {
                return result.getData().getProduct();
            }
        });
    }

    public Observable<List<ProductSummary>> getProductsByCategory(String categoryId, String subcategoryId, int page) {
        // First the ApiResponse is unwrapped to LocationResponse, then to its list. A page number is
        // passed as given.
        return this.api.getSimilarProducts(categoryId, subcategoryId, page).map(new Func1<ApiResponse<LocationResponse>, LocationResponse>() {
            public LocationResponse call(ApiResponse<LocationResponse> result) {
                return result.getData();
            }
        }).map(new Func1<LocationResponse, List<ProductSummary>>() {
            public List<ProductSummary> call(LocationResponse data) {
                return data.getList();
            }
        });
    }
}
