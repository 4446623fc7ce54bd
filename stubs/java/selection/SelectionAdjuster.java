// Stand-in for Compose text selection's adjustment rule: turns a selection snapshot into a range.
package selection;

public interface SelectionAdjuster {
    SelectionRange adjust(SelectionSnapshot snapshot);
}
