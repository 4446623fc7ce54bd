package app.network

import app.data.ErrorBody
import app.data.Resource
import com.google.gson.Gson
import retrofit2.HttpException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Runs one server call and wraps its outcome: the answer as Success; an HTTP error as a Failure
 * with its code and error body, shown to the user; no connection as a Failure worth retrying;
 * any other error (an answer that cannot be read) as a Failure shown with its message.
 */
suspend fun <T> safeApiCall(continuation: suspend () -> T): Resource<T> {
    return try {
        Resource.Success(continuation())
    } catch (e: HttpException) {
        Resource.Failure(false, false, true, errorBodyOf(e), e.code())
    } catch (e: IOException) {
        Resource.Failure(true, true, false, null)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Resource.Failure(false, false, true, ErrorBody(message = e.message))
    }
}

private fun errorBodyOf(e: HttpException): ErrorBody? {
    val text = try {
        // The error body can be read only once. A failed read leaves no ErrorBody.
        e.response()?.errorBody()?.string()
    } catch (io: IOException) {
        null
    } ?: return null
    return try {
        // Gson returns null for empty text, so the raw text becomes the message.
        Gson().fromJson(text, ErrorBody::class.java) ?: ErrorBody(message = text)
    } catch (notJson: RuntimeException) {
        ErrorBody(message = text)
    }
}
