/*
 * Binds one calling code row. It shows the country name, shows or hides the code according to
 * showCountryCode, and reports taps to the listener it was given.
 */
package store.panda.client.presentation.screens.loginandregistration.selectcallingcode.adapter

import android.view.View
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import store.panda.client.R
import store.panda.client.data.model.CountryCode as CallingCode
import store.panda.client.presentation.base.BaseViewHolder

class CallingCodeViewHolder(
    itemView: View,
    private val listener: OnCallingCodeClickListener?,
    private val showCountryCode: Boolean
) : BaseViewHolder<Any>(itemView) {

    @BindView(R.id.viewRoot) lateinit var viewRoot: View
    @BindView(R.id.textViewCountryCode) lateinit var textViewCountryCode: TextView
    @BindView(R.id.textViewCountry) lateinit var textViewCountry: TextView

    /**
     * Views must be bound here, before any bind call touches the lateinit fields.
     */
    init {
        ButterKnife.bind(this, itemView)
    }

    override fun bind(data: Any) {
        // Data of any other type fails the cast and throws.
        bindCallingCode(data as CallingCode)
    }

    fun bindCallingCode(callingCode: CallingCode) {
        textViewCountryCode.text = callingCode.code
        textViewCountryCode.visibility = if (showCountryCode) View.VISIBLE else View.GONE
        textViewCountry.text = callingCode.country
        // Set again on each bind, so a recycled row reports the code it now shows. Taps do nothing
        // when no listener was given.
        viewRoot.setOnClickListener { listener?.onCallingCodeClick(callingCode) }
    }

}
