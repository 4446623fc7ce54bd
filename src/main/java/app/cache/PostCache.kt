package app.cache

/** The post list's cached posts, cleared when the first page cannot be loaded offline. */
interface PostCache {
    /**
     * Empties the cache when the first page fails while offline.
     */
    fun clear()
}
