/*
 * Base activity that wires per-screen services into the lifecycle. The base context is swapped for
 * a localized one before onCreate. UnauthorizedService is bound in onCreate and unbound in
 * onDestroy. MyTracker hears start and stop, HockeyApp crash reports are checked on every resume,
 * and the update manager is unregistered on pause and destroy. activityComponent lazily builds and
 * caches an injector from the application component, and new achievements are each shown as a
 * dialog.
 */
package store.panda.client.presentation.base

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.support.v7.app.AppCompatActivity
import com.my.tracker.MyTracker
import net.hockeyapp.android.CrashManager
import net.hockeyapp.android.CrashManagerListener
import net.hockeyapp.android.UpdateManager
import store.panda.client.PandaoApplication
import store.panda.client.data.local.PreferencesHelper
import store.panda.client.data.model.Achievement
import store.panda.client.data.remote.UnauthorizedService
import store.panda.client.domain.interactor.LanguageManager
import store.panda.client.di.ScreenInjector
import store.panda.client.di2.ActivityModule
import store.panda.client.presentation.delegates.notification.AchievementNotifier
import store.panda.client.presentation.screens.achievements.dialog.AchievementDialogFragment
import store.panda.client.presentation.util.LocalizedContextFactory

abstract class BaseDaggerActivity : AppCompatActivity(), AchievementNotifier {
    /**
     * This is null until activityComponent() is first called, then cached for the activity's
     * lifetime.
     */
    private var activityComponent: ScreenInjector? = null
    /**
     * It is set in initServiceBinder from onCreate, and onDestroy unbinds this same connection.
     */
    private lateinit var serviceConnection: ServiceConnection

    override fun attachBaseContext(newBase: Context) {
        // attachBaseContext runs before onCreate, so every resource lookup by this activity goes
        // through the localized context.
        super.attachBaseContext(LocalizedContextFactory(newBase, LanguageManager(PreferencesHelper(newBase))).createLocalizedContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initServiceBinder()
    }

    override fun onStart() {
        super.onStart()
        MyTracker.onStartActivity(this)
    }

    override fun onResume() {
        super.onResume()
        checkForCrashes()
    }

    override fun onPause() {
        super.onPause()
        unregisterManagers()
    }

    override fun onStop() {
        super.onStop()
        MyTracker.onStopActivity(this)
    }

    override fun onDestroy() {
        unbindService(serviceConnection)
        super.onDestroy()
        unregisterManagers()
    }

    fun activityComponent(): ScreenInjector {
        if (activityComponent == null) {
            // The applicationContext must be a PandaoApplication, or the cast throws. The injector
            // is scoped to this activity through ActivityModule(this).
            activityComponent = (applicationContext as PandaoApplication).appComponent.createScreenInjector(ActivityModule(this))
        }
        return activityComponent!!
    }

    private fun initServiceBinder() {
        val serviceIntent = Intent(this, UnauthorizedService::class.java)
        // Both callbacks ignore the binder. With BIND_AUTO_CREATE, the binding alone creates the
        // service and keeps it alive while this activity stays bound.
        serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, binder: IBinder) {

            }

            override fun onServiceDisconnected(name: ComponentName) {

            }
        }
        bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE)
    }

    private fun checkForCrashes() {
        CrashManager.register(this, object : CrashManagerListener() {
            // Crash reports are sent without asking the user, and registration repeats on each
            // onResume.
            override fun shouldAutoUploadCrashes(): Boolean = true
        })
    }

    private fun unregisterManagers() {
        UpdateManager.unregister()
    }

    override fun onNewAchievements(achievements: List<Achievement>) {
        for (achievement in achievements) {
            // Each achievement gets its own dialog. A fresh fragment has no tag before it is
            // added, so fragment.tag passes null to show.
            val fragment = AchievementDialogFragment.newInstance(achievement)
            fragment.show(supportFragmentManager, fragment.tag)
        }
    }
}
