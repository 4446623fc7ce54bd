package app.norvenex.android

import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper

/**
 * Runs the main looper (and the frames and delays due in it) until [done] holds: the server's
 * answers arrive on other threads, so it waits a little between turns; fails after 10 s.
 */
fun idleUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (true) {
        // Each turn runs up to 100 ms of looper time, including due frames and delays.
        ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS)
        if (done()) return
        // The deadline is checked only after done(), so a condition met on the last turn still
        // passes.
        assertTrue("timed out", System.currentTimeMillis() < end)
        // This gives other threads time to deliver server answers before the next turn.
        Thread.sleep(20)
    }
}
