/*
 * Shows one calling code as a list row with its country name and code, and reports a tap on the
 * row to the listener given at construction. ButterKnife.bind in the constructor fills the view
 * fields, so binding can only follow construction.
 */
package ru.cynetro.jin.ui.loginandregistration.selectcallingcode.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import ru.cynetro.jin.data.model.CallingCode;
import ru.cynetro.jin.ui.base.BaseViewHolder;

import store.panda.client.R;

public class CallingCodeViewHolder extends BaseViewHolder {

    @BindView(R.id.viewRoot)
    View viewRoot;

    @BindView(R.id.textViewCountryCode)
    TextView textViewCountryCode;

    @BindView(R.id.textViewCountry)
    TextView textViewCountry;

    CallingCodeClickListener itemClickListener;

    public CallingCodeViewHolder(View itemView, CallingCodeClickListener itemClickListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemClickListener = itemClickListener;
    }

    public void bindCallingCode(CallingCode callingCode) {
        textViewCountry.setText(callingCode.getCountry());
        textViewCountryCode.setText(callingCode.getCode());
        // The click handler is set again on every bind and captures that call's item, so a
        // recycled holder reports the item it shows now; with a null listener a tap does nothing.
        viewRoot.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onCallingCodeClick(callingCode);
            }
        });
    }

    @Override
    public void bind(Object data) {
        // Any data that is not a CallingCode makes this cast throw ClassCastException.
        bindCallingCode((CallingCode) data);
    }
}
