/*
 * Data binding for a title item. Its root FrameLayout doubles as the superclass's container field,
 * and tv_title is its only id-mapped child. No expressions are bound, so executeBindings only
 * clears the flag that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public class ItemTitleBinding extends ContainerTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.tv_title, 1);
  }

  private long dirtyFlags = -1;

  public ItemTitleBinding(DataBindingComponent bindingComponent, View root) {
    // Two slots: index 0 is the root and index 1 comes from the single id entry.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2,
                 sIncludes, sViewsWithIds));
  }
  private ItemTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[0]
        , (android.widget.TextView) bindings[1]
        );
    // No separate root field is kept; clearing the container's tag clears the root's binding tag,
    // and setRootTag then ties this binding to it.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Marks one pending pass so hasPendingBindings returns true until executeBindings clears it.
      dirtyFlags = 1;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      dirtyFlags = 0;
    }
  }
}
