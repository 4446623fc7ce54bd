package app.norvenex.android.services

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.work.Worker
import androidx.work.WorkerParameters

class PaymentService(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        // A CountDownTimer ticks on the looper it is made on, and its ticks set the time shown: it
        // is made and started on the main thread, not on this worker's.
        Handler(Looper.getMainLooper()).post { PaymentCountdownTimer().start() }
        // Success is reported as soon as the timer is posted; the worker does not wait for the
        // countdown.
        return Result.success()
    }
}
