// Stands in for the compiled name `d0.p_2` the app calls, handing on to the real libraries:
// J0 = kotlinx.coroutines launch (default context and start), v0 =
// androidx.viewbinding.ViewBindings.findChildViewById, D0 = "the collection is not empty".
package d0;

import android.view.View;

import androidx.viewbinding.ViewBindings;

import java.util.Collection;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class p_2 {
    private p_2() {}

    /** launch(scope, context, start, block) with the defaults of the mask (1 context, 2 start). */
    public static Job J0(CoroutineScope scope, CoroutineContext context, int start,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ?> block, int defaults) {
        CoroutineContext ctx = (defaults & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        CoroutineStart mode = (defaults & 2) != 0 ? CoroutineStart.DEFAULT : CoroutineStart.values()[start];
        return BuildersKt.launch(scope, ctx, mode, block);
    }

    public static <T extends View> T v0(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    public static boolean D0(Collection<?> items) {
        return !items.isEmpty();
    }
}
