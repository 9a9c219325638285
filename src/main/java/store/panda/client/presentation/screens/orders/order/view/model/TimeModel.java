/*
 * Holds one Date for a time row, which TimeViewHolder formats as the day, month and time.
 */
package store.panda.client.presentation.screens.orders.order.view.model;

import java.util.Date;

public class TimeModel {

    private final Date date;

    public TimeModel(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
