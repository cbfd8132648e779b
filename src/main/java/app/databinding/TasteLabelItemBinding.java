/*
 * Binds the choice_taste_label_item layout's frame and text label, inflated through the data
 * binding library. It has no bindable variables, so callers set the label's text directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public abstract class TasteLabelItemBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final TextView textLabel;

  protected TasteLabelItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, TextView textLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.textLabel = textLabel;
  }

  @NonNull
  public static TasteLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil's default component, which is null unless one was registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TasteLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The library's result is cast to this type on return, so a layout bound to another class
    // fails here.
    return ViewDataBinding.inflateInternal(inflater, R.layout.choice_taste_label_item, root, attachToRoot, component);
  }
}
