/*
 * Shows a product description on its own screen under a toolbar with a close icon. Callers build
 * the intent with getStartIntent, passing plain text and HTML. onCreate injects dependencies,
 * binds views and attaches the presenter. It then renders the HTML when it is non-empty and
 * otherwise falls back to the plain text. The toolbar icon forwards to the presenter's
 * onCloseClicked, onBackClick performs the default back handling, and onDestroy detaches the
 * presenter.
 */
package store.panda.client.presentation.screens.product.productdescription;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;
import store.panda.client.presentation.base.BaseDaggerActivity;

public class ProductDescriptionActivity extends BaseDaggerActivity implements ProductDescriptionView {

    public static final String EXTRA_DESCRIPTION_TEXT = "ru.cynetro.jin.EXTRA.descriptionText";
    public static final String EXTRA_DESCRIPTION_TEXT_HTML = "ru.cynetro.jin.EXTRA.descriptionTextHTML";

    @Inject
    ProductDescriptionPresenter productDescriptionPresenter;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.textViewDescription)
    TextView textViewDescription;

    /**
     * Either argument may be null; onCreate prefers the HTML and uses the text only when the HTML
     * is null or empty.
     */
    public static Intent getStartIntent(Context context, String text, String html) {
        Intent intent = new Intent(context, ProductDescriptionActivity.class);
        intent.putExtra(EXTRA_DESCRIPTION_TEXT, text);
        intent.putExtra(EXTRA_DESCRIPTION_TEXT_HTML, html);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before attachView below, which would otherwise run on a null
        // presenter field.
        activityComponent().inject(this);

        setContentView(R.layout.activity_product_description);
        // Binding only works after setContentView, because the toolbar and text view are looked up
        // in the inflated layout.
        ButterKnife.bind(this);
        productDescriptionPresenter.attachView(this);

        String descriptionText = getIntent().getStringExtra(EXTRA_DESCRIPTION_TEXT);
        String descriptionTextHtml = getIntent().getStringExtra(EXTRA_DESCRIPTION_TEXT_HTML);
        toolbar.setNavigationIcon(R.drawable.ic_close);
        toolbar.setTitle(R.string.product_description);
        if (!TextUtils.isEmpty(descriptionTextHtml)) {
            // Android N and later take a flags argument, where 0 selects legacy parsing; older
            // versions only have the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                textViewDescription.setText(Html.fromHtml(descriptionTextHtml, 0));
            } else {
                textViewDescription.setText(Html.fromHtml(descriptionTextHtml));
            }
        } else if (descriptionText != null) {
            // Each carriage return becomes a newline, because the replacement's escaped newline is
            // inserted literally; for example "a\r\nb" becomes "a\n\nb".
            descriptionText = descriptionText.replaceAll("\\r", "\\\n");
            textViewDescription.setText(descriptionText);
        }
        toolbar.setNavigationOnClickListener(v -> productDescriptionPresenter.onCloseClicked());
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached before super.onDestroy, so the presenter is no longer attached
        // to this activity once destruction completes.
        productDescriptionPresenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onBackClick() {
        super.onBackPressed();
    }
}
