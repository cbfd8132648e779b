/*
 * Concrete data binding for the tag-results screen: four slots hold the root, a RecyclerView, a
 * SwipeRefreshLayout and one included ContentBinding, passed to the FragmentSearchAfterTagBinding
 * base. The included binding is tracked as local field 0, and invalidation, the pending check, the
 * lifecycle owner and execution are each forwarded to it. setEnabled records the Boolean and sets
 * bit 0x2; executeBindings clears the dirty bits and then runs the included binding's own pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

/**
 * Data binding for fragment_search_after_tag, the tag results.
 */
public class SearchResultBindingImpl extends FragmentSearchAfterTagBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The single include, list_live_comment_item, hangs off the root and takes slot 3, which the
    // constructor casts to ContentBinding.
    sIncludes.setIncludes(0, new String[] {"list_live_comment_item"},
        new int[] {3},
        new int[] {R.layout.list_live_comment_item});
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Bits 0x1 up to 0x2 mark the included bindings, then the variables; 0x4 is a full rebind.
   */
  private long mDirtyFlags = -1L;

  public SearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private SearchResultBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 1, (androidx.recyclerview.widget.RecyclerView) bindings[1],
        (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[2],
        (app.databinding.ContentBinding) bindings[3]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.list.setTag(null);
    this.swipeRefresh.setTag(null);
    setContainedBinding(this.tagView);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    // The child is invalidated along with this binding so its first pass also binds everything.
    this.tagView.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (this.tagView.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (27 == variableId) {
      // Id 27 is enabled; this setter takes a boxed Boolean, so a null value is stored as it is.
      setEnabled((java.lang.Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEnabled(java.lang.Boolean value) {
    this.mEnabled = value;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(27);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.tagView.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field k is the k-th included binding; any change of it marks its bit.
    if (localFieldId < 1 && fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 1L << localFieldId;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The included binding runs on each pass even when no bit of this binding is set.
    executeBindingsOn(this.tagView);
  }
}
