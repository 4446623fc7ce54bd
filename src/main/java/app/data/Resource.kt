package app.data

/**
 * The outcome of a server call: its data, or why it failed. A failure tells whether the call is
 * worth retrying (no connection), whether an error is to be shown, and the server's error body
 * and HTTP code when there was an answer.
 */
sealed class Resource<out T> {
    data class Success<out T>(val data: T) : Resource<T>()

    /**
     * Extends Resource<Nothing>, so one Failure fits any Resource<T>, since T is declared out.
     */
    data class Failure(
        val shouldRetry: Boolean,
        val noConnection: Boolean,
        val showError: Boolean,
        val errorBody: ErrorBody?,
        val errorCode: Int? = null
    ) : Resource<Nothing>()
}

/** The JSON error a server sends with an HTTP error (`{"code": ..., "message": ...}`). */
data class ErrorBody(val code: String? = null, val message: String? = null)
