/*
 * Counts down five minutes (300000 ms) in one-second ticks and writes the time left to
 * DateUtils.timerText as text.
 */
package app.norvenex.android.services

import android.os.CountDownTimer
import logging.AppLogger
import utils.DateUtils
import java.util.concurrent.TimeUnit

class PaymentCountdownTimer : CountDownTimer(300000, 1000) {

    // One countdown at a time: a new payment page's timer stops the one before
    init {
        running?.cancel()
        running = this
    }

    private companion object {
        var running: PaymentCountdownTimer? = null
    }

    override fun onTick(millisUntilFinished: Long) {
        // Seconds are what is left after whole minutes: 125000 ms gives 2 minutes and 125 − 120 =
        // 5 seconds, shown as "2 min:5 sec".
        val time = String.format(
            "%d min:%d sec",
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(
                    millisUntilFinished
                )
            )
        )

        DateUtils.timerText.value = time
    }

    override fun onFinish() {
        AppLogger.log("jobStatus", "finished")
    }
}
