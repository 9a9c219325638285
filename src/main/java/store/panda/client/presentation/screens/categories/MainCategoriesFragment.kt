/*
 * The same categories screen inflated from fragment_main_categories, which must contain every view
 * the parent binds; all behaviour is inherited.
 */
package store.panda.client.presentation.screens.categories

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import store.panda.client.R
import store.panda.client.presentation.contract.DeliveryOptions

class MainCategoriesFragment : CategoriesWithSuggestionsAndBrandsFragment() {

     override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_main_categories, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun createInstance(params: DeliveryOptions): MainCategoriesFragment {
            val fragment = MainCategoriesFragment()
            val args = Bundle()
            args.putParcelable("ru.cynetro.jin.EXTRA.params", params)
            fragment.arguments = args
            return fragment
        }
    }
}
