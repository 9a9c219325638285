/*
 * Service connection whose connect and disconnect callbacks do nothing, for bindings that never
 * use the returned binder.
 */
package store.panda.client.presentation.base

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class UnauthorizedServiceConnection : ServiceConnection {

    override fun onServiceConnected(name: ComponentName, binder: IBinder) {/*no-op*/
    }

    override fun onServiceDisconnected(name: ComponentName) {/*no-op*/
    }
}
