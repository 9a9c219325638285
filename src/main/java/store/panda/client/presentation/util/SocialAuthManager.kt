package store.panda.client.presentation.util

import android.content.Context
import org.json.JSONObject
import ru.pelraro.auth.sdk.AuthError
import ru.pelraro.auth.sdk.AuthResult
import ru.pelraro.auth.sdk.MailRuCallback
import rx.Observable
import store.panda.client.R
import store.panda.client.data.resources.ResourceManager

class SocialAuthManager(
        private val resManager: ResourceManager,
        context: Context
) {
    /**
     * An inner class, so each callback reads the current subject field when it fires. Results go
     * to the subject created by the latest observe call.
     */
    inner class SocialCallbacks {
        val okAuthCallback = object : ru.ok.android.sdk.c_2 {

            override fun a(json: JSONObject) {
                okAuthCheckSubject.onNext(json)
            }

            override fun b(error: String) {
                okAuthCheckSubject.onError(Exception())
            }
        }

        val okShareCallback = object : ru.ok.android.sdk.b_2 {

            override fun a(json: JSONObject) {
                okAuthSubject.onNext(json)
            }

            override fun a(error: String) {
                okAuthSubject.onError(Exception(resManager.getString(R.string.bonus_info_share_social_auth_cancel)))
            }

            override fun b(error: String) {
                okAuthSubject.onError(Exception(resManager.getString(R.string.bonus_info_share_social_auth_error)))
            }
        }

        val okPostCallback = object : ru.ok.android.sdk.c_2 {

            override fun a(json: JSONObject) {
                okPostSubject.onNext(json)
            }

            override fun b(error: String) {
                okPostSubject.onError(Exception(resManager.getString(R.string.bonus_info_share_social_post_error)))
            }
        }

        val vkAuthCallback = object : com.vk.sdk.d_2<com.vk.sdk.b_2> {

            override fun a(accessToken: com.vk.sdk.b_2) {
                vkAuthSubject.onNext(accessToken)
            }

            override fun a(error: com.vk.sdk.a.c_2) {
                vkAuthSubject.onError(VkAuthException(error, resManager.getString(R.string.bonus_info_share_social_auth_error)))
            }
        }

        val vkPostCallback = object : com.vk.sdk.a.f_2.a_2() {

            override fun a(response: com.vk.sdk.a.g_2) {
                super.a(response)
                vkPostSubject.onNext(response)
            }

            override fun a(error: com.vk.sdk.a.c_2) {
                vkPostSubject.onError(VkAuthException(error, resManager.getString(R.string.bonus_info_share_social_post_error)))
                super.a(error)
            }
        }

        val vkJoinCallback = object : com.vk.sdk.a.f_2.a_2() {

            override fun a(response: com.vk.sdk.a.g_2) {
                super.a(response)
                vkJoinSubject.onNext(response)
            }

            override fun a(error: com.vk.sdk.a.c_2) {
                vkJoinSubject.onError(VkAuthException(error, resManager.getString(R.string.bonus_info_join_social_error)))
                super.a(error)
            }
        }

        val facebookCallback = object : com.facebook.g_2<com.facebook.share.a_2.a_3> {

            override fun onSuccess(result: com.facebook.share.a_2.a_3) {
                facebookPostSubject.onNext(result)
            }

            override fun onCancel() {
                facebookPostSubject.onError(Exception(resManager.getString(R.string.bonus_info_share_social_post_cancel)))
            }

            override fun onError(error: com.facebook.i) {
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
     * Kept for the lazy OK SDK creation in getOkSdk.
     */
    private val context = context

    private var okAuthSubject: e.h.b_2<JSONObject> = e.h.b_2.k()
    private var okAuthCheckSubject: e.h.b_2<JSONObject> = e.h.b_2.k()
    private var vkAuthSubject: e.h.b_2<com.vk.sdk.b_2> = e.h.b_2.k()
    private var okPostSubject: e.h.b_2<JSONObject> = e.h.b_2.k()
    private var vkPostSubject: e.h.b_2<com.vk.sdk.a.g_2> = e.h.b_2.k()
    private var vkJoinSubject: e.h.b_2<com.vk.sdk.a.g_2> = e.h.b_2.k()
    private var facebookPostSubject: e.h.b_2<com.facebook.share.a_2.a_3> = e.h.b_2.k()
    private var mailRuAuthSubject: e.h.b_2<AuthResult> = e.h.b_2.k()


    private var okSdk: ru.ok.android.sdk.a_2? = null

    /**
     * The callbacks read the subject fields only when invoked, so declaring them after the fields
     * carries no ordering risk.
     */
    val callbacks = SocialCallbacks()

    /**
     * Created once with the app id and key from resources, then reused.
     */
    fun getOkSdk(): ru.ok.android.sdk.a_2 {
        if (okSdk == null) {
            okSdk = ru.ok.android.sdk.a_2.a(context, resManager.getString(R.string.ok_app_id), resManager.getString(R.string.ok_app_key))
        }
        return okSdk!!
    }

    fun getFacebookCallbackManager(): com.facebook.e_2 = com.facebook.e_2.a_2.a()

    /**
     * getOkSdk() creates the instance here if it does not exist yet.
     */
    fun logout() {
        com.vk.sdk.f_2.d()
        getOkSdk().b()
    }

    /**
     * The previous subject is completed and then replaced, so earlier subscribers get onCompleted
     * and stop receiving. Each login or post flow must call its observe method before starting, or
     * results reach a stale or errored subject. The other observe methods follow the same rule.
     */
    fun observeOkAuthCheck(): Observable<JSONObject> {
        okAuthCheckSubject.onCompleted()
        okAuthCheckSubject = e.h.b_2.k()
        return okAuthCheckSubject
    }

    fun observeOkAuth(): Observable<JSONObject> {
        okAuthSubject.onCompleted()
        okAuthSubject = e.h.b_2.k()
        return okAuthSubject
    }

    fun observeOkPost(): Observable<JSONObject> {
        okPostSubject.onCompleted()
        okPostSubject = e.h.b_2.k()
        return okPostSubject
    }

    fun observeVkAuth(): Observable<com.vk.sdk.b_2> {
        vkAuthSubject.onCompleted()
        vkAuthSubject = e.h.b_2.k()
        return vkAuthSubject
    }

    fun observeVkPost(): Observable<com.vk.sdk.a.g_2> {
        vkPostSubject.onCompleted()
        vkPostSubject = e.h.b_2.k()
        return vkPostSubject
    }

    fun observeVkJoin(): Observable<com.vk.sdk.a.g_2> {
        vkJoinSubject.onCompleted()
        vkJoinSubject = e.h.b_2.k()
        return vkJoinSubject
    }

    fun observeFacebookPost(): Observable<com.facebook.share.a_2.a_3> {
        facebookPostSubject.onCompleted()
        facebookPostSubject = e.h.b_2.k()
        return facebookPostSubject
    }

    fun observeMailRuAuth(): Observable<AuthResult> {
        mailRuAuthSubject.onCompleted()
        mailRuAuthSubject = e.h.b_2.k()
        return mailRuAuthSubject
    }
}
