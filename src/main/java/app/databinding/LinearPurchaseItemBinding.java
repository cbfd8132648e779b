package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class LinearPurchaseItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView badgeHotText;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView payText;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor takes iconImage before badgeHotText, while the fields are declared badge
   * first; bind passes arguments in constructor order.
   */
  private LinearPurchaseItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView badgeHotText, @NonNull TextView payText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.badgeHotText = badgeHotText;
    this.iconImage = iconImage;
    this.payText = payText;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearPurchaseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the root identical whether or not it is
    // attached. A null parent with attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.linear_purchase_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearPurchaseItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Layout IDs differ from field names: iv_icon becomes iconImage, tv_badge_hot becomes
      // badgeHotText, tv_pay becomes payText and tv_title becomes titleText.
      id = R.id.iv_icon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.tv_badge_hot;
      TextView badgeHotText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeHotText == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView payText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (payText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws ClassCastException.
      return new LinearPurchaseItemBinding((ConstraintLayout) rootView, iconImage, badgeHotText,
          payText, titleText);
    }
    // The unresolved id is converted to its resource name only on failure, so the success path
    // does no string work.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
