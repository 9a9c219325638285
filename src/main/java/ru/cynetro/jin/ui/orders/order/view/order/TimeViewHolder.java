/*
 * Renders a date header row in the order list from a DateItem.
 */
package ru.cynetro.jin.ui.orders.order.view.order;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import ru.cynetro.jin.ui.base.BaseViewHolder;
import ru.cynetro.jin.ui.orders.order.view.item.DateItem;

import store.panda.client.R;

public class TimeViewHolder extends BaseViewHolder {

    /**
     * Shared by all instances. The pattern gives the day, the full month name in the default
     * locale, a literal word, then 24-hour time; that locale is read once, when the class loads.
     */
    private static final SimpleDateFormat dateFormat =
            new SimpleDateFormat("dd MMMM в HH:mm", Locale.getDefault());

    @BindView(R.id.textViewTime)
    TextView textViewTime;

    public TimeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object item) {
        bindTime((DateItem) item);
    }

    public void bindTime(DateItem viewModel) {

        Date time = viewModel.getDate();

        textViewTime.setText(dateFormat.format(time));
    }
}
