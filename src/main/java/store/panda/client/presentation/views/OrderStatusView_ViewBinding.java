/*
 * Fills an OrderStatusView's circle view, frame layout and status text fields from views found by
 * id under a source view, and nulls them on unbind.
 */
package store.panda.client.presentation.views;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class OrderStatusView_ViewBinding implements Unbinder{
    private OrderStatusView target;

    public OrderStatusView_ViewBinding(OrderStatusView target,View source){
        this.target=target;

        // bigCircle is looked up as a plain View with no type check, while the status text must be
        // a WrapTextView.
        target.bigCircle= Utils.findRequiredView(source,R.id.bigCircle,"field 'bigCircle'");
        target.frameLayout= Utils.findRequiredViewAsType(source,R.id.frameLayout,"field 'frameLayout'", FrameLayout.class);
        target.textViewOrderStatus= Utils.findRequiredViewAsType(source,R.id.textViewOrderStatus,"field 'textViewOrderStatus'", WrapTextView.class);
    }

    @Override
    public void unbind(){
        OrderStatusView target=this.target;
        // A repeated unbind throws because target is already null.
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target=null;

        target.bigCircle=null;
        target.frameLayout=null;
        target.textViewOrderStatus=null;
    }
}
