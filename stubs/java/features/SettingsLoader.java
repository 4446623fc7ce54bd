// Stand-in for a library's settings loader: Listener hears of the load's outcome.
package features;

public final class SettingsLoader {
    public static final SettingsLoader INSTANCE = new SettingsLoader();

    public interface Listener {
        void onError();
    }
}
