/*
 * Declares typed fields for the ten views of the mailbox dialog layout and inflates that layout
 * through the data binding library. The library returns a concrete subclass that holds the binding
 * logic. Once inflate returns, callers reach the card, images and texts directly through these
 * final fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;
import co.elvovik.view.common.view.SpoonImageView;

public abstract class MailboxDialogBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageView avatarImage;

  /**
   * Typed as the app's own SpoonImageView, so the matching view in the layout must be of that
   * class for the assignment to hold.
   */
  @NonNull
  public final SpoonImageView logoImage;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final ImageView closeImage;

  protected MailboxDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, ImageView avatarImage, SpoonImageView logoImage,
      LinearLayout contentLayout, TextView titleText, TextView messageText, TextView dateText,
      TextView countText, TextView actionText, ImageView closeImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.avatarImage = avatarImage;
    this.logoImage = logoImage;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.messageText = messageText;
    this.dateText = dateText;
    this.countText = countText;
    this.actionText = actionText;
    this.closeImage = closeImage;
  }

  @NonNull
  public static MailboxDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to DataBindingUtil's default component, which is null unless the app registered
    // one, so plain callers need not pass it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static MailboxDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passes attachToRoot through, so when it is true the library adds the inflated view to root
    // itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_mailbox_dialog, root, attachToRoot, component);
  }
}
