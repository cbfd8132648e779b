/*
 * Concrete data binding for a search result list that switches between a recycler and an included
 * no-result view, depending on a refreshing flag. It maps the tree into a 4-slot array, passes the
 * slots up, links the include and invalidates. executeBindings then sets visibilities from the
 * dirty bits. When refreshing is true the recycler is GONE and the include root is VISIBLE; when
 * false, both are reversed.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.elvovik.R;

/**
 * UI 형식 상속 클래스
 */
public class CastSearchBinding extends SearchAfterCastBinding {
  private static final IncludedLayouts sIncludes;

  private static final SparseIntArray sViewIds;

  static {
    // The include sits in slot 0, the root layout, and its binding lands in slot 2.
    // sl_refresh_cast maps to slot 3, and slot 1 (the recycler) comes from the layout's tag.
    sIncludes = new IncludedLayouts(4);
    sIncludes.setIncludes(
        0,
        new String[] {"view_search_no_result"},
        new int[] {2},
        new int[] { R.layout.view_search_no_result});
    sViewIds = new SparseIntArray();
    sViewIds.put(R.id.sl_refresh_cast, 3);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  public CastSearchBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewIds));
  }

  private CastSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The slot casts must match the superclass constructor; a view of another type at a slot
    // throws ClassCastException here.
    super(bindingComponent, root, 1
        , (RecyclerView) bindings[1]
        , (SwipeRefreshLayout) bindings[3]
        , (ImageBindingBase) bindings[2]
        );
    this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.recyclerView.setTag(null);
    setContainedBinding(this.viewEmpty);
    setRootTag(root);
    // Replaces the all-ones initial flags with the invalidate-all bit and schedules the first
    // pass.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x4L;
    }
    // The include keeps its own dirty state and must be invalidated too.
    viewEmpty.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (viewEmpty.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the include, is observed. Other ids return false and cause no rebind.
    switch (localFieldId) {
      case 0 :
        return onImageBindingChanged((ImageBindingBase) object, fieldId);
    }
    return false;
  }
  private boolean onImageBindingChanged(ImageBindingBase ImageBinding, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized (this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Variable id 20 is the refreshing flag. A null value fails on unboxing with
    // NullPointerException, and other ids return false.
    if (20 == variableId) {
      setRefreshing((boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRefreshing(boolean Refreshing) {
    this.mIsRefreshing = Refreshing;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    // Tells observers that property 20 changed before scheduling the pass.
    notifyPropertyChanged(20);
    super.requestRebind();

  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Flags are read and cleared under the lock, so a change made during the pass sets new bits
    // for the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean isRefreshing = this.mIsRefreshing;
    int isRefreshingViewVisibleInvisible = 0;
    int isRefreshingViewVisibleInvisible1 = 0;

    // Example: setRefreshing(true) sets 0x2, and 0x2 & 0x6 is non-zero, so the recycler is set
    // GONE and the no-result root VISIBLE. A change in the include alone (0x1) skips this block.
    if((dirtyFlags & 0x6L) != 0) {

      if ((dirtyFlags & 0x6L) != 0) {
        if(isRefreshing) {
          dirtyFlags |= 0x10L;
          dirtyFlags |= 0x40L;
        } else {
          dirtyFlags |= 0x8L;
          dirtyFlags |= 0x20L;
        }
      }
      isRefreshingViewVisibleInvisible = ((isRefreshing) ? (View.VISIBLE) : (View.GONE));
      isRefreshingViewVisibleInvisible1 = ((isRefreshing) ? (View.GONE) : (View.VISIBLE));
    }
    // batch finished
    if ((dirtyFlags & 0x6L) != 0) {
      this.recyclerView.setVisibility(isRefreshingViewVisibleInvisible1);
      this.viewEmpty.getRoot().setVisibility(isRefreshingViewVisibleInvisible);
    }
    // The include's bindings run on every pass, whatever bits were set.
    executeBindingsOn(this.viewEmpty);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
        flag 0 (0x1L): emptyView
        flag 1 (0x2L): isRefreshing
        flag 2 (0x4L): invalidate all
        flag 3-6 (0x8L-0x40L): isRefreshing visibility branches
      flag mapping end*/
}
