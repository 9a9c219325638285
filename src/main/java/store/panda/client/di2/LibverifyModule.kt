/*
 * Creates one shared PandaVerificationController and wraps it in a singleton
 * PhoneVerificationListener, so both injection points use the same controller.
 */
package store.panda.client.di2

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import store.panda.client.presentation.delegates.login.PandaVerificationController
import store.panda.client.presentation.delegates.login.PhoneVerificationListener

@Module
class LibverifyModule {

    @Provides
    @Singleton
    fun provideLibverifyController(context: Context): PandaVerificationController {
        val controller = PandaVerificationController(context)
        // initLibverify runs before the controller is returned, so the listener and every other
        // consumer receive it already initialised.
        controller.initLibverify()
        return controller
    }


    @Provides
    @Singleton
    fun provideLibverifyDelegate(controller: PandaVerificationController): PhoneVerificationListener {
        return PhoneVerificationListener(controller)
    }

}
