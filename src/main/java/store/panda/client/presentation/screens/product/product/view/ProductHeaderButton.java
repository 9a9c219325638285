/*
 * Compound header row with an icon, a title and a subtitle that hides itself when empty. The icon
 * visibility, icon image and title can come from XML attributes when the view is inflated. Setters
 * can change each of them later. appendRequiredMark adds a colored asterisk to whatever title is
 * current.
 */
package store.panda.client.presentation.screens.product.product.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
        init(context, null, 0);
    }

    public ProductHeaderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ProductHeaderButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs, defStyle);
    }

    public void setTitle(String title) {
        textViewTitle.setText(title);
    }

    /**
     * Shows the icon even when the XML attributes hid it.
     */
    public void setIcon(int icon) {
        imageViewIcon.setImageResource(icon);
        imageViewIcon.setVisibility(VISIBLE);
    }

    public void setSubtitle(String subtitle) {
        textViewSubtitle.setText(subtitle);
        // Null and empty subtitles both remove the subtitle line from the layout.
        if (TextUtils.isEmpty(subtitle)) {
            textViewSubtitle.setVisibility(GONE);
        } else {
            textViewSubtitle.setVisibility(VISIBLE);
        }
    }

    /**
     * Appends to the current title, so it must follow setTitle, which would otherwise replace the
     * mark. Each call adds one more " *".
     */
    public void appendRequiredMark() {
        Spannable spannable = new SpannableString(" *");
        spannable.setSpan(new ForegroundColorSpan(getContext().getResources().getColor(R.color.coral_red)), 0, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textViewTitle.append(spannable);
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        inflate(getContext(), R.layout.view_product_header_button_v2, this);
        ButterKnife.bind(this);

        // Without attributes, as with the code-only constructor, the layout's own defaults stay in
        // effect.
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, store.panda.client.R.styleable.ProductHeaderButton, defStyle, 0);
            try {
                // attribute indices: 0 = icon, 1 = icon visibility, 2 = title
                boolean isShowIcon = typedArray.getBoolean(1, true);
                imageViewIcon.setVisibility(isShowIcon ? VISIBLE : GONE);
                // The layout's image is kept unless an icon attribute is given. The fallback
                // resource applies only when the given value cannot be resolved.
                if (isShowIcon && typedArray.hasValue(0)) {
                    imageViewIcon.setImageResource(typedArray.getResourceId(0, R.drawable.ic_delivery_and_garant));
                }
                if (typedArray.hasValue(2)) {
                    textViewTitle.setText(typedArray.getResourceId(2, R.string.delivery_country_title));
                }
            } finally {
                // Recycling in finally returns the typed array even if reading an attribute
                // throws.
                typedArray.recycle();
            }
        }
    }
}
