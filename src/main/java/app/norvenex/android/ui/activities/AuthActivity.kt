/*
 * Picks the first auth screen from the saved admin token and stops LoginService when the activity
 * is destroyed. onCreate reads the token from private shared preferences and copies it into
 * AuthSession. It then shows LoginFragment when the token is empty and LoggedInFragment otherwise.
 * onResume lays the content out edge to edge and lets a window insets listener on the root layout
 * handle the system bars.
 */
package app.norvenex.android.ui.activities

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.databinding.DataBindingUtil
import app.norvenex.android.R
import app.norvenex.android.services.LoginService
import bindings.RootLayoutBinding
import fragments.LoggedInFragment
import fragments.LoginFragment
import session.AuthSession

class AuthActivity : AppCompatActivity() {

    private lateinit var mBinding: RootLayoutBinding
    private lateinit var parent : ConstraintLayout

    companion object {
        // Flag values used to update the OS system bar appearance
        private const val DEFAULT_FLAGS =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_auth)

        val sharedPreferences = this.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE)
        // A missing token yields the default empty string, which counts as signed out below.
        val token = sharedPreferences.getString("admin_token", "").toString()

        AuthSession.accessToken = token

        // parent must be set here because onResume, which runs after onCreate, attaches the insets
        // listener to it.
        parent = mBinding.rootLayout
        supportFragmentManager
            .beginTransaction()
            .apply {
                if (token.isEmpty()) {
                    add(R.id.container, LoginFragment(), null)
                }
                else {
                    replace(R.id.container, LoggedInFragment())
                }
            }
            .commit()
    }

    override fun onDestroy() {

        val loginIntent = Intent(this, LoginService::class.java)
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        var isServiceAlive = false
        // The running-services list is searched by class name, so stopService is called only when
        // LoginService is found running.
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (LoginService::class.java.name == service.service.className) {
                isServiceAlive = true
                break
            }
        }

        if(isServiceAlive)
            stopService(loginIntent)

        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()

        // The layout flags, a transparent status bar and setDecorFitsSystemWindows(false) together
        // let the content draw behind the system bars.
        window.decorView.systemUiVisibility = DEFAULT_FLAGS
        window.statusBarColor = Color.TRANSPARENT
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Sets the decor view's window insets dispatch to tell us when insets change (e.g., the
        // keyboard pushes the content up).
        val rect = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rect)

        ViewCompat.setOnApplyWindowInsetsListener(parent, androidx.activity.SystemBarsInsetsListener())
    }
}
