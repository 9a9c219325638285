/*
 * Shows a TimeModel's date in a list row as the day, the full month name and the hours and
 * minutes.
 */
package store.panda.client.presentation.screens.orders.order.view.order;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.text.SimpleDateFormat;
import java.util.Locale;

import store.panda.client.R;
import store.panda.client.presentation.base.ItemViewHolder;
import store.panda.client.presentation.screens.orders.order.view.model.TimeModel;

public class TimeViewHolder extends ItemViewHolder<Object> {

    /**
     * The formatter is built once, at class load, with the device's default locale.
     * SimpleDateFormat is not thread-safe, so all binding must happen on one thread. For example,
     * 5 March at 14:07 formats as 05, the month name in that locale, the quoted literal, then
     * 14:07.
     */
    private static final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM в HH:mm", Locale.getDefault());

    @BindView(R.id.textViewTime)
    TextView textViewTime;

    public TimeViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bind(Object data) {
        bindModel((TimeModel) data);
    }

    public void bindModel(TimeModel date) {
        textViewTime.setText(dateFormat.format(date.getDate()));
    }
}
