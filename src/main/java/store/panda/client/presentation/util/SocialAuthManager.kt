/*
 * Turns the callback-based Odnoklassniki, VK, Facebook and MailRuCallback SDK results into RxJava
 * Observables for sign-in, posting and joining. The SocialCallbacks objects are handed to the
 * SDKs, and each one pushes a result or a failure into the matching PublishSubject field of the
 * outer class. Each observe method completes the current subject and puts a fresh one in its
 * place. Callers therefore call it before starting the SDK action and subscribe to what it
 * returns.
 */
package store.panda.client.presentation.util

import android.content.Context
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.vk.sdk.VKAccessToken
import com.vk.sdk.VKCallback
import com.vk.sdk.VKSdk
import com.vk.sdk.api.VKError
import com.vk.sdk.api.VKRequest
import com.vk.sdk.api.VKResponse
import org.json.JSONObject
import ru.pelraro.auth.sdk.AuthError
import ru.pelraro.auth.sdk.AuthResult
import ru.pelraro.auth.sdk.MailRuCallback
import ru.ok.android.sdk.OkAuthListener
import ru.ok.android.sdk.OkListener
import ru.ok.android.sdk.Odnoklassniki
import rx.Observable
import rx.subjects.PublishSubject
import store.panda.client.R
import store.panda.client.data.resources.ResourceManager

class SocialAuthManager(
        private val resManager: ResourceManager,
        context: Context
) {
    /**
     * Declared inner, so each callback reads the outer subject field at the moment it fires. Once
     * an observe method has swapped a subject, the same callback object feeds the new one.
     */
    inner class SocialCallbacks {
        val okAuthCallback = object : OkListener {

            override fun onSuccess(json: JSONObject) {
                okAuthCheckSubject.onNext(json)
            }

            // Fails with an Exception that has no message, unlike the other callbacks, which carry
            // localized text.
            override fun onError(error: String?) {
                okAuthCheckSubject.onError(Exception())
            }
        }

        /**
         * Feeds okAuthSubject, the stream returned by observeOkAuth. Subscribers can tell cancel
         * from error only by the message text.
         */
        val okShareCallback = object : OkAuthListener {

            override fun onSuccess(json: JSONObject) {
                okAuthSubject.onNext(json)
            }

            override fun onCancel(error: String?) {
                okAuthSubject.onError(Exception(resManager.getString(R.string.bonus_info_share_social_auth_cancel)))
            }

            override fun onError(error: String?) {
                okAuthSubject.onError(Exception(resManager.getString(R.string.bonus_info_share_social_auth_error)))
            }
        }

        val okPostCallback = object : OkListener {

            override fun onSuccess(json: JSONObject) {
                okPostSubject.onNext(json)
            }

            override fun onError(error: String?) {
                okPostSubject.onError(Exception(resManager.getString(R.string.bonus_info_share_social_post_error)))
            }
        }

        val vkAuthCallback = object : VKCallback<VKAccessToken> {

            override fun onResult(accessToken: VKAccessToken) {
                vkAuthSubject.onNext(accessToken)
            }

            override fun onError(error: VKError) {
                // VkAuthException keeps the original VKError alongside the localized message, so
                // subscribers can inspect the SDK's error details.
                vkAuthSubject.onError(VkAuthException(error, resManager.getString(R.string.bonus_info_share_social_auth_error)))
            }
        }

        val vkPostCallback = object : VKRequest.VKRequestListener() {

            override fun onComplete(response: VKResponse) {
                super.onComplete(response)
                vkPostSubject.onNext(response)
            }

            override fun onError(error: VKError) {
                vkPostSubject.onError(VkAuthException(error, resManager.getString(R.string.bonus_info_share_social_post_error)))
                super.onError(error)
            }
        }

        val vkJoinCallback = object : VKRequest.VKRequestListener() {

            override fun onComplete(response: VKResponse) {
                super.onComplete(response)
                vkJoinSubject.onNext(response)
            }

            override fun onError(error: VKError) {
                vkJoinSubject.onError(VkAuthException(error, resManager.getString(R.string.bonus_info_join_social_error)))
                super.onError(error)
            }
        }

        val facebookCallback = object : FacebookCallback<Sharer.Result> {

            override fun onSuccess(result: Sharer.Result) {
                facebookPostSubject.onNext(result)
            }

            override fun onCancel() {
                facebookPostSubject.onError(Exception(resManager.getString(R.string.bonus_info_share_social_post_cancel)))
            }

            override fun onError(error: FacebookException) {
                facebookPostSubject.onError(Exception(resManager.getString(R.string.bonus_info_share_social_post_error)))
            }
        }

        val mailRuCallback = object : MailRuCallback<AuthResult, AuthError> {

            override fun onResult(result: AuthResult) {
                mailRuAuthSubject.onNext(result)
            }

            override fun onError(error: AuthError) {
                mailRuAuthSubject.onError(AuthException(error, resManager.getString(R.string.bonus_info_share_social_auth_error)))
            }
        }
    }

    /**
     * Kept so getOkSdk can create the Odnoklassniki instance on first use rather than at
     * construction.
     */
    private val context = context

    /**
     * Every subject is a var because its observe method replaces it. A PublishSubject that has
     * received onError or onCompleted ignores later events, so the swap is what lets a new attempt
     * be observed.
     */
    private var okAuthSubject: PublishSubject<JSONObject> = PublishSubject.create()
    private var okAuthCheckSubject: PublishSubject<JSONObject> = PublishSubject.create()
    private var vkAuthSubject: PublishSubject<VKAccessToken> = PublishSubject.create()
    private var okPostSubject: PublishSubject<JSONObject> = PublishSubject.create()
    private var vkPostSubject: PublishSubject<VKResponse> = PublishSubject.create()
    private var vkJoinSubject: PublishSubject<VKResponse> = PublishSubject.create()
    private var facebookPostSubject: PublishSubject<Sharer.Result> = PublishSubject.create()
    private var mailRuAuthSubject: PublishSubject<AuthResult> = PublishSubject.create()


    private var okSdk: Odnoklassniki? = null

    val callbacks = SocialCallbacks()

    /**
     * Creates the instance on the first call, using the app id and key from string resources, and
     * returns the same instance on later calls.
     */
    fun getOkSdk(): Odnoklassniki {
        if (okSdk == null) {
            okSdk = Odnoklassniki.createInstance(context, resManager.getString(R.string.ok_app_id), resManager.getString(R.string.ok_app_key))
        }
        return okSdk!!
    }

    /**
     * Returns a new CallbackManager on every call. The caller must keep the one facebookCallback
     * was registered on and forward activity results to that same manager.
     */
    fun getFacebookCallbackManager(): CallbackManager = CallbackManager.Factory.create()

    /**
     * Clears the VK and Odnoklassniki sessions, creating the Odnoklassniki instance first if none
     * exists yet.
     */
    fun logout() {
        VKSdk.logout()
        getOkSdk().clearTokens()
    }

    /**
     * Completing the old subject ends any earlier subscriber's stream, so a stale subscription
     * does not linger. The same sequence is used by every observe method below.
     */
    fun observeOkAuthCheck(): Observable<JSONObject> {
        okAuthCheckSubject.onCompleted()
        okAuthCheckSubject = PublishSubject.create()
        return okAuthCheckSubject
    }

    fun observeOkAuth(): Observable<JSONObject> {
        okAuthSubject.onCompleted()
        okAuthSubject = PublishSubject.create()
        return okAuthSubject
    }

    fun observeOkPost(): Observable<JSONObject> {
        okPostSubject.onCompleted()
        okPostSubject = PublishSubject.create()
        return okPostSubject
    }

    fun observeVkAuth(): Observable<VKAccessToken> {
        vkAuthSubject.onCompleted()
        vkAuthSubject = PublishSubject.create()
        return vkAuthSubject
    }

    fun observeVkPost(): Observable<VKResponse> {
        vkPostSubject.onCompleted()
        vkPostSubject = PublishSubject.create()
        return vkPostSubject
    }

    fun observeVkJoin(): Observable<VKResponse> {
        vkJoinSubject.onCompleted()
        vkJoinSubject = PublishSubject.create()
        return vkJoinSubject
    }

    fun observeFacebookPost(): Observable<Sharer.Result> {
        facebookPostSubject.onCompleted()
        facebookPostSubject = PublishSubject.create()
        return facebookPostSubject
    }

    fun observeMailRuAuth(): Observable<AuthResult> {
        mailRuAuthSubject.onCompleted()
        mailRuAuthSubject = PublishSubject.create()
        return mailRuAuthSubject
    }
}
