package app.feedback

/**
 * Implementations receive the details of the feedback that was submitted.
 */
interface FeedbackCallback {
    /**
     * Invoked when the feedback is submitted.
     */
    fun onFeedbackSubmitted(details: FeedbackDetails)
}
