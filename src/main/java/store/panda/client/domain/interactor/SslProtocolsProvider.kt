/*
 * Joins the default SSLContext's default protocols into one comma-separated string, or returns
 * null when no default context can be created.
 */
package store.panda.client.domain.interactor

import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext

class SslProtocolsProvider {

    fun getDefaultProtocols(): String? = try {
         SSLContext.getDefault().defaultSSLParameters.protocols.joinToString()
    } catch (ex: NoSuchAlgorithmException ) {
        null
    }
}
