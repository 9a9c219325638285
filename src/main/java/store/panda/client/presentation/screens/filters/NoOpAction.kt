/*
 * Ignores every item; FiltersPresenter uses it for debounced emissions.
 */
package store.panda.client.presentation.screens.filters

import rx.functions.Action1

object NoOpAction : Action1<Any> {
    override fun call(ignored: Any?) {

    }
}
