// Stand-in for Sentry's scope implementation (io.sentry.Scope): its tags, kept in a map.
package io.sentry;

import java.util.HashMap;
import java.util.Map;

public final class Scope implements IScope {
    private final Map<String, String> tags = new HashMap<>();

    @Override
    public Map<String, String> getTags() {
        return tags;
    }
}
