/*
 * A compound header button that inflates its own layout into itself and binds an icon, a title and
 * a subtitle. Each constructor calls init, so the bound views exist before any setter runs.
 */
package ru.cynetro.jin.ui.catalog.productv2;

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
    init();
  }

  public ProductHeaderButton(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public ProductHeaderButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  public void setTitle(String title) {
    textViewTitle.setText(title);
  }

  /**
   * The icon is made visible whenever one is set; nothing in this class hides it again.
   */
  public void setIcon(int iconRes) {
    imageViewIcon.setImageResource(iconRes);
    imageViewIcon.setVisibility(VISIBLE);
  }

  /**
   * A null or empty subtitle hides its line with GONE, so the layout no longer reserves space for
   * it; any other text makes the line visible again.
   */
  public void setSubtitle(String subtitle) {
    textViewSubtitle.setText(subtitle);
    if (TextUtils.isEmpty(subtitle)){
      textViewSubtitle.setVisibility(GONE);
    } else {
      textViewSubtitle.setVisibility(VISIBLE);
    }
  }

  private void init() {
    // Inflating with this as the root adds the layout's views as children, and
    // ButterKnife.bind(this) then finds them by id.
    inflate(getContext(), R.layout.view_product_header_button_v2, this);
    ButterKnife.bind(this);
  }
}
