/*
 * Wraps the combo_sticker_item layout as a view binding: a ConstraintLayout root, an inner content
 * layout, a cover View, two ImageViews and two TextViews. inflate creates the tree and defers to
 * bind, which resolves the six children by id one after another. It builds the binding only if
 * every lookup succeeds. The first failed lookup ends the search and becomes a
 * NullPointerException that carries the resource name of that id.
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

/**
 * View binding for combo_sticker_item.
 */
public final class ComboStickerItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Declared as a plain View, so bind accepts a view of any type under combo_black_cover.
   */
  @NonNull
  public final View comboBlackCover;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final ImageView ivSpoon;

  @NonNull
  public final TextView tvComboCount;

  @NonNull
  public final TextView tvPay;

  private ComboStickerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull View comboBlackCover,
      @NonNull ImageView ivIcon, @NonNull ImageView ivSpoon, @NonNull TextView tvComboCount,
      @NonNull TextView tvPay) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.comboBlackCover = comboBlackCover;
    this.ivIcon = ivIcon;
    this.ivSpoon = ivSpoon;
    this.tvComboCount = tvComboCount;
    this.tvPay = tvPay;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ComboStickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root, while
    // addView does the attaching. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.combo_sticker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ComboStickerItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id of the lookup in progress. On break it names the view that was not
    // found, and the views after it are not searched.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.combo_black_cover;
      View comboBlackCover = ViewBindings.findChildViewById(rootView, id);
      if (comboBlackCover == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_spoon;
      ImageView ivSpoon = ViewBindings.findChildViewById(rootView, id);
      if (ivSpoon == null) {
        break missingId;
      }

      id = R.id.tv_combo_count;
      TextView tvComboCount = ViewBindings.findChildViewById(rootView, id);
      if (tvComboCount == null) {
        break missingId;
      }

      id = R.id.tv_pay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a ConstraintLayout. Another root type throws
      // ClassCastException here, after all six children were found.
      return new ComboStickerItemBinding((ConstraintLayout) rootView, contentLayout,
          comboBlackCover, ivIcon, ivSpoon, tvComboCount, tvPay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
