/*
 * Abstract data-binding base for the content_live_top_fan layout, declaring no views or variables
 * beyond the root that ViewDataBinding itself holds. Both inflate overloads end in inflateInternal
 * with that layout id and cast the result to this type. The three-argument form fills in the
 * default binding component, which may be null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

/**
 * Data binding base for content_live_top_fan, the block that FanTopLayout adds for its top fans.
 */
public abstract class ContentLiveTopBinding extends ViewDataBinding {
  protected ContentLiveTopBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ContentLiveTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ContentLiveTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ContentLiveTopBinding) ViewDataBinding.inflateInternal(
        inflater, R.layout.content_live_top_fan, root, attachToRoot, component);
  }
}
