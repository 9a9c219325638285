/*
 * Assigns a LikeButton's container group, like icon and likes-count text from views looked up by
 * id under a source view. unbind nulls those three fields again.
 */
package store.panda.client.presentation.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import store.panda.client.R;

public final class LikeButton_ViewBinding implements Unbinder{
    private LikeButton target;

    public LikeButton_ViewBinding(LikeButton target,View source){
        this.target=target;

        // Each lookup is typed to its field's class, and the description string names the field if
        // the required view is missing or of the wrong type.
        target.viewGroupLikeContainer= Utils.findRequiredViewAsType(source,R.id.viewGroupLikeContainer,"field 'viewGroupLikeContainer'", ViewGroup.class);
        target.imageViewLike= Utils.findRequiredViewAsType(source,R.id.imageViewLike,"field 'imageViewLike'", ImageView.class);
        target.textViewLikesCount= Utils.findRequiredViewAsType(source,R.id.textViewLikesCount,"field 'textViewLikesCount'", TextView.class);
    }

    @Override
    public void unbind(){
        LikeButton target=this.target;
        // A second unbind finds target already null and throws, so each binding object can be
        // released only once.
        if(target==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target=null;

        target.viewGroupLikeContainer=null;
        target.imageViewLike=null;
        target.textViewLikesCount=null;
    }
}
