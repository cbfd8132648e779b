/*
 * Concrete data binding for a sticker panel layout. The layout has a tab bar and a ViewPager2, a
 * count area with a Lottie animation view, storage and item counters, a send button and a reward
 * container. The constructor collects the fifteen mapped views plus the root into an array and
 * passes them to BaseStickerBinding in that class's parameter order. It then marks itself dirty
 * and requests a rebind. No variables or observed fields are bound, so each rebind only clears the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public class StickerTabBinding extends BaseStickerBinding  {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Id-to-slot table read by mapBindings. Slots run from 1 to 15 and slot 0 holds the root, so the
   * array needs 16 entries.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.cl_main_sticker_container, 1);
    sViewsWithIds.put(R.id.tab_sticker_category, 2);
    sViewsWithIds.put(R.id.viewpager_sticker, 3);
    sViewsWithIds.put(R.id.view_background, 4);
    sViewsWithIds.put(R.id.view_spoon, 5);
    sViewsWithIds.put(R.id.lottie_spoon, 6);
    sViewsWithIds.put(R.id.tv_spoon_count, 7);
    sViewsWithIds.put(R.id.iv_arrow, 8);
    sViewsWithIds.put(R.id.ll_storage, 9);
    sViewsWithIds.put(R.id.iv_item_store, 10);
    sViewsWithIds.put(R.id.iv_storage_new, 11);
    sViewsWithIds.put(R.id.tv_item_count, 12);
    sViewsWithIds.put(R.id.iv_item_arrow, 13);
    sViewsWithIds.put(R.id.btn_send_spoon, 14);
    sViewsWithIds.put(R.id.fl_reward_sticker_container, 15);
  }

  private long mDirtyFlags = 0xffffffffffffffffL;

  public StickerTabBinding(DataBindingComponent bindingComponent, View root) {
    // The 16 must exceed the largest slot in sViewsWithIds, since mapBindings writes each view it
    // finds at that view's slot.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
  }
  private StickerTabBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Arguments follow the superclass parameter order, not slot order: slot 14, the send button,
    // comes first and slot 0, the root, comes second.
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[14]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (android.widget.FrameLayout) bindings[15]
        , (android.widget.ImageView) bindings[8]
        , (android.widget.ImageView) bindings[13]
        , (android.widget.ImageView) bindings[10]
        , (android.widget.ImageView) bindings[11]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
        , (com.airbnb.lottie.LottieAnimationView) bindings[6]
        , (com.google.android.material.tabs.TabLayout) bindings[2]
        , (android.widget.TextView) bindings[12]
        , (android.widget.TextView) bindings[7]
        , (android.view.View) bindings[4]
        , (android.view.View) bindings[5]
        , (androidx.viewpager2.widget.ViewPager2) bindings[3]
        );
    // rootLayout is the inherited field set from slot 0. Clearing its tag removes the layout tag
    // data binding used to find it, and setRootTag links this binding to the root view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return  false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0x0L;
    }
  }
}
