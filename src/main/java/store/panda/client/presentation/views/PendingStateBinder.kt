/*
 * Fills the pending protection layout with a white shimmering skeleton, loaded from
 * item_protection_skeleton, over its stub view.
 */
package store.panda.client.presentation.views

import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import com.ethanhua.skeleton.Skeleton
import store.panda.client.R

class PendingStateBinder : ProtectionSelectListener {

    @BindView(R.id.skeletonStubView) lateinit var skeletonStubView: View

    override fun onProtectionSelected(view: View, protectionData: ProtectionData) {
        // Binding runs on each call because the stub comes from the view passed in.
        ButterKnife.bind(this, view)
        Skeleton.bind(this.skeletonStubView)
                .load(R.layout.item_protection_skeleton)
                .shimmer(true)
                .color(R.color.white)
                .angle(0)
                .show()
    }
}
