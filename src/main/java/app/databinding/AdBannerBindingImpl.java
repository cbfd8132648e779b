/*
 * Data-binding implementation for a layout whose only mapped child is the ad banner view. It
 * declares no variables and binds nothing, so its dirty flag only records whether a pass is
 * pending. The constructor maps the view tree into a two-slot array, hands the root and the banner
 * to the superclass, then invalidates to schedule the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

import com.elvovik.ui.widget.ad.AdBannerView;

public class AdBannerBindingImpl extends LiveAdvertiseBinding {

  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  private static final SparseIntArray VIEW_IDS = new SparseIntArray();

  static {
    // The banner is found by id and stored at slot 1 of the array that mapBindings fills. Slot 0
    // is cast as the root layout.
    VIEW_IDS.put(R.id.v_adBanner, 1);
  }

  /**
   * Starts at -1, so hasPendingBindings reports true before any pass. invalidateAll sets it to 1
   * and executeBindings clears it to 0.
   */
  private long dirtyFlags1 = -1L;

  public AdBannerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags1 != 0L;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags1 = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags1 = 0;
    }
  }

  private AdBannerBindingImpl(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
    super(
        bindingComponent,
        root,
        0,
        (ConstraintLayout)
            bindings[0],
        (AdBannerView)
            bindings[1]

    );
    // Clears the tag that data binding used to locate the root while mapping. setRootTag then
    // attaches this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

}
