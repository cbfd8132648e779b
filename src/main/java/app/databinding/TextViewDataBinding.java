/*
 * Base for data bindings whose layout exposes a single TextView; subclasses pass that view through
 * the protected constructor along with the binding component and root.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextViewDataBinding extends ViewDataBinding {
  public final TextView textView;

  protected TextViewDataBinding(Object bindingComponent, View root, int localFieldCount,
      TextView textView) {
    super(bindingComponent, root, localFieldCount);
    this.textView = textView;
  }
}
