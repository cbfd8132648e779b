/*
 * Abstract data-binding holder for a cast cover view with a cover image and a title. Its static
 * inflate methods build the renewal_view_cast_cover layout through the data binding library and
 * return the binding it creates.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public abstract class RenewalViewCastCoverBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView title;

  protected RenewalViewCastCoverBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageView coverImage, @NonNull TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.title = title;
  }

  @NonNull
  public static RenewalViewCastCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the library's default binding component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RenewalViewCastCoverBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout, attaching to root only if attachToRoot is true. It
    // returns the binding the library has registered for that layout.
    return ViewDataBinding.<RenewalViewCastCoverBinding>inflateInternal(inflater, R.layout.renewal_view_cast_cover, root, attachToRoot, component);
  }
}
