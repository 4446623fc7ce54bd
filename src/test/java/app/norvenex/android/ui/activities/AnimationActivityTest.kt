/*
 * Checks that AnimationActivity shows tvInit while its animation plays, and that when the
 * animation ends it starts HomeActivity, finishes itself and hides tvInit.
 */
package app.norvenex.android.ui.activities

import android.view.View
import app.norvenex.android.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AnimationActivityTest {
    @Test
    fun theAnimationsEndOpensHome() {
        val activity = Robolectric.buildActivity(AnimationActivity::class.java).setup().get()
        // Robolectric leaves the window hidden (no window manager shows it); Lottie plays only when shown
        activity.window.decorView.viewRootImpl.dispatchAppVisibility(true)
        assertEquals(View.VISIBLE, activity.tvInit.visibility)
        // idleUntil keeps running the main looper, which moves the animation forward frame by
        // frame until the activity is finishing.
        idleUntil { activity.isFinishing }

        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals(View.INVISIBLE, activity.tvInit.visibility)
    }
}
