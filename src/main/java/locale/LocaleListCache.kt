/*
 * Turns the platform's default LocaleList into a LocaleItemList and keeps the last result. Inside
 * resolveLocales, one lock guards locales and cachedList, so they are read and replaced together.
 */
package locale

import android.os.LocaleList
import java.util.ArrayList
import sync.SyncObject

/**
 * A cached list of the app locale list.
 */
class LocaleListCache {
    var locales: LocaleList? = null
    var cachedList: LocaleItemList? = null
    val lock = SyncObject()
    fun resolveLocales(): LocaleItemList {
        // The default list is read before the lock is taken, so the comparison uses the list seen
        // at call time.
        val currentLocales = LocaleList.getDefault()
        synchronized(lock) {
            val cachedLocales = cachedList
            // Rebuilt only when the platform hands out a different LocaleList instance
            if (cachedLocales == null || currentLocales !== locales) {
                val localeItems: MutableList<LocaleItem> = ArrayList(currentLocales.size())
                for (i in 0 until currentLocales.size()) {
                    // Items keep the platform order, with index 0 first.
                    localeItems.add(LocaleItem(LocaleAdapter(currentLocales[i])))
                }
                val list = LocaleItemList(localeItems)
                locales = currentLocales
                cachedList = list
                return list
            }
            // The instance is the same as last time, so every caller gets the one cached
            // LocaleItemList.
            return cachedLocales
        }
    }

}
