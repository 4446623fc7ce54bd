// Stand-in for a library's feature switch: Callback is told whether a feature is enabled.
package features;

public final class FeatureGate {
    public interface Callback {
        void onResult(boolean enabled);
    }
}
