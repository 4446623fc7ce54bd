package app.norvenex.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.norvenex.android.ui.activities.HomeActivity
import app.norvenex.android.ui.activities.MainActivity
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import server.StoreServer

/**
 * Starts the app under Robolectric (README: the start command) against the stand-in store server:
 * MainActivity as the launcher opens it, its splash loads the store's data and opens the home
 * screen; then prints what that screen shows and saves a screenshot to target/screenshot.png.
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
        idleUntil { shadowOf(main).peekNextStartedActivity() != null }
        val controller = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        idleUntil { true }
        val root = controller.get().window.decorView
        println("Screen of " + controller.get().javaClass.simpleName + ":")
        show(root, "  ")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/screenshot.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + file.absolutePath)
    }

    private fun show(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        val text = (view as? TextView)?.text?.takeIf { it.isNotBlank() }?.let { " \"$it\"" } ?: ""
        println(indent + view.javaClass.simpleName + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), "$indent  ")
    }
}
