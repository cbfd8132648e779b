/*
 * Abstract data binding base for the hashtag image item layout. It holds the layout's three views
 * and inflates the layout through the data binding runtime. The three inflate overloads chain down
 * to the one that takes a component. That one calls inflateInternal with the fixed layout and
 * casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;
import com.elvovik.ui.widget.imageview.RoundedImageView;

/**
 * Data binding base for main_follow_hashtag_item, a hashtag image with its title. container is the
 * root layout and thumbnailImage the image view, under the names some callers use.
 */
public abstract class ImageTitleBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RoundedImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final RoundedImageView thumbnailImage;

  protected ImageTitleBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, RoundedImageView imageView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.titleText = titleText;
    // container and thumbnailImage refer to the same objects as rootLayout and imageView, so
    // either name reaches the same view.
    this.container = rootLayout;
    this.thumbnailImage = imageView;
  }

  @NonNull
  public static ImageTitleBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root gets no layout parameters from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTitleBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes whatever default component is set on DataBindingUtil; null is allowed here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ImageTitleBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns the binding the runtime creates for this layout, and the cast
    // requires it to be a subclass of this type.
    return (ImageTitleBaseBinding) ViewDataBinding.inflateInternal(
        inflater, R.layout.main_follow_hashtag_item, root, attachToRoot, component);
  }
}
