// Stand-in for Compose's SkippableUpdater under its compiled name: the composer an update block
// of a layout node runs on.
package r0;

import androidx.compose.runtime.Composer;

public final class o2_2 {
    public final Composer composer;

    public o2_2(Composer composer) {
        this.composer = composer;
    }
}
