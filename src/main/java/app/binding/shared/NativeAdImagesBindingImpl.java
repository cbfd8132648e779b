/*
 * Locates six image views under a ConstraintLayout root and accepts the visible variable. Every
 * rebind only clears the dirty flags, because no view here reads mVisible.
 */
package app.binding.shared;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import res.BR;

public class NativeAdImagesBindingImpl extends NativeAdImagesBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Maps ids to bindings slots, with slot 0 reserved for the root. This table decides which
    // array entry each image field receives in the constructor.
    sViewsWithIds.put(co.elvovik.R.id.image4, 1);
    sViewsWithIds.put(co.elvovik.R.id.avatar_image, 2);
    sViewsWithIds.put(co.elvovik.R.id.image6, 3);
    sViewsWithIds.put(co.elvovik.R.id.image1, 4);
    sViewsWithIds.put(co.elvovik.R.id.image5, 5);
    sViewsWithIds.put(co.elvovik.R.id.image3, 6);
  }

  // views
  @NonNull
  private final ConstraintLayout constraintRoot;
  private long mDirtyFlags = -1L;

  public NativeAdImagesBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private NativeAdImagesBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Following the table above, image1 comes from slot 4, image2 from slot 2, image3 from slot 6,
    // image4 from slot 1, image5 from slot 5 and image6 from slot 3.
    super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[2],
        (ImageView) bindings[6], (ImageView) bindings[1], (ImageView) bindings[5], (ImageView) bindings[3]);
    this.constraintRoot = (ConstraintLayout) bindings[0];
    this.constraintRoot.setTag(null);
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
      // Sets the flags to 2, so hasPendingBindings returns true until the next executeBindings.
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Only the visible id is handled. The value is unboxed to boolean, so a null or non-Boolean
    // object throws. Any other id returns false.
    if (BR.visible == variableId) {
      setVisible((boolean) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public void setVisible(boolean Visible) {
    // Only stores the value. No dirty bit is set and no rebind is requested.
    this.mVisible = Visible;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
