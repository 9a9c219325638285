/*
 * Connects the weekday-name and work-time text views of an opening-hours row to the row's item
 * view, and clears both on unbind. The target is the nested OpeningHoursItemViewHolder of
 * OpeningHoursAdapter.
 */
package store.panda.client.presentation.screens.orders.postoffice;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class OpeningHoursAdapter$OpeningHoursItemViewHolder_ViewBinding implements Unbinder {
  private OpeningHoursAdapter.OpeningHoursItemViewHolder target;

  public OpeningHoursAdapter$OpeningHoursItemViewHolder_ViewBinding(OpeningHoursAdapter.OpeningHoursItemViewHolder target,
      View source) {
    this.target = target;

    // Both lookups are required, so a row layout missing either id throws here with the field
    // named in the message.
    target.textViewWeekdayName = Utils.findRequiredViewAsType(source, R.id.textViewWeekdayName, "field 'textViewWeekdayName'", TextView.class);
    target.textViewWorkTime = Utils.findRequiredViewAsType(source, R.id.textViewWorkTime, "field 'textViewWorkTime'", TextView.class);
  }

  @Override
  public void unbind() {
    OpeningHoursAdapter.OpeningHoursItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewWeekdayName = null;
    target.textViewWorkTime = null;
  }
}
