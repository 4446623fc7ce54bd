// Stand-in for Sentry's scope (io.sentry.IScope): the tags the events of a hub carry.
package io.sentry;

import java.util.Map;

public interface IScope {
    Map<String, String> getTags();
}
