/*
 * Abstract data-binding base that adds no views and tells ViewDataBinding to track 0 local fields.
 */
package bindings;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseListBinding extends ViewDataBinding {
  public BaseListBinding(Object _bindingComponent, View _root) {
      super(_bindingComponent, _root, 0);
    }
}
