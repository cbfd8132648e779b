/*
 * Binds the views of the bsheet_agreement_terms layout to typed fields. inflate builds the view
 * tree from that layout and hands its root to bind. bind looks up each required child by id and
 * passes them all to the private constructor. An instance holds a fixed set of view references and
 * no other state, so it belongs to one inflated tree. bind also works on a tree inflated
 * elsewhere, as long as its root is a ConstraintLayout and every id is present; otherwise it
 * throws before any instance exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class AgreementTermsBinding {
  /**
   * Root of the bound tree, reachable only through getRoot(); it is the same object as
   * clContainer.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final CheckBox chkAll;

  @NonNull
  public final CheckBox chkPInfo;

  @NonNull
  public final CheckBox chkService;

  /**
   * Not found by lookup: bind casts the root view itself to ConstraintLayout, so this is the
   * object getRoot() returns.
   */
  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ImageView ivPInfoLink;

  @NonNull
  public final ImageView ivServiceLink;

  @NonNull
  public final NestedScrollView scrollTotalSpoons;

  @NonNull
  public final TextView tvPopupTitle;

  @NonNull
  public final TextView tvServiceDesc;

  /**
   * Declared as a plain View, so callers get only View methods unless they cast.
   */
  @NonNull
  public final View vBorder;

  private AgreementTermsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull CheckBox chkAll, @NonNull CheckBox chkPInfo, @NonNull CheckBox chkService,
      @NonNull ConstraintLayout clContainer, @NonNull ImageView ivPInfoLink,
      @NonNull ImageView ivServiceLink, @NonNull NestedScrollView scrollTotalSpoons,
      @NonNull TextView tvPopupTitle, @NonNull TextView tvServiceDesc, @NonNull View vBorder) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.chkAll = chkAll;
    this.chkPInfo = chkPInfo;
    this.chkService = chkService;
    this.clContainer = clContainer;
    this.ivPInfoLink = ivPInfoLink;
    this.ivServiceLink = ivServiceLink;
    this.scrollTotalSpoons = scrollTotalSpoons;
    this.tvPopupTitle = tvPopupTitle;
    this.tvServiceDesc = tvServiceDesc;
    this.vBorder = vBorder;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AgreementTermsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but attachToParent is fixed to false, so it can build layout params
    // from parent without adding the view. The adding is then done by hand below, and bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.bsheet_agreement_terms, parent, false);
    // When attachToParent is true, parent must not be null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementTermsBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.chk_all;
      CheckBox chkAll = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (chkAll == null) {
        break missingId;
      }

      id = R.id.chk_p_info;
      CheckBox chkPInfo = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (chkPInfo == null) {
        break missingId;
      }

      id = R.id.chk_service;
      CheckBox chkService = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (chkService == null) {
        break missingId;
      }

      // The root itself serves as this field, so no id lookup happens and no missing-view error
      // can come from this step. A root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout clContainer = (ConstraintLayout) rootView;

      id = R.id.iv_p_info_link;
      ImageView ivPInfoLink = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPInfoLink == null) {
        break missingId;
      }

      id = R.id.iv_service_link;
      ImageView ivServiceLink = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivServiceLink == null) {
        break missingId;
      }

      id = R.id.scroll_total_spoons;
      NestedScrollView scrollTotalSpoons = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollTotalSpoons == null) {
        break missingId;
      }

      id = R.id.tv_popup_title;
      TextView tvPopupTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPopupTitle == null) {
        break missingId;
      }

      id = R.id.tv_service_desc;
      TextView tvServiceDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvServiceDesc == null) {
        break missingId;
      }

      id = R.id.v_border;
      View vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      return new AgreementTermsBinding((ConstraintLayout) rootView, btnConfirm, chkAll, chkPInfo,
          chkService, clContainer, ivPInfoLink, ivServiceLink, scrollTotalSpoons, tvPopupTitle,
          tvServiceDesc, vBorder);
    }
    // Reached only through a break, so id still holds the lookup that returned null;
    // getResourceName turns it into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
