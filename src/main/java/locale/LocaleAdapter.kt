package locale

import java.util.Locale

/** A [Locale] keyed by its language tag (e.g. "fr-FR"). */
class LocaleAdapter(val locale: Locale) : LocaleKey {
    /**
     * A full BCP 47 tag, so "fr-FR" and "fr-CA" make different keys.
     */
    override fun key(): String = locale.toLanguageTag()
}
