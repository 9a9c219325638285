/*
 * Returns the default SSLContext's enabled protocol names joined with a comma and space, or null
 * when no default context can be created.
 */
package store.panda.client.domain.usecase

import java.security.NoSuchAlgorithmException
import javax.net.ssl.SSLContext

class SslProtocolProvider {
    fun getDefaultSslProtocols(): String? {
        return try {
            val parameters = SSLContext.getDefault().defaultSSLParameters
            parameters.protocols.joinToString()
        } catch (e: NoSuchAlgorithmException) {
            null
        }
    }
}
