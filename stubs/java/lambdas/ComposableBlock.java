// Stand-in for a compiled Compose content lambda (modifier materialiser): runs on a composer.
package lambdas;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SkippableUpdater;

public interface ComposableBlock {
    void invoke(SkippableUpdater scope, Composer composer, int changed);
}
