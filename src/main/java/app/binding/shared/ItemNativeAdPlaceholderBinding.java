/*
 * Wraps the root view of the item_native_ad_placeholder resource so that a caller can inflate it
 * or bind an existing view, and then read the root back. It keeps no references to any child view.
 */
package app.binding.shared;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ItemNativeAdPlaceholderBinding {
  @NonNull
  private final View rootView;

  private ItemNativeAdPlaceholderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNativeAdPlaceholderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching and returned as is. If attachToParent is true, the
    // root is added to parent by hand, so parent must be non-null whenever that flag is set.
    View root = inflater.inflate(co.elvovik.R.layout.item_native_ad_placeholder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNativeAdPlaceholderBinding bind(@NonNull View rootView) {
    // Fails fast with the parameter name, so a null root never reaches the private constructor.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemNativeAdPlaceholderBinding((View) rootView);
  }
}
