package store.panda.client.presentation.views

import android.view.View
import butterknife.BindView
import butterknife.ButterKnife
import com.c.a.d_2
import store.panda.client.R

class PendingStateBinder : StateBinder {

    @BindView(R.id.skeletonStubView) lateinit var skeletonStubView: View

    override fun bind(view: View, protectionData: ProtectionData) {
        // Must run before the field is read. Otherwise the lateinit view throws.
        ButterKnife.bind(this, view)
        d_2.a(this.skeletonStubView)
                .a(R.layout.item_protection_skeleton)
                .a(true)
                .b(R.color.white)
                .c(0)
                .a()
    }
}
