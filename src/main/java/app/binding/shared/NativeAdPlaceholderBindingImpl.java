/*
 * Shows either the container or an included placeholder image layout, based on the visible
 * variable. The parent binding owns the included binding. It forwards invalidation, pending-state
 * checks and rebinds to the child, so one executeBindings pass updates both layouts.
 */
package app.binding.shared;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.BR;

public class NativeAdPlaceholderBindingImpl extends NativeAdPlaceholderBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Three binding slots are reserved: the root, the container and the included layout.
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The include found under slot 0 (the root) with this tag is bound from
    // view_ad_native_placeholder and stored in slot 2.
    sIncludes.setIncludes(0, new String[]{"view_ad_native_placeholder"},
        new int[]{2}, new int[]{co.elvovik.R.layout.view_ad_native_placeholder});
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final NativeAdImagesBinding includedPlaceholder;
  private long mDirtyFlags = -1L;

  public NativeAdPlaceholderBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private NativeAdPlaceholderBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (LinearLayout) bindings[1]);
    this.container.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Slot 2 holds the child binding, not a view. Registering it ties the child's lifecycle and
    // rebinds to this binding.
    this.includedPlaceholder = (NativeAdImagesBinding) bindings[2];
    setContainedBinding(this.includedPlaceholder);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) return true;
    }
    // Also reports pending work when only the included binding is dirty.
    if (includedPlaceholder.hasPendingBindings()) return true;
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 2L;
    }
    // Invalidates the child as well, so a full refresh reaches both layouts.
    includedPlaceholder.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    if (BR.visible == variableId) {
      setVisible((boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVisible(boolean Visible) {
    this.mVisible = Visible;
    synchronized (this) {
      // Bit 1 records the changed visible value without dropping a pending full refresh bit.
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(BR.visible);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are read and reset atomically, so a concurrent setVisible schedules another
      // pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean Visible = mVisible;
    int VisibleViewGONEViewVISIBLE = 0;
    int VisibleViewVISIBLEViewGONE = 0;

    if ((dirtyFlags & 3L) != 0) {
      if ((dirtyFlags & 3L) != 0) {
        if (Visible) {
          dirtyFlags |= 8L;
          dirtyFlags |= 32L;
        } else {
          dirtyFlags |= 4L;
          dirtyFlags |= 16L;
        }
      }

      // With Visible true, the container is VISIBLE and the included placeholder GONE. With false,
      // the placeholder shows and the container hides.
      VisibleViewGONEViewVISIBLE = (Visible) ? View.GONE : View.VISIBLE;

      VisibleViewVISIBLEViewGONE = (Visible) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 3L) != 0) {
      this.container.setVisibility(VisibleViewVISIBLEViewGONE);
      this.includedPlaceholder.getRoot().setVisibility(VisibleViewGONEViewVISIBLE);
    }
    // Runs the child's pending bindings in the same pass. This runs even when neither dirty bit is
    // set here, so child-only changes still apply.
    ViewDataBinding.executeBindingsOn(includedPlaceholder);
  }
}
