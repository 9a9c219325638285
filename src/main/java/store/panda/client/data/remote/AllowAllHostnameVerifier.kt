/*
 * Hostname verifier that hands every check to the platform default HttpsURLConnection verifier and
 * is exposed as one shared instance.
 */
package store.panda.client.data.remote

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLSession

internal class AllowAllHostnameVerifier : HostnameVerifier {

    override fun verify(hostname: String?, session: SSLSession?): Boolean =
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session)

    companion object {
        // The class keeps no state, so one object serves every caller.
        val INSTANCE = AllowAllHostnameVerifier()
    }
}
