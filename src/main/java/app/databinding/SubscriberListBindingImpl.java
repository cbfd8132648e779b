/*
 * Concrete data binding for the subscribers screen: ten slots, the root plus nine views, are
 * mapped and passed to the FragmentMySubscribersBinding base, with no included layouts. The one
 * variable is refreshing; setRefreshing stores it, sets bit 0x1, notifies id 20 and requests a
 * rebind, and executeBindings copies it onto the SwipeRefreshLayout when that bit or the
 * full-rebind bit 0x2 is set.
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
 * Data binding for fragment_my_subscribers. refreshing drives the swipe refresh indicator.
 */
public class SubscriberListBindingImpl extends FragmentMySubscribersBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Bits 0x1 up to 0x1 mark the included bindings, then the variables; 0x2 is a full rebind.
   */
  private long mDirtyFlags = -1L;

  public SubscriberListBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 10 matches the slots the private constructor reads, 0 through 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private SubscriberListBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0,
        (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
        (android.view.View) bindings[2], (androidx.constraintlayout.widget.Group) bindings[3],
        (android.widget.ImageView) bindings[4], (android.widget.ProgressBar) bindings[5],
        (androidx.recyclerview.widget.RecyclerView) bindings[6],
        (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[7],
        (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[9]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.layout.setTag(null);
    this.divider.setTag(null);
    this.group.setTag(null);
    this.imageView.setTag(null);
    this.progressBar.setTag(null);
    this.recyclerView.setTag(null);
    this.swipeRefresh.setTag(null);
    this.titleText.setTag(null);
    this.countText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // The full-rebind bit 0x2 replaces any pending bits; since executeBindings masks with 0x3,
      // it alone is enough to push mRefreshing to the view.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (20 == variableId) {
      setRefreshing((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setRefreshing(boolean value) {
    this.mRefreshing = value;
    synchronized (this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(20);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 there is nothing observed here, and every call returns false.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Example: setRefreshing(true) leaves dirtyFlags 0x1, 0x1 & 0x3 is non-zero and the indicator
    // starts; a pass with no bits set leaves the indicator as it is.
    if ((dirtyFlags & 0x3L) != 0) {
      this.swipeRefresh.setRefreshing(mRefreshing);
    }
  }
}
