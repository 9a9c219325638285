/*
 * Shows a date separator: bind tags the view with its position via the base bind, then writes the
 * DateItem's text into the info TextView.
 */
package store.panda.client.presentation.screens.chat.adapter.viewholders;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import store.panda.client.R;
import store.panda.client.presentation.screens.chat.adapter.message.DateItem;

public class DateMessageViewHolder extends BaseViewHolder<DateItem> {
    @BindView(R.id.textViewInfo)
    TextView textViewInfo;

    public DateMessageViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(DateItem dateItem, int position) {
        super.bind(dateItem, position);
        textViewInfo.setText(dateItem.getText());
    }
}
