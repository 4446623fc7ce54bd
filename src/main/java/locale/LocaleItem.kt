/*
 * Compares items only by the string from localeKey.key(). This keeps equals, hashCode and toString
 * in agreement, so two items with equal keys count as duplicates in sets and maps.
 */
package locale

/**
 * An item wrapping a [java.util.Locale] that overrides its equality operator.
 */
class LocaleItem : Object {
    val localeKey: LocaleKey
    constructor(key: LocaleAdapter) {
        localeKey = key
    }
    override fun equals(other: Any?): Boolean {
        if(other == null) return false else if(other !is LocaleItem) return false
        if(this === other) return true
        return localeKey.key() == other.localeKey.key()
    }
    override fun hashCode(): Int {
        return localeKey.key().hashCode()
      }
    override fun toString(): String {
        return localeKey.key()
     }
}
