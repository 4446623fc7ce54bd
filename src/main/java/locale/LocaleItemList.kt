package locale

/** The locale list of [LocaleListCache], in the platform's order. */
class LocaleItemList(val items: List<LocaleItem>) : List<LocaleItem> by items
