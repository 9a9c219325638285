/*
 * Builds an OkHttp client builder whose TLS socket factory uses TrustAllManager and whose hostname
 * check uses AllowAllHostnameVerifier. Callers get null instead of an exception when SSL setup
 * fails.
 */
package store.panda.client.data.remote

import timber.log.Timber
import java.security.SecureRandom
import javax.net.ssl.SSLContext
import javax.net.ssl.TrustManager
import javax.net.ssl.X509TrustManager
import okhttp3.OkHttpClient

class UnsafeOkHttpFactory {

    fun createUnsafeClientBuilder(): OkHttpClient.Builder? {
        try {
            val trustAllCerts = arrayOf<TrustManager>(TrustAllManager())

            val sslContext = SSLContext.getInstance("SSL")
            // Null key managers mean no client certificate is offered, and the single trust
            // manager decides server trust.
            sslContext.init(null, trustAllCerts, SecureRandom())

            val sslSocketFactory = sslContext.socketFactory

            if (trustAllCerts.isNotEmpty()) {
                return OkHttpClient.Builder()
                        .sslSocketFactory(sslSocketFactory, trustAllCerts[0] as X509TrustManager)
                        .hostnameVerifier(AllowAllHostnameVerifier.INSTANCE)
            }
        } catch (e: Exception) {
            // The exception goes to Timber.e, and the method then returns null.
            Timber.e(e)
        }
        return null
    }
}
