// Stand-in for Compose text selection's layout snapshot: the current info and its cross status
// (1 crossed, 2 not crossed, 3 collapsed).
package selection;

public final class SelectionSnapshot {
    public final SelectionInfo info;

    public SelectionSnapshot(SelectionInfo info) {
        this.info = info;
    }

    public int crossStatus() {
        if (info.startOffset == info.endOffset) {
            return 3;
        }
        return info.startOffset > info.endOffset ? 1 : 2;
    }
}
