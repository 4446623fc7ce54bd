/*
 * Checks that LocaleListCache returns the same list object while the default LocaleList stays
 * unchanged, and a freshly resolved list once it changes. The default LocaleList is process-wide,
 * so the finally block restores it.
 */
package locale

import android.os.LocaleList
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LocaleListCacheTest {
    @Test
    fun localeChangeRefreshesTheCachedList() {
        val saved = LocaleList.getDefault()
        try {
            LocaleList.setDefault(LocaleList(Locale.US))
            val cache = LocaleListCache()
            val first = cache.resolveLocales()
            assertEquals(listOf("en-US"), first.map { it.toString() })
            // assertSame requires the very same instance, so a repeated call with no locale change
            // must not build a new list.
            assertSame(first, cache.resolveLocales())

            LocaleList.setDefault(LocaleList(Locale.FRANCE, Locale.GERMANY))
            // Both new locales are expected, in order, so the cache must not return the stale
            // single-entry list.
            assertEquals(listOf("fr-FR", "de-DE"), cache.resolveLocales().map { it.toString() })
        } finally {
            LocaleList.setDefault(saved)
        }
    }
}
