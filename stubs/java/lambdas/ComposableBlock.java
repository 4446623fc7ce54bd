// Stand-in for a compiled Compose content lambda (modifier materialiser): runs on a composer.
package lambdas;

import androidx.compose.runtime.Composer;

import r0.o2_2;

public interface ComposableBlock {
    void invoke(o2_2 scope, Composer composer, int changed);
}
