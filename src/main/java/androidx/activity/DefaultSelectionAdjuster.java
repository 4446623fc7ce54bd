/*
 * Builds a selection range from a snapshot's start and end anchors and its crossed flag, next to
 * small static helpers that map the modes 1 and 2 to names, append an int to text and wrap one
 * type-entry pair in a HashMap.
 */
package androidx.activity;

import components.ComponentEntry;

import java.util.HashMap;

import selection.SelectionAdjuster;
import selection.SelectionInfo;
import selection.SelectionRange;
import selection.SelectionSnapshot;

public final class DefaultSelectionAdjuster implements SelectionAdjuster {
    public static int checkMode(int mode) {
        if (mode == 1) {
            return 1;
        }
        if (mode != 2) {
            // Any mode other than 1 or 2 ends here, and throwing null raises a
            // NullPointerException.
            throw null;
        }
        return 2;
    }

    public static String appendInt(String prefix, int value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static HashMap singletonMap(Class type, ComponentEntry entry) {
        HashMap map = new HashMap<>();
        map.put(type, entry);
        return map;
    }

    public static String modeName(int mode) {
        if (mode == 1) {
            return "Wrap";
        }
        if (mode == 2) {
            return "Expand";
        }
        // Unknown modes give the literal text "null", not a null reference.
        return "null";
    }

    // A cross status of 1 marks the handles as crossed.
    @Override
    public SelectionRange adjust(SelectionSnapshot snapshot) {
        SelectionInfo info;
        // Both anchors come from the same SelectionInfo, read once from the snapshot.
        return new SelectionRange((info = snapshot.info).anchorFor(info.startOffset), info.anchorFor(info.endOffset), snapshot.crossStatus() == 1);
    }
}
