/*
 * Concrete data binding for item_playlist_main_banner with no variables. The constructor maps two
 * views, passes the RoundedImageView to the parent, keeps the ConstraintLayout root, clears their
 * tags and requests a first rebind. The single dirty flag is set by invalidateAll, read by
 * hasPendingBindings and cleared by executeBindings, all under the object's lock.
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
import com.elvovik.ui.widget.imageview.RoundedImageView;

/**
 * Data binding for item_playlist_main_banner, one banner image. No variables.
 */
public class BannerImageBindingImpl extends PlaylistMainBannerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Bits 0x1 up to 0x1 mark nothing; 0x1 is a full rebind.
   */
  private long mDirtyFlags = -1L;

  public BannerImageBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The array has two slots: index 0 is the root ConstraintLayout and index 1 is the rounded
    // image.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private BannerImageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 0 means no observable is watched, so onFieldChange always returns
    // false.
    super(bindingComponent, root, 0, (RoundedImageView) bindings[1]);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.roundedImage.setTag(null);
    // Links the root view to this binding, so the binding can later be looked up from the view.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x1 is the only flag, so this assignment makes the whole binding dirty.
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Returns true from construction onward until executeBindings clears the flag, because the
    // flag starts at -1.
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    // Clears the flag under the same lock that invalidateAll takes, so an invalidate arriving
    // afterwards is still reported as pending.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
  }
}
