package store.panda.client.di2

import android.app.Application
import android.content.Context
import com.firebase.jobdispatcher.FirebaseJobDispatcher
import com.firebase.jobdispatcher.GooglePlayDriver
import dagger.Module
import dagger.Provides

/**
 * A module to wrap the Application state and expose it to the graph.
 */
@Module
internal class AppModule {

    @Provides
    fun provideContext(application: Application): Context {
        // Context here is the Application, so it outlives any single activity.
        return application
    }

    @Provides
    fun provideJobDispatcher(context: Context): FirebaseJobDispatcher {
        // Jobs are scheduled through Google Play services via GooglePlayDriver.
        return FirebaseJobDispatcher(GooglePlayDriver(context))
    }

}
