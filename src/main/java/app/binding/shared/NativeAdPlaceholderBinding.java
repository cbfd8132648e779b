/*
 * Declares a native ad placeholder with a container and a visibility flag. Static inflate methods
 * load native_ad_placeholder through the data binding utilities, and the subclass decides which
 * part is shown based on the flag.
 */
package app.binding.shared;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class NativeAdPlaceholderBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout container;
  /**
   * Stores the last visible value for subclasses to apply when they rebind.
   */
  protected boolean mVisible;
  protected NativeAdPlaceholderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
  /**
   * Implementations record the flag and request a rebind.
   */
  public abstract void setVisible(boolean Visible);
  @NonNull
  public static NativeAdPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  @Deprecated
  public static NativeAdPlaceholderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library inflates the layout and returns the binding built for it.
    return inflateInternal(inflater, co.elvovik.R.layout.native_ad_placeholder, root, attachToRoot, component);
  }
}
