// Stand-in for a Compose UI node setter (T.(V) -> Unit): sets a value on a layout node.
package nodes;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public interface NodeSetter extends Function2<Object, Integer, Unit> {
}
