/*
 * Binds the sticker grid cell layout to typed fields. inflate creates the layout, and bind looks
 * up seven children by id in a fixed order before building an immutable holder. The first id not
 * found stops the lookups and is thrown by resource name in a NullPointerException. The root view
 * serves twice, as rootView and as container, so both fields hold the same ConstraintLayout.
 */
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

public final class GridStickerItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView badgeIcon;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final View comboBlackCover;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSpoon;

  /**
   * Not looked up by id: bind fills it with the root view itself, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView tvComboCount;

  @NonNull
  public final TextView tvPay;

  private GridStickerItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView badgeIcon,
      @NonNull TextView badgeText, @NonNull View comboBlackCover, @NonNull ImageView ivIcon,
      @NonNull ImageView ivSpoon, @NonNull ConstraintLayout container,
      @NonNull TextView tvComboCount, @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.badgeIcon = badgeIcon;
    this.badgeText = badgeText;
    this.comboBlackCover = comboBlackCover;
    this.ivIcon = ivIcon;
    this.ivSpoon = ivSpoon;
    this.container = container;
    this.tvComboCount = tvComboCount;
    this.tvPay = tvPay;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GridStickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GridStickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attachment is done by hand, so bind always
    // gets the cell root; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.grid_sticker_item_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GridStickerItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before every lookup, so a break leaves it naming the first missing view; a layout
    // lacking only tv_pay finds every earlier view and reports R.id.tv_pay.
    missingId: {
      id = R.id.badge_icon;
      ImageView badgeIcon = ViewBindings.findChildViewById(rootView, R.id.badge_icon);
      if (badgeIcon == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, R.id.badge_text);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.combo_black_cover;
      View comboBlackCover = ViewBindings.findChildViewById(rootView, R.id.combo_black_cover);
      if (comboBlackCover == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, R.id.iv_icon);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_spoon;
      ImageView ivSpoon = ViewBindings.findChildViewById(rootView, R.id.iv_spoon);
      if (ivSpoon == null) {
        break missingId;
      }

      // Taken from the root with a plain cast, so this step cannot take the break path; a root
      // that is not a ConstraintLayout throws ClassCastException instead.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.tv_combo_count;
      TextView tvComboCount = ViewBindings.findChildViewById(rootView, R.id.tv_combo_count);
      if (tvComboCount == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, R.id.tv_pay);
      if (tvPay == null) {
        break missingId;
      }

      return new GridStickerItemBinding((ConstraintLayout) rootView, badgeIcon, badgeText,
          comboBlackCover, ivIcon, ivSpoon, container, tvComboCount, tvPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
