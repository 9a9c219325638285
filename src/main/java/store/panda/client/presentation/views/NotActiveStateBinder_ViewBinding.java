/*
 * Binds a NotActiveStateBinder's header text field to the view with that id under a source view,
 * and clears it on unbind.
 */
package store.panda.client.presentation.views;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class NotActiveStateBinder_ViewBinding implements Unbinder{
    private NotActiveStateBinder target;

    public NotActiveStateBinder_ViewBinding(NotActiveStateBinder target,View source){
        this.target=target;

        target.textViewHeader= Utils.findRequiredViewAsType(source,R.id.textViewHeader,"field 'textViewHeader'", TextView.class);
    }

    @Override
    public void unbind(){
        NotActiveStateBinder target=this.target;
        // Target is nulled on the first unbind, so calling it again throws IllegalStateException.
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target=null;

        target.textViewHeader=null;
    }
}
