// Stand-in for Play Core (com.google.android.play:core, not served by any registry): task success callback.
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
