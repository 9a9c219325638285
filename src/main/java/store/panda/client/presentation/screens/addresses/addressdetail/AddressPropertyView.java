/*
 * One labelled row of the address screen: a title and a value inflated from a layout into this
 * LinearLayout. Every constructor ends in init, which inflates and then binds the two text views.
 */
package store.panda.client.presentation.screens.addresses.addressdetail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import store.panda.client.R;

public class AddressPropertyView extends LinearLayout {
    @BindView(R.id.textViewTitle) TextView textViewTitle;
    @BindView(R.id.textViewProperty) TextView textViewProperty;

    public AddressPropertyView(Context context) {
        super(context);
        init(context);
    }

    public AddressPropertyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AddressPropertyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        inflate(context, R.layout.view_address_property, this);
        ButterKnife.bind(this);
    }

    public void setPropertyTitle(String title) {
        textViewTitle.setText(title);
    }

    /**
     * Null or empty hides the whole row with GONE so it takes no space; a later non-empty value
     * shows it again. The title is left as it was either way.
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
