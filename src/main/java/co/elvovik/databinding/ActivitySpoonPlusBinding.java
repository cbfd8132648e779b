/*
 * Binds the activity_spoon_plus layout: two images, two text views, a progress bar and a button
 * under a ConstraintLayout root. inflate creates the tree and passes it to bind, the only path to
 * the private constructor. bind checks the six views in a fixed order and throws on the first
 * absent one, so any binding it returns has all fields non-null.
 */
package co.elvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for activity_spoon_plus.
 */
public final class ActivitySpoonPlusBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final Button subscribeButton;

  /**
   * Only called from bind after every lookup succeeded.
   */
  private ActivitySpoonPlusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView backButton, @NonNull ImageView bannerImage, @NonNull TextView infoText,
      @NonNull TextView priceText, @NonNull ProgressBar progressLoading,
      @NonNull Button subscribeButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bannerImage = bannerImage;
    this.infoText = infoText;
    this.priceText = priceText;
    this.progressLoading = progressLoading;
    this.subscribeButton = subscribeButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpoonPlusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpoonPlusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attaching happens through addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_spoon_plus, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpoonPlusBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block so any failed lookup can jump straight to the shared error path with id
    // still naming that view.
    missingId: {
      id = R.id.back_button;
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.banner_image;
      ImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      // Each lookup result is cast to the declared type on assignment; a layout element of another
      // class makes bind throw ClassCastException instead of reporting a missing view.
      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.progress_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, id);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.subscribe_button;
      Button subscribeButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeButton == null) {
        break missingId;
      }

      // Requires the root to be a ConstraintLayout; the cast throws otherwise.
      return new ActivitySpoonPlusBinding((ConstraintLayout) rootView, backButton, bannerImage,
          infoText, priceText, progressLoading, subscribeButton);
    }
    // Example: if price_text is missing, back_button, banner_image and info_text are found first,
    // and the message names price_text; progress_loading and subscribe_button are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
