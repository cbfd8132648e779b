/*
 * Concrete data binding for the main live-list screen: seventeen slots, the root, fifteen views
 * and one included ImageTextBinding, are mapped and passed to the FragmentMainLiveListBinding
 * base. The included binding is local field 0 and is invalidated, checked for pending work, given
 * the lifecycle owner and executed together with this one. setLoading stores the flag and sets bit
 * 0x2; executeBindings then hides the included layout's root while loading and shows it otherwise.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.elvovik.R;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Data binding for fragment_main_live_list, the live list with its empty state.
 */
public class UserFilterBinding extends FragmentMainLiveListBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(17);
    // view_empty_list is the one include under the root and fills slot 16, cast to
    // ImageTextBinding in the constructor.
    sIncludes.setIncludes(0, new String[] {"view_empty_list"},
        new int[] {16},
        new int[] {R.layout.view_empty_list});
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Bits 0x1 up to 0x2 mark the included bindings, then the variables; 0x4 is a full rebind.
   */
  private long mDirtyFlags = -1L;

  public UserFilterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
  }

  private UserFilterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field count 1 reserves the observable slot for the included binding that onFieldChange
    // maps to bit 0x1.
    super(bindingComponent, root, 1, (AppBarLayout) bindings[1], (CoordinatorLayout) bindings[2],
        (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[4], (ImageView) bindings[5],
        (ImageView) bindings[6], (ImageView) bindings[7], (ImageView) bindings[8],
        (RecyclerView) bindings[9], (RecyclerView) bindings[10], (SwipeRefreshLayout) bindings[11],
        (Toolbar) bindings[12], (TextView) bindings[13], (TextView) bindings[14],
        (TextView) bindings[15], (ImageTextBinding) bindings[16]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.appBar.setTag(null);
    this.coordinatorLayout.setTag(null);
    this.contentLayout.setTag(null);
    this.emptyLayout.setTag(null);
    this.ivBackground.setTag(null);
    this.ivBackgroundCover.setTag(null);
    this.ivPreview.setTag(null);
    this.ivSkeleton.setTag(null);
    this.rvList.setTag(null);
    this.rvFeatured.setTag(null);
    this.swipeRefresh.setTag(null);
    this.toolbar.setTag(null);
    this.tvTitle.setTag(null);
    this.tvSubtitle.setTag(null);
    this.tvEmpty.setTag(null);
    // Registering the include has to follow the super call, since emptyBinding is a base field set
    // there.
    setContainedBinding(this.emptyBinding);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Only the full-rebind bit 0x4 remains, and the 0x6 mask in executeBindings matches it, so
      // the first pass sets the empty view's visibility.
      mDirtyFlags = 0x4L;
    }
    this.emptyBinding.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (this.emptyBinding.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 15 is loading, the same id the all-results binding uses; a null value throws
    // NullPointerException when unboxed.
    if (15 == variableId) {
      setLoading((Boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLoading(boolean value) {
    this.loading = value;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    this.emptyBinding.setLifecycleOwner(lifecycleOwner);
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
    // the empty message shows until the list has lives
    if ((dirtyFlags & 0x6L) != 0) this.emptyBinding.getRoot().setVisibility(loading ? View.GONE : View.VISIBLE);
    // The included binding's own pass runs after its root's visibility is set.
    executeBindingsOn(this.emptyBinding);
  }
}
