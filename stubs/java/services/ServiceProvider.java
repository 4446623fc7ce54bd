// Stand-in for a library service interface that the coroutines library finds through
// ServiceLoader (as its main-dispatcher factory).
package services;

public interface ServiceProvider {
}
