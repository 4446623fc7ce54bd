// Stand-in for a library's component registry entry: the value registered for a component class.
package components;

public class ComponentEntry {
}
