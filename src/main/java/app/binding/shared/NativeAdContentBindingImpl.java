/*
 * Locates the six ad content views inside a NativeAdView root and hands them to the parent class
 * fields. No variable drives these views, so each rebind only resets the dirty flags.
 */
package app.binding.shared;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.elvovik.ui.widget.imageview.RoundedImageView;

public class NativeAdContentBindingImpl extends NativeAdContentBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each view id maps to a slot in the bindings array, and slot 0 holds the root. For example,
    // call_to_action lands in slot 1.
    sViewsWithIds.put(co.elvovik.R.id.call_to_action, 1);
    sViewsWithIds.put(co.elvovik.R.id.avatar_image, 2);
    sViewsWithIds.put(co.elvovik.R.id.price_text, 3);
    sViewsWithIds.put(co.elvovik.R.id.headline_text, 4);
    sViewsWithIds.put(co.elvovik.R.id.advertiser_text, 5);
    sViewsWithIds.put(co.elvovik.R.id.body_text, 6);
  }

  // views
  @NonNull
  private final NativeAdView nativeAdView;
  private long mDirtyFlags = -1L;

  public NativeAdContentBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Seven slots are filled: the root plus the six mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private NativeAdContentBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slots are passed in constructor parameter order. Slot 2 becomes avatarImage, 4 headlineText,
    // 6 bodyText, 1 callToActionText, 5 advertiserText and 3 priceText.
    super(bindingComponent, root, 0, (RoundedImageView) bindings[2], (TextView) bindings[4],
        (TextView) bindings[6], (TextView) bindings[1], (TextView) bindings[5],
        (TextView) bindings[3]);
    this.nativeAdView = (NativeAdView) bindings[0];
    // Clears the tag on the root ad view after lookup.
    this.nativeAdView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // The flags start at -1, so the binding reports pending work until the first executeBindings
      // sets them to zero.
      if (mDirtyFlags != 0L) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound here, so the only effect is clearing the pending state.
      mDirtyFlags = 0;
    }
  }
}
