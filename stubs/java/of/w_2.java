// Stands in for the compiled name `of.w_2` (Kotlin's collection functions) the app calls:
// c0 = toList, handing on to kotlin.collections.CollectionsKt.
package of;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class w_2 {
    private w_2() {}

    public static <T> List<T> c0(Iterable<? extends T> items) {
        return CollectionsKt.toList(items);
    }
}
