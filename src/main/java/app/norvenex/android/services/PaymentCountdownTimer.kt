package app.norvenex.android.services

import android.os.CountDownTimer
import logging.AppLogger
import utils.DateUtils
import java.util.concurrent.TimeUnit

class PaymentCountdownTimer : CountDownTimer(300000, 1000) {

    override fun onTick(millisUntilFinished: Long) {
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
