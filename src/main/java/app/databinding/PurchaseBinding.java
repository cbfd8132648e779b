/*
 * Binds the nineteen child views of the activity_purchase layout under a ConstraintLayout root.
 * They include back, close and info images, a title, two coin icons, count and guide text views, a
 * tooltip with its background container, a wallet container with history and exchange text views,
 * a free-charge button, a Group, and a RecyclerView inside a NestedScrollView field. inflate
 * builds the tree and calls bind. bind resolves each child by id in a fixed order and constructs
 * the binding only when all of them are present; otherwise it throws NullPointerException naming
 * the first absent id. The binding only holds references and sets no state on the views.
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
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class PurchaseBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView freeChargeButton;

  @NonNull
  public final ConstraintLayout tooltipBackground;

  @NonNull
  public final ConstraintLayout walletContainer;

  /**
   * A ConstraintLayout Group: setting its visibility changes every view it references, and those
   * references are defined in the layout.
   */
  @NonNull
  public final Group purchaseGroup;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final ImageView infoImage;

  @NonNull
  public final ImageView purchaseCoinIcon;

  @NonNull
  public final ImageView walletCoinIcon;

  /**
   * Typed as TextView even though its id, iv_wallet_history, starts with iv, so code must treat it
   * as text.
   */
  @NonNull
  public final TextView walletHistory;

  @NonNull
  public final RecyclerView purchaseList;

  @NonNull
  public final NestedScrollView purchaseScroll;

  @NonNull
  public final TextView cancelGuide;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final TextView mySpoonCount;

  @NonNull
  public final TextView purchaseMySpoon;

  @NonNull
  public final TextView tooltip;

  @NonNull
  public final TextView walletExchange;

  @NonNull
  public final TextView walletSpoonCount;

  private PurchaseBinding(@NonNull ConstraintLayout rootView, @NonNull TextView freeChargeButton,
      @NonNull ConstraintLayout tooltipBackground, @NonNull ConstraintLayout walletContainer,
      @NonNull Group purchaseGroup, @NonNull ImageView backImage, @NonNull ImageView closeImage,
      @NonNull ImageView infoImage, @NonNull ImageView purchaseCoinIcon,
      @NonNull ImageView walletCoinIcon, @NonNull TextView walletHistory,
      @NonNull RecyclerView purchaseList, @NonNull NestedScrollView purchaseScroll,
      @NonNull TextView cancelGuide, @NonNull TextView dialogTitle, @NonNull TextView mySpoonCount,
      @NonNull TextView purchaseMySpoon, @NonNull TextView tooltip, @NonNull TextView walletExchange,
      @NonNull TextView walletSpoonCount) {
    this.rootView = rootView;
    this.freeChargeButton = freeChargeButton;
    this.tooltipBackground = tooltipBackground;
    this.walletContainer = walletContainer;
    this.purchaseGroup = purchaseGroup;
    this.backImage = backImage;
    this.closeImage = closeImage;
    this.infoImage = infoImage;
    this.purchaseCoinIcon = purchaseCoinIcon;
    this.walletCoinIcon = walletCoinIcon;
    this.walletHistory = walletHistory;
    this.purchaseList = purchaseList;
    this.purchaseScroll = purchaseScroll;
    this.cancelGuide = cancelGuide;
    this.dialogTitle = dialogTitle;
    this.mySpoonCount = mySpoonCount;
    this.purchaseMySpoon = purchaseMySpoon;
    this.tooltip = tooltip;
    this.walletExchange = walletExchange;
    this.walletSpoonCount = walletSpoonCount;
  }

  /**
   * Returns the ConstraintLayout that was passed to bind, which is the same view inflate created.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PurchaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PurchaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False stops the inflater from attaching the tree; parent only supplies layout params.
    // addView below does the attaching, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_purchase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PurchaseBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked in the order listed, and the block is left by break at the first null, with
    // id still holding that view's id. For example, a layout lacking tv_tooltip passes sixteen
    // lookups and stops at the seventeenth, so the message names tv_tooltip.
    missingId: {
      id = R.id.btn_free_charge;
      // findChildViewById searches the root's descendants rather than the root itself, and returns
      // null instead of throwing when nothing matches.
      TextView freeChargeButton = ViewBindings.findChildViewById(rootView, id);
      if (freeChargeButton == null) {
        break missingId;
      }

      id = R.id.cl_tooltip_bg;
      ConstraintLayout tooltipBackground = ViewBindings.findChildViewById(rootView, id);
      if (tooltipBackground == null) {
        break missingId;
      }

      id = R.id.cl_wallet_container;
      ConstraintLayout walletContainer = ViewBindings.findChildViewById(rootView, id);
      if (walletContainer == null) {
        break missingId;
      }

      id = R.id.groupPurchase;
      Group purchaseGroup = ViewBindings.findChildViewById(rootView, id);
      if (purchaseGroup == null) {
        break missingId;
      }

      id = R.id.iv_back;
      ImageView backImage = ViewBindings.findChildViewById(rootView, id);
      if (backImage == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView infoImage = ViewBindings.findChildViewById(rootView, id);
      if (infoImage == null) {
        break missingId;
      }

      id = R.id.iv_purchase_coin_ic;
      ImageView purchaseCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (purchaseCoinIcon == null) {
        break missingId;
      }

      id = R.id.iv_wallet_coin_ic;
      ImageView walletCoinIcon = ViewBindings.findChildViewById(rootView, id);
      if (walletCoinIcon == null) {
        break missingId;
      }

      id = R.id.iv_wallet_history;
      // The generic lookup takes its type from the assignment, so a view with this id of another
      // type fails with ClassCastException, not with the missing-id exception.
      TextView walletHistory = ViewBindings.findChildViewById(rootView, id);
      if (walletHistory == null) {
        break missingId;
      }

      id = R.id.recycler_purchase;
      RecyclerView purchaseList = ViewBindings.findChildViewById(rootView, id);
      if (purchaseList == null) {
        break missingId;
      }

      id = R.id.sc_purchase_list_container;
      NestedScrollView purchaseScroll = ViewBindings.findChildViewById(rootView, id);
      if (purchaseScroll == null) {
        break missingId;
      }

      id = R.id.tv_cancel_guide;
      TextView cancelGuide = ViewBindings.findChildViewById(rootView, id);
      if (cancelGuide == null) {
        break missingId;
      }

      id = R.id.tv_dlg_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_my_spoon_count;
      TextView mySpoonCount = ViewBindings.findChildViewById(rootView, id);
      if (mySpoonCount == null) {
        break missingId;
      }

      id = R.id.tv_purchase_my_spoon;
      TextView purchaseMySpoon = ViewBindings.findChildViewById(rootView, id);
      if (purchaseMySpoon == null) {
        break missingId;
      }

      id = R.id.tv_tooltip;
      TextView tooltip = ViewBindings.findChildViewById(rootView, id);
      if (tooltip == null) {
        break missingId;
      }

      id = R.id.tv_wallet_exchange;
      TextView walletExchange = ViewBindings.findChildViewById(rootView, id);
      if (walletExchange == null) {
        break missingId;
      }

      id = R.id.tv_wallet_spoon_count;
      TextView walletSpoonCount = ViewBindings.findChildViewById(rootView, id);
      if (walletSpoonCount == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a different root type passes every lookup and then
      // fails this cast.
      return new PurchaseBinding((ConstraintLayout) rootView, freeChargeButton, tooltipBackground,
          walletContainer, purchaseGroup, backImage, closeImage, infoImage, purchaseCoinIcon,
          walletCoinIcon, walletHistory, purchaseList, purchaseScroll, cancelGuide, dialogTitle,
          mySpoonCount, purchaseMySpoon, tooltip, walletExchange, walletSpoonCount);
    }
    // Runs only after a break. getResourceName gives the package:type/name form of id for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
