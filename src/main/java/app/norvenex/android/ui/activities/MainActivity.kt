/*
 * Entry screen that configures the app before showing anything. onCreate first settles the
 * environment, taking it either from client credentials and an environment name passed in the
 * launching intent or from the one AuthSession already holds. setEnvironment turns that name into
 * the API addresses and realtime key used elsewhere. onCreate then installs the crash report
 * handler once per process, starts Sentry tagged with the environment, applies the splash theme on
 * newer Android versions, inflates the layout and adds HomeRedirectFragment. onResume sets up
 * edge-to-edge drawing the same way AuthActivity does.
 */
package app.norvenex.android.ui.activities

import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.EmptyScopeCallback
import androidx.activity.AppGlobals
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import app.norvenex.android.R
import app.crashreport.CrashReportHandler
import app.norvenex.android.base.BaseActivity
import config.AppConstants
import screens.HomeRedirectFragment
import io.sentry.Sentry
import io.sentry.android.core.AndroidLogger
import io.sentry.android.core.SentryAndroid
import session.AuthSession
import utils.DateUtils

class MainActivity : BaseActivity() {

    lateinit var clParent : ConstraintLayout
    private lateinit var imagesGroup: Group

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        try {
            if (intent != null) {
                if (intent.extras != null) {
                    val bundle = intent.extras
                    // Credentials in the intent take effect only when both the client id and the
                    // secret are non-empty; otherwise nothing is saved and setEnvironment is not
                    // called.
                    if (bundle!!.containsKey("AmsClientID")) {
                        val clientId = intent.getStringExtra("AmsClientID")
                        val clientSecret = intent.getStringExtra("AmsClientSecret")
                        val environment = intent.getStringExtra("AMSEnvironment")!!
                        if (!clientId.isNullOrEmpty() && !clientSecret.isNullOrEmpty()) {
                            DateUtils.saveClientCredentials(
                                this@MainActivity,
                                clientId,
                                clientSecret,
                                ""
                            )
                            // The environment name is stored in AuthSession before setEnvironment
                            // runs, so later reads, such as the Sentry setup below, see the same
                            // value.
                            AuthSession.environment = environment
                            AuthSession.credentialsFromIntent = true
                            setEnvironment(environment)
                        }
                    } else {
                        // With no credentials in the intent, the environment AuthSession already
                        // holds is applied, so the URLs and key match it.
                        setEnvironment(AuthSession.environment)
                    }
                } else {
                    setEnvironment(AuthSession.environment)
                }
            }
        } catch (e: Exception) {
        }

        // Once per process: crash reports are kept from now on, and those of earlier runs are sent
        if (CrashReportHandler.installed == null) {
            // The files directory is assigned before the handler is created and before pending
            // reports are uploaded.
            AppGlobals.storage = filesDir
            // The previous default handler is passed in, and the check on installed above keeps a
            // later activity creation from wrapping the handler again.
            CrashReportHandler.installed = CrashReportHandler(Thread.getDefaultUncaughtExceptionHandler())
            Thread.setDefaultUncaughtExceptionHandler(CrashReportHandler.installed)
            CrashReportHandler.uploadPendingReports()
        }

        /*
         * Add this method to initialize and enable Sentry in our application
         * Get the environment information and set this in Sentry to trace accordingly
         */
        var environment = AuthSession.environment
        // Only "live" is renamed, to "production"; the other known names and any unknown one reach
        // Sentry unchanged.
        when (environment) {
            "dev" -> {
                environment = "dev"
            }
            "live" -> {
                environment = "production"
            }
            "test" -> {
                environment = "test"
            }
            "stage" -> {
                environment = "stage"
            }
            else -> { }
        }
        SentryAndroid.init(this, AndroidLogger()) { options ->
            options.setDsn("YOUR_SENTRY_DSN")
            options.environment = environment
            options.isEnabled = true
            options.isDebug = true
            // Rates of 1.0 send every error event and trace every transaction.
            options.tracesSampleRate = 1.0
            options.sampleRate = 1.0
        }

        Sentry.getCurrentHub().configureScope(EmptyScopeCallback())
        Sentry.getCurrentHub().configureScope(EmptyScopeCallback())

        // The starting theme is only applied on Android 12 (API 31) and above
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= Build.VERSION_CODES.S) {
            // Both the theme and installSplashScreen come before setContentView, because views
            // inflated earlier would not pick up the theme.
            setTheme(R.style.Theme_App_Starting)

            installSplashScreen()
        }

        // setContentView comes after the splash setup and before findViewById, which needs the
        // inflated layout.
        setContentView(R.layout.activity_main)
        imagesGroup = findViewById(R.id.images_group)
        clParent = findViewById(R.id.cl_parent)
        supportFragmentManager
            .beginTransaction()
            .add(R.id.container, HomeRedirectFragment())
            .commit()
    }

    /**
     * Maps an environment name to the WordPress, WordPress v2 and admin API addresses, the web app
     * address and the realtime key; an unrecognised name leaves all of them as they were.
     * LoginService reads the key when it starts, so this must run first for the chosen environment
     * to take effect there.
     */
    private fun setEnvironment(environment : String) {

        when (environment) {
            "dev" -> {
                AppConstants.wordpressApiUrl = "https://dev.wordpress.api.builderhost.example"
                AppConstants.wordpressV2ApiUrl = "https://dev.v2.wordpress.api.builderhost.example"
                AppConstants.wordpressBaseUrl = "https://dev.wordpress.api.builderhost.example"
                AppConstants.wordpressV2BaseUrl = "https://dev.v2.wordpress.api.builderhost.example/"

                AppConstants.adminApiUrl  = "https://dev.admin.builderhost.example/api/"

                AuthSession.webAppUrl = "https://dev.console.builderhost.example/"
                AuthSession.pusherKey = "YOUR_PUSHER_APP_KEY"
            }
            "test" -> {
                AppConstants.wordpressApiUrl = "https://test.wordpress.api.builderhost.example"
                AppConstants.wordpressV2ApiUrl = "https://test.v2.wordpress.api.builderhost.example"
                AppConstants.wordpressBaseUrl = "https://test.wordpress.api.builderhost.example"
                AppConstants.wordpressV2BaseUrl = "https://test.v2.wordpress.api.builderhost.example/"

                AppConstants.adminApiUrl  = "https://test.admin.builderhost.example/api/"
                AuthSession.webAppUrl = "https://test.console.builderhost.example/"
                AuthSession.pusherKey = "YOUR_PUSHER_APP_KEY"
            }
            "stage" -> {
                AppConstants.wordpressApiUrl = "https://stage.wordpress.api.builderhost.example"
                AppConstants.wordpressV2ApiUrl = "https://stage.v2.wordpress.api.builderhost.example"
                AppConstants.wordpressBaseUrl = "https://stage.wordpress.api.builderhost.example"
                AppConstants.wordpressV2BaseUrl = "https://stage.v2.wordpress.api.builderhost.example/"

                AppConstants.adminApiUrl  = "https://stage.admin.builderhost.example/api/"
                AuthSession.webAppUrl = "https://stage.console.builderhost.example/"
                AuthSession.pusherKey = "YOUR_PUSHER_APP_KEY"
            }
            "live" -> {
                AppConstants.wordpressApiUrl = "https://wordpress.api.builderhost.example"
                AppConstants.wordpressV2ApiUrl = "https://v2.wordpress.api.builderhost.example"
                AppConstants.wordpressBaseUrl = "https://wordpress.api.builderhost.example"
                AppConstants.wordpressV2BaseUrl = "https://v2.wordpress.api.builderhost.example/"

                AppConstants.adminApiUrl  = "https://admin.builderhost.example/api/"
                AuthSession.webAppUrl = "https://console.builderhost.example/"
                // Only "live" uses its own realtime key; the dev, test and stage branches share
                // one.
                AuthSession.pusherKey = "YOUR_PUSHER_LIVE_APP_KEY"
            }
        }
    }

    companion object {
        // Flag values used to update the OS system bar appearance
        const val DEFAULT_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    override fun onResume() {
        super.onResume()

        // Same edge-to-edge setup as AuthActivity.onResume, applied to clParent, which onCreate
        // has set by the time this runs.
        window.decorView.systemUiVisibility = DEFAULT_FLAGS
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Sets the decor view's window insets dispatch to tell us when insets change (e.g., the
        // keyboard pushes the content up).
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)

        ViewCompat.setOnApplyWindowInsetsListener(clParent, androidx.activity.SystemBarsInsetsListener())
    }
}
