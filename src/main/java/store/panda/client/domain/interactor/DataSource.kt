package store.panda.client.domain.interactor

import rx.Observable
import store.panda.client.domain.usecase.SplitInteractor

/**
 * Device and sync values the sign-in and sync code reads, kept by SplitInteractor: the advertising
 * id (which also keys a guest's cart when a temporary user is created), the libverify push token,
 * and the split-number sync time with its reset flag.
 */
class DataSource(private val splitInteractor: SplitInteractor) {

    fun getGaid(): Observable<String> = splitInteractor.splitName

    fun getCartId(): Observable<String> = splitInteractor.splitName

    fun getLibverifyPushToken(): String? = splitInteractor.splitValue

    fun loadSyncTime(): Observable<Long> = splitInteractor.splitRemote

    fun getSyncTime(): Long = splitInteractor.splitTime

    fun setSyncTime(time: Long) = splitInteractor.setSplitTime(time)

    /**
     * A reset order asks for the next start to sync again.
     */
    fun setResetOrder(resetOrder: Boolean) = splitInteractor.setSplitFlag(resetOrder)

    fun isSyncRequired(): Boolean = splitInteractor.splitFlag
}
