/*
 * Displays a product description on its own screen. The static factory packs a plain and an HTML
 * description into the Intent, and onCreate reads them back, rendering the HTML when it is
 * non-empty and the plain text otherwise. A tap on the toolbar's close icon goes to the injected
 * presenter, while onBackClick, from the view contract, does the actual back navigation. The
 * presenter is attached once injection and view binding are done, and detached in onDestroy.
 */
package ru.cynetro.jin.ui.catalog.productdescription;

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

import ru.cynetro.jin.ui.base.BaseDaggerActivity;

import store.panda.client.R;

public class ProductDescriptionActivity extends BaseDaggerActivity implements ProductDescriptionView {

	public static final String EXTRA_DESCRIPTION_TEXT = "ru.cynetro.jin.EXTRA.descriptionText";
	public static final String EXTRA_DESCRIPTION_TEXT_HTML = "ru.cynetro.jin.EXTRA.descriptionTextHTML";

	@BindView(R.id.toolbar) Toolbar toolbar;
	@BindView(R.id.textViewDescription) TextView textViewDescription;

	@Inject ProductDescriptionPresenter productDescriptionPresenter;

	public static Intent getStartIntent(Context context, String descriptionText, String descriptionTextHtml) {
		Intent intent = new Intent(context, ProductDescriptionActivity.class);
		intent.putExtra(EXTRA_DESCRIPTION_TEXT, descriptionText);
		intent.putExtra(EXTRA_DESCRIPTION_TEXT_HTML, descriptionTextHtml);
		intent.putExtra("ru.cynetro.jin.EXTRA.selectedDeliveryVariant", descriptionText);
		return intent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection has to come first, because attachView below dereferences the presenter field
		// that this call fills in.
		activityComponent().inject(this);

		setContentView(R.layout.activity_product_description);
		// Binding needs the layout set just above; run earlier, the toolbar and text view lookups
		// would find nothing.
		ButterKnife.bind(this);

		productDescriptionPresenter.attachView(this);

		String descriptionText = getIntent().getStringExtra(EXTRA_DESCRIPTION_TEXT);
		String descriptionTextHtml = getIntent().getStringExtra(EXTRA_DESCRIPTION_TEXT_HTML);

		toolbar.setNavigationIcon(R.drawable.ic_close);
		toolbar.setTitle(R.string.product_description);

		// TextUtils.isEmpty is true for both null and "", so an empty HTML extra falls through to
		// the plain text. If both extras are null, the text view keeps whatever the layout gives
		// it.
		if (!TextUtils.isEmpty(descriptionTextHtml)) {
			// From API 24 the flagged overload is used; older devices only have the
			// single-argument form.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				textViewDescription.setText(Html.fromHtml(descriptionTextHtml, Html.FROM_HTML_MODE_LEGACY));
			} else {
				textViewDescription.setText(Html.fromHtml(descriptionTextHtml));
			}
		} else if (descriptionText != null) {
			// The pattern matches each carriage return, and the escaped replacement yields a line
			// feed, so "a\r\nb" becomes "a\n\nb".
			String description = descriptionText.replaceAll("\\r", "\\\n");
			textViewDescription.setText(description);
		}

		toolbar.setNavigationOnClickListener(view -> productDescriptionPresenter.onCloseClick());
	}

	@Override
	public void onBackClick() {
		// Calls the superclass directly so the activity finishes as a normal back press.
		super.onBackPressed();
	}

	@Override
	protected void onDestroy() {
		// Detaches before the superclass teardown so the presenter drops its view reference while
		// the activity is still intact.
		productDescriptionPresenter.detachView();
		super.onDestroy();
	}
}
