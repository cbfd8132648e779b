/*
 * Declares the views of a native ad content layout that callers fill in: an avatar image,
 * headline, body, call to action, advertiser and price. A subclass looks up the concrete views and
 * passes them to the constructor, which stores them in final fields that callers read directly.
 */
package app.binding.shared;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.elvovik.ui.widget.imageview.RoundedImageView;

public abstract class NativeAdContentBinding extends ViewDataBinding {
  @Nullable
  public final RoundedImageView avatarImage;
  @Nullable
  public final TextView headlineText;
  @Nullable
  public final TextView bodyText;
  /**
   * The call to action, advertiser and price views are marked non-null, while the avatar, headline
   * and body may be absent.
   */
  @NonNull
  public final TextView callToActionText;
  @NonNull
  public final TextView advertiserText;
  @NonNull
  public final TextView priceText;

  protected NativeAdContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarImage, TextView headlineText, TextView bodyText,
      TextView callToActionText, TextView advertiserText, TextView priceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.headlineText = headlineText;
    this.bodyText = bodyText;
    this.callToActionText = callToActionText;
    this.advertiserText = advertiserText;
    this.priceText = priceText;
  }
}
