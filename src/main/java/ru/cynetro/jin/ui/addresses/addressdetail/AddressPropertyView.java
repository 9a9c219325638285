/*
 * A custom row that inflates a title and value pair into itself and hides the whole row when its
 * value is empty; each constructor runs the same inflate-and-bind step.
 */
package ru.cynetro.jin.ui.addresses.addressdetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;

public class AddressPropertyView extends LinearLayout{

    @BindView(R.id.textViewTitle) TextView textViewTitle;
    @BindView(R.id.textViewProperty) TextView textViewProperty;

    public AddressPropertyView(Context context) {
        super(context);
        initView(context);
    }

    public AddressPropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AddressPropertyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates with this as the parent so the layout's views attach as children; ButterKnife.bind
     * must follow so the fields can find them.
     */
    public void initView(Context context) {
        inflate(context, R.layout.view_address_property, this);
        ButterKnife.bind(this);
    }

    public void setPropertyTitle(String propertyTitle) {
        textViewTitle.setText(propertyTitle);
    }

    /**
     * Null and empty strings both hide the row. A non-empty value also restores visibility, so a
     * row hidden earlier reappears when a value arrives.
     */
    public void setProperty(String property) {
        if (TextUtils.isEmpty(property)) {
            setVisibility(GONE);
        } else {
            textViewProperty.setText(property);
            setVisibility(VISIBLE);
        }
    }
}
