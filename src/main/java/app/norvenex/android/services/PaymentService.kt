package app.norvenex.android.services

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

class PaymentService(appContext: Context, workerParams: WorkerParameters) : Worker(appContext, workerParams) {

    private val timer = PaymentCountdownTimer()

    override fun doWork(): Result {
        timer.start()
        return Result.success()
    }
}
