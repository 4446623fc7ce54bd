package locale

/** A locale as compared by [LocaleItem]: its key. */
interface LocaleKey {
    /**
     * Two locales with equal keys count as the same locale.
     */
    fun key(): String
}
