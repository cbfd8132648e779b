/*
 * Concrete binding, with no variables, for a layout holding two ID-tagged text views. The public
 * constructor uses mapBindings to collect three views into an array: the root at slot 0 and the
 * two text views at slots 1 and 2. Those slots are then handed to the parent binding. Because the
 * layout binds nothing, setVariable returns true for any id, onFieldChange never reports a change,
 * and executeBindings only clears the dirty flags set by invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public class FollowButtonsBinding extends FollowButtonBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  private final ConstraintLayout root;

  private long dirtyFlags;

  static {
    // These slot numbers must match the array indexes the private constructor casts. Slot 0 is
    // reserved for the root.
    sViewsWithIds.put(R.id.tv_btn_follow, 1);
    sViewsWithIds.put(R.id.tv_btn_following, 2);
  }

  public FollowButtonsBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private FollowButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[2]
        );
    // -1L marks every bit dirty. The invalidateAll call below then narrows it to the single bit
    // 0x1L.
    this.dirtyFlags = -1L;
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    // Clears the tag the root carried in the layout. setRootTag then records this binding on the
    // root view.
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Only clears the flags. There are no expressions to evaluate, so a rebind changes no view.
      this.dirtyFlags = 0;
    }
  }
}
