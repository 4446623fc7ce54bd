package androidx.activity.result;

public final class Strings {
    /** Joins two texts, e.g. (" arch", " buildId") gives " arch buildId". */
    public static String concat(String first, String second) {
        // A null operand becomes the text "null" instead of throwing.
        return first + second;
    }
}
