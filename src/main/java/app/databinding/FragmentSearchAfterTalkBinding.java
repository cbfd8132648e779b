/*
 * Binds the talk search result layout and its included no-result layout, and switches between them
 * from one boolean, searchEnabled. The static IncludedLayouts tells mapBindings that view index 3
 * is an include of view_search_no_result. bindings[3] is therefore a binding of its own, and it is
 * registered as local field 0 through setContainedBinding. setSearchEnabled marks bit 0x2 and asks
 * for a rebind. executeBindings then shows either the included root or the result list, never
 * both, and runs the included binding's pending work. invalidateAll, hasPendingBindings and
 * setLifecycleOwner each forward to the included binding too.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.elvovik.R;

/**
 * Data binding for fragment_search_after_talk. searchEnabled, set while the result is empty, shows
 * the empty state in place of the list.
 */
public class FragmentSearchAfterTalkBinding extends SearchAfterTalkBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // One include inside the root (view index 0). The parallel arrays give its tag, its view index
    // (3) and its layout resource.
    sIncludes.setIncludes(0, new String[] {"view_search_no_result"},
        new int[] {3},
        new int[] {R.layout.view_search_no_result});
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Bits 0x1 up to 0x2 mark the included bindings, then the variables; 0x4 is a full rebind.
   */
  private long mDirtyFlags = -1L;

  public FragmentSearchAfterTalkBinding(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private FragmentSearchAfterTalkBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Here the refresh layout is index 2 and the include is index 3, the reverse of the live
    // search layout.
    super(bindingComponent, root, 1, (RecyclerView) bindings[1], (SwipeRefreshLayout) bindings[2],
        (ImageBindingBase) bindings[3]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.resultList.setTag(null);
    this.refreshLayout.setTag(null);
    // Registers the included binding as a child, so its changes reach onFieldChange and
    // executeBindingsOn runs it.
    setContainedBinding(this.emptyState);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    // A full rebind also invalidates the included binding, so both are refreshed together.
    this.emptyState.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // This binding is checked first; the included binding counts as pending even when these flags
    // are clear.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (this.emptyState.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 13 is searchEnabled. The value is unboxed, so it must be a non-null Boolean.
    if (13 == variableId) {
      setSearchEnabled((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSearchEnabled(boolean value) {
    this.searchEnabled = value;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    // Observers of id 13 are told before the rebind request.
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.emptyState.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field k is the k-th included binding; any change of it marks its bit.
    if (localFieldId < 1 && fieldId == 0) {
      synchronized (this) {
        // With one local field only id 0 gets through, and it sets bit 0x1.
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
    // Mask 0x6 is the searchEnabled bit plus the full-rebind bit, so bit 0x1 from the included
    // binding alone skips this block. Example: setSearchEnabled(false) gives 0x2, so the empty
    // state becomes GONE and resultList VISIBLE.
    if ((dirtyFlags & 0x6L) != 0) {
      this.emptyState.getRoot().setVisibility(searchEnabled ? View.VISIBLE : View.GONE);
      this.resultList.setVisibility(!searchEnabled ? View.VISIBLE : View.GONE);
    }
    // The included binding's work runs whatever bits were taken, so its own changes still apply.
    executeBindingsOn(this.emptyState);
  }
}
