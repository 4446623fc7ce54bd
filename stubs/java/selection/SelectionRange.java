// Stand-in for Compose text selection's Selection: start and end anchors and whether the
// handles are crossed (end before start).
package selection;

public final class SelectionRange {
    public final Anchor start;
    public final Anchor end;
    public final boolean handlesCrossed;

    public SelectionRange(Anchor start, Anchor end, boolean handlesCrossed) {
        this.start = start;
        this.end = end;
        this.handlesCrossed = handlesCrossed;
    }

    public static final class Anchor {
        public final long selectableId;
        public final int offset;

        public Anchor(long selectableId, int offset) {
            this.selectableId = selectableId;
            this.offset = offset;
        }
    }
}
