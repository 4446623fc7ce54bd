package app.norvenex.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.norvenex.android.ui.activities.AuthActivity
import app.norvenex.android.ui.activities.HomeActivity
import app.norvenex.android.ui.activities.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StoreServer

/**
 * Starts the app under Robolectric (README: the start commands) against the stand-in store server.
 * [start]: MainActivity as the launcher opens it, its splash loads the store's data and opens the
 * home screen. [console]: the builder console (AuthActivity) from its own launcher entry. Each
 * prints what its screen shows and saves a screenshot to target/ (screenshot.png, console.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val server = StoreServer()

    @Test
    fun start() {
        println("Store server: " + server.baseUrl)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // This waits until the splash starts its next activity, the home screen.
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        // HomeActivity is built from the intent MainActivity started, so its extras carry over.
        val controller = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // A condition that is already true runs just one turn of the looper, up to 100 ms.
        idleUntil { true }
        print(controller.get(), "target/screenshot.png")
    }

    @Test
    fun console() {
        println("Store server: " + server.baseUrl)
        val context = RuntimeEnvironment.getApplication()
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName)
        // single() fails unless the manifest gives AuthActivity exactly one launcher entry.
        val entry = context.packageManager.queryIntentActivities(launcher, 0).single { it.activityInfo.name == AuthActivity::class.java.name }
        val controller = Robolectric.buildActivity(AuthActivity::class.java, launcher.setClassName(context, entry.activityInfo.name)).setup()
        idleUntil { true }
        print(controller.get(), "target/console.png")
    }

    /** Prints what [activity] shows and saves its screenshot to [path]. */
    private fun print(activity: Activity, path: String) {
        val root = activity.window.decorView
        println("Screen of " + activity.javaClass.simpleName + ":")
        show(root, "  ")
        // createBitmap throws for zero width or height, which is what an unlaid-out root has; 1×1
        // is the least it accepts.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File(path)
        // PNG is lossless, so the quality value 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
    }

    private fun show(view: View, indent: String) {
        // A hidden view and everything under it are skipped, as in views().
        if (view.visibility != View.VISIBLE) return
        // Blank texts are left out, so only visible wording is printed.
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
        println(indent + view.javaClass.simpleName + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), "$indent  ")
    }
}
