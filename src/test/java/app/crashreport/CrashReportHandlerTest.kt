/*
 * Checks that an uncaught exception on any thread leaves a pending report file, and that the next
 * app start sends that report to StoreServer and stops it being pending. Each simulated start
 * clears CrashReportHandler.installed and resets the default handler before MainActivity launches,
 * so the launch behaves as in a new process. After each test the JVM's own handler is put back, so
 * later tests do not keep one installed here.
 */
package app.crashreport

import androidx.activity.AppGlobals
import app.norvenex.android.ui.activities.MainActivity
import app.report.ReportFile
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import server.StoreServer

@RunWith(RobolectricTestRunner::class)
class CrashReportHandlerTest {
    @get:Rule
    val server = StoreServer()
    // The JVM's own handler, not one an earlier test's start installed
    private val before = Thread.getDefaultUncaughtExceptionHandler().takeUnless { it is CrashReportHandler }

    @After
    fun restore() {
        Thread.setDefaultUncaughtExceptionHandler(before)
    }

    /** A new process: the app starts as the launcher starts it. */
    private fun start() {
        // Without clearing installed, the second start in the test would still find the handler
        // from the first start.
        CrashReportHandler.installed = null
        Thread.setDefaultUncaughtExceptionHandler(before)
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @Test
    fun aCrashInTheAppIsReportedAtTheNextStart() {
        start()
        val crash = IllegalStateException("no cart").apply {
            stackTrace = arrayOf(StackTraceElement("app.norvenex.android.ui.activities.MainActivity", "onResume", "MainActivity.kt", 1))
        }
        // Throwing on a new thread and joining it makes the default uncaught handler run before
        // the reports folder is read. The crash's single stack frame names MainActivity.onResume,
        // which the sent report's trace must contain.
        Thread { throw crash }.apply { start(); join() }

        val report = ReportFile(AppGlobals.reportsFolder()!!.listFiles()!!.single())
        assertTrue(report.isPending)

        start()
        // Sending happens off the test thread, so the test polls every 50 ms, for up to 10 s,
        // until the report is no longer pending.
        val deadline = System.currentTimeMillis() + 10_000
        while (report.isPending && System.currentTimeMillis() < deadline) Thread.sleep(50)

        assertFalse(report.isPending)
        val sent = server.crashReports().single().asJsonObject
        assertEquals("CrashReport", sent.get("type").asString)
        assertEquals("no cart", sent.get("message").asString)
        assertTrue(sent.get("stack_trace").asString.contains("MainActivity.onResume"))
    }
}
