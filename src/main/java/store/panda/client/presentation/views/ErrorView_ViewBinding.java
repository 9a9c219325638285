/*
 * Wires an ErrorView's message text and retry button fields to views found by id under a source
 * view, and clears them again on unbind.
 */
package store.panda.client.presentation.views;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public class ErrorView_ViewBinding implements Unbinder{
    private ErrorView target;

    public ErrorView_ViewBinding(ErrorView target,View source){
        this.target=target;

        target.textViewMessage= Utils.findRequiredViewAsType(source,R.id.textViewMessage,"field 'textViewMessage'",TextView.class);
        target.button= Utils.findRequiredViewAsType(source,R.id.buttonRetry,"field 'button'", Button.class);
    }

    @Override
    public void unbind(){
        ErrorView target=this.target;
        // Unbinding works once: target is nulled on the first call, so a second call throws
        // instead of doing nothing.
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target=null;

        target.textViewMessage=null;
        target.button=null;
    }
}
