/*
 * Declares a native ad layout with a thumbnail and a container whose visibility depends on a
 * boolean. The static inflate methods load native_ad_layout through the data binding utilities,
 * which return the matching subclass, and the subclass applies the visibility in its rebind.
 */
package app.binding.shared;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class NativeAdLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final LinearLayout container;

  /**
   * Subclasses read this flag when they rebind to choose which of the two views is shown.
   */
  protected boolean mVisible;

  protected NativeAdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView thumbnail, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.thumbnail = thumbnail;
    this.container = container;
  }

  /**
   * Implementations store the flag and schedule a rebind so the views pick it up.
   */
  public abstract void setVisible(boolean visible);

  @NonNull
  public static NativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NativeAdLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Delegates to the library's inflater, which inflates the layout and builds the binding for
    // it. attachToRoot has its usual LayoutInflater meaning.
    return inflateInternal(inflater, co.elvovik.R.layout.native_ad_layout, root, attachToRoot, component);
  }
}
