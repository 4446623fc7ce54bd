// Stand-in for the one implementation of services.ServiceProvider that the app bundles.
package providers;

import services.ServiceProvider;

public final class DefaultServiceProvider implements ServiceProvider {
}
