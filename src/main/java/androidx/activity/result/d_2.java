package androidx.activity.result;

public final class d_2 {
    /** Joins two texts, e.g. (" arch", " buildId") gives " arch buildId". */
    public static String a(String first, String second) {
        return first + second;
    }
}
