/*
 * Opens a product screen from an Intent that carries ProductParams as a Parcelable extra and,
 * optionally, ProductMarkers as a Serializable extra. onCreate inflates the layout, injects
 * dependencies, reads both extras and asks the injected ProductFragmentProvider for the fragment,
 * which showScreen then places into R.id.rootView. A back press either goes to the support
 * fragment manager or finishes the activity, depending on a count the manager reports.
 */
package ru.cynetro.jin.ui.catalog.product;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import butterknife.ButterKnife;

import java.io.Serializable;

import javax.inject.Inject;

import ru.cynetro.jin.analytics.model.ProductMarkers;
import ru.cynetro.jin.ui.base.BaseDaggerActivity;
import ru.cynetro.jin.util.abtest.ProductFragmentProvider;

import store.panda.client.R;

public class ProductActivity extends BaseDaggerActivity implements ProductView {

    /**
     * Filled by activityComponent().inject in onCreate and null before that call, so nothing may
     * read it earlier.
     */
    @Inject
    ProductFragmentProvider testManager;

    private static final String EXTRA_PRODUCT_PARAMS = "ru.cynetro.jin.EXTRA.product.params";
    private static final String EXTRA_MARKERS = "markers";

    public static Intent createStartIntent(Context context, ProductParams productParams) {
        Intent intent = new Intent(context, ProductActivity.class);
        intent.putExtra(EXTRA_PRODUCT_PARAMS, productParams);

        return intent;
    }

    /**
     * Adds markers on top of the one-argument form; an Intent from the shorter form makes
     * getMarkers return null.
     */
    public static Intent createStartIntent(Context context, ProductParams productParams, ProductMarkers markers) {
        Intent intent = createStartIntent(context, productParams);
        intent.putExtra(EXTRA_MARKERS, markers);

        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);
        ButterKnife.bind(this);

        // Must run before testManager is read a few lines below.
        activityComponent().inject(this);

        ProductMarkers markers = getMarkers();
        // Null when the Intent was built without this extra; it is handed to the provider as is.
        ProductParams productParams = getIntent().getParcelableExtra(EXTRA_PRODUCT_PARAMS);

        // On recreation the support fragment manager restores its fragments from the saved state,
        // so only a fresh start asks the provider for a new screen.
        if (savedInstanceState == null) {
            showScreen(testManager.getProductScreen(markers, productParams));
        }
    }

    @Override
    public void showScreen(android.support.v4.app.g_2 screen) {
        getSupportFragmentManager()
                .a()
                .a(screen.getClass().getName())
                .a(R.id.rootView, screen)
                .c();
    }

    @Override
    public void onBackPressed() {
        // When d() reports more than 1 the press goes to the manager's b(); at 1 or less the
        // activity itself closes.
        if (getSupportFragmentManager().d() > 1) {
            getSupportFragmentManager().b();
        } else {
            finish();
        }
    }

    /**
     * instanceof is false for null, so a missing extra and one of another type both give null
     * rather than a ClassCastException.
     */
    private ProductMarkers getMarkers() {
        Serializable object = getIntent().getSerializableExtra(EXTRA_MARKERS);
        return object instanceof ProductMarkers ? (ProductMarkers) object : null;
    }

    /**
     * writeToParcel and the Parcel constructor must use the same field order (productId,
     * currency, image). If only one side is reordered, the values are silently swapped.
     */
    public static class ProductParams implements Parcelable {
        /**
         * Any of the three may be null; Parcel.writeString and readString carry null through.
         */
        private String productId;
        private String currency;
        private String image;

        public static class ProductParamsBuilder {

            /**
             * One instance per builder: build returns this same object, so setters called after
             * build, or a second build, change params that were already handed out.
             */
            private ProductParams params = new ProductParams();

            public ProductParamsBuilder setCurrency(String currency) {
                params.currency = currency;
                return this;
            }

            public ProductParamsBuilder setProductId(String productId) {
                params.productId = productId;
                return this;
            }

            public ProductParamsBuilder setImage(String image) {
                params.image = image;
                return this;
            }

            public ProductParams build() {
                return params;
            }
        }

        public ProductParams() {
        }

        private ProductParams(Parcel in) {
            productId = in.readString();
            currency = in.readString();
            image = in.readString();
        }

        public String getCurrency() {
            return currency;
        }

        public String getImage() {
            return image;
        }

        public String getProductId() {
            return productId;
        }

        /**
         * Image is the only field with a public setter, so it can change after construction while
         * id and currency cannot.
         */
        public void setImage(String image) {
            this.image = image;
        }

        @Override
        public int describeContents() {
            // Zero because no field holds a file descriptor.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(productId);
            dest.writeString(currency);
            dest.writeString(image);
        }

        /**
         * Android looks up this static field by name when unmarshalling, so renaming or removing
         * it breaks reading ProductParams back out of the Intent.
         */
        public static final Parcelable.Creator<ProductParams> CREATOR = new Parcelable.Creator<ProductParams>() {
            public ProductParams createFromParcel(Parcel in) {
                return new ProductParams(in);
            }

            public ProductParams[] newArray(int size) {
                return new ProductParams[size];
            }
        };
    }
}
