// Stand-in for a library's version component: an Extractor reads a version text from a context.
package versioning;

import android.content.Context;

public final class VersionComponent {
    public interface Extractor {
        String extract(Context context);
    }
}
