// Stand-in for Compose text selection's info on one selectable text: the selected offsets and
// the anchor at an offset.
package selection;

public final class SelectionInfo {
    public final long selectableId;
    public final int startOffset;
    public final int endOffset;

    public SelectionInfo(long selectableId, int startOffset, int endOffset) {
        this.selectableId = selectableId;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
    }

    public SelectionRange.Anchor anchorFor(int offset) {
        return new SelectionRange.Anchor(selectableId, offset);
    }
}
