/*
 * Shows either the thumbnail or the container, never both, based on the visible variable.
 * setVisible stores the value, marks a dirty bit and requests a rebind. executeBindings then reads
 * and clears the flags under a lock and sets both visibilities, and that lock keeps concurrent
 * setters and rebinds consistent.
 */
package app.binding.shared;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.BR;

public class NativeAdLayoutBindingImpl extends NativeAdLayoutBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * There is no id table, so mapBindings finds the three views only through their binding tags.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final LinearLayout rootLayout;

  private long mDirtyFlags = -1L;

  public NativeAdLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Three slots: slot 0 is the root LinearLayout, slot 1 the container and slot 2 the thumbnail.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private NativeAdLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0, (ImageView) bindings[2], (LinearLayout) bindings[1]);
    // Clears the tags that mapBindings used to locate these views.
    this.thumbnail.setTag(null);
    this.container.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 2 marks a full refresh. It is enough for the mask of 3 in executeBindings to apply
      // both visibilities.
      mDirtyFlags = 2L;
    }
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
      // Bit 1 marks the visible value as changed. OR keeps any pending full refresh bit.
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
      // Copies and resets the flags under the lock, so a setVisible arriving during binding marks
      // a new pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean Visible = mVisible;
    int VisibleViewGONEViewVISIBLE = 0;
    int VisibleViewVISIBLEViewGONE = 0;

    // Runs when either bit 1 (visible changed) or bit 2 (full refresh) is set. For example, after
    // invalidateAll the flags are 2, and 2 & 3 is non-zero.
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

      // With Visible true, the thumbnail becomes GONE and the container VISIBLE. With false, it is
      // the reverse, so exactly one of the two views shows.
      VisibleViewGONEViewVISIBLE = (Visible) ? View.GONE : View.VISIBLE;

      VisibleViewVISIBLEViewGONE = (Visible) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 3L) != 0) {
      this.thumbnail.setVisibility(VisibleViewGONEViewVISIBLE);
      this.container.setVisibility(VisibleViewVISIBLEViewGONE);
    }
  }
}
