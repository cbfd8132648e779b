/*
 * Wraps the views of the dialog_block_user_info layout in typed public fields, and the layout's
 * root must be a ConstraintLayout. inflate builds the tree unattached, adds it to the parent only
 * when asked, and passes it to bind, which looks up eight children by id in a fixed order. bind
 * returns a filled instance when every lookup succeeds, or otherwise throws a NullPointerException
 * naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import com.elvovik.ui.widget.imageview.RoundedImageView;

import androidx.viewbinding.ViewBindings;

public final class DialogBlockUserInfoBinding {
  private final ConstraintLayout rootView;

  /**
   * Bound as a RoundedImageView; the cast in bind throws ClassCastException if the view with this
   * id is of another type.
   */
  public final RoundedImageView btnOk;

  public final TextView tvBlockInfo;

  public final TextView tvBlockInfoLink;

  public final TextView tvBlockPeriod;

  public final TextView tvBlockReason;

  public final TextView tvBlockReasonDetail;

  public final TextView tvTitle;

  /**
   * Looked up as a plain View, so any view type with this id is accepted.
   */
  public final View vTitleBorder;

  private DialogBlockUserInfoBinding(ConstraintLayout rootView,
      RoundedImageView btnOk, TextView tvBlockInfo,
      TextView tvBlockInfoLink, TextView tvBlockPeriod,
      TextView tvBlockReason, TextView tvBlockReasonDetail,
      TextView tvTitle, View vTitleBorder) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.tvBlockInfo = tvBlockInfo;
    this.tvBlockInfoLink = tvBlockInfoLink;
    this.tvBlockPeriod = tvBlockPeriod;
    this.tvBlockReason = tvBlockReason;
    this.tvBlockReasonDetail = tvBlockReasonDetail;
    this.tvTitle = tvTitle;
    this.vTitleBorder = vTitleBorder;
  }

  public static DialogBlockUserInfoBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the layout root rather than the
    // parent; when attachToParent is true, the later addView requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_block_user_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogBlockUserInfoBinding bind(View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id naming the missing view. If
    // several are missing, the first in this order (btn_ok first, v_title_border last) is
    // reported.
    missingId: {
      id = R.id.btn_ok;
      RoundedImageView btnOk = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.tv_block_info;
      TextView tvBlockInfo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlockInfo == null) {
        break missingId;
      }

      id = R.id.tv_block_info_link;
      TextView tvBlockInfoLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlockInfoLink == null) {
        break missingId;
      }

      id = R.id.tv_block_period;
      TextView tvBlockPeriod = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlockPeriod == null) {
        break missingId;
      }

      id = R.id.tv_block_reason;
      TextView tvBlockReason = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlockReason == null) {
        break missingId;
      }

      id = R.id.tv_block_reason_detail;
      TextView tvBlockReasonDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBlockReasonDetail == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_title_border;
      View vTitleBorder = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBorder == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogBlockUserInfoBinding((ConstraintLayout) rootView, btnOk, tvBlockInfo,
          tvBlockInfoLink, tvBlockPeriod, tvBlockReason, tvBlockReasonDetail, tvTitle,
          vTitleBorder);
    }
    // The numeric id is turned into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
