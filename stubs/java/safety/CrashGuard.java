// Stand-in for an analytics library's crash shield: a class that threw is marked and not run again.
package safety;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class CrashGuard {
    private static final Set<Class<?>> crashing = ConcurrentHashMap.newKeySet();

    public static boolean isCrashing(Class<?> owner) {
        return crashing.contains(owner);
    }

    public static void handleThrowable(Class<?> owner, Throwable e) {
        crashing.add(owner);
    }
}
