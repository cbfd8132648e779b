/*
 * Binds a layout whose only view is a text view, which is also the root. It declares no data
 * variables and writes nothing into the view. executeBindings just clears the dirty flags that the
 * constructor's invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SimpleTextBinding extends TextViewDataBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Null because the only view used is the root, slot 0, which needs no id lookup.
   */
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * -1 marks a pending bind from creation. hasPendingBindings reports true until the first
   * executeBindings.
   */
  private long mDirtyFlags = -1L;

  public SimpleTextBinding(DataBindingComponent bindingComponent, View root) {
    // An array of length 1 holds just the root text view.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Only bit 0x1 is used here, since there is no variable to track separately.
        mDirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Returns true for every id without storing the value.
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int branch) {
    return false;
  }

  @Override
  protected void executeBindings() {
    // Clearing the flags is the only work, so hasPendingBindings returns false after the first
    // pass.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }

  private SimpleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
    // The root is the text view itself, which is why slot 0 feeds the parent's textView field.
    this.textView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }
}
