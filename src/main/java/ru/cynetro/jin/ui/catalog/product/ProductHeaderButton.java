/*
 * Compound row view that inflates an icon, a title and an optional subtitle into itself and offers
 * setters for the three. Every constructor inflates and binds, so the setters work right after
 * construction.
 */
package ru.cynetro.jin.ui.catalog.product;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;

public class ProductHeaderButton extends LinearLayout {

    @BindView(R.id.imageViewIcon)
    ImageView imageViewIcon;
    @BindView(R.id.textViewTitle)
    TextView textViewTitle;
    @BindView(R.id.textViewSubtitle)
    TextView textViewSubtitle;

    public ProductHeaderButton(Context context) {
        super(context);
        initViews();
    }

    public ProductHeaderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ProductHeaderButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public void setTitle(String title) {
        textViewTitle.setText(title);
    }

    public void setIcon(int icon) {
        imageViewIcon.setImageResource(icon);
    }

    public void setSubtitle(String subtitle) {
        textViewSubtitle.setText(subtitle);
        // TextUtils.isEmpty treats null and "" alike, so either one hides the subtitle with GONE
        // and the row takes no space for it; any other text shows it.
        if (TextUtils.isEmpty(subtitle)) {
            textViewSubtitle.setVisibility(GONE);
        } else {
            textViewSubtitle.setVisibility(VISIBLE);
        }
    }

    private void initViews() {
        // Inflating with this as root adds the layout's views as children, so
        // ButterKnife.bind(this) can find them by id.
        inflate(getContext(), R.layout.view_product_header_button, this);
        ButterKnife.bind(this);
    }
}
