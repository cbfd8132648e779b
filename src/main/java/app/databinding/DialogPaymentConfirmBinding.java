/*
 * Binds the dialog_payment_confirm layout: inflate builds the view tree and bind finds the cancel
 * and OK buttons, the comment container and both comment texts by id, keeping the ConstraintLayout
 * root. The lookups run in a fixed order inside a labelled block, and the first failed lookup
 * jumps out to the throw.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;

public final class DialogPaymentConfirmBinding {
  private final ConstraintLayout rootView;

  public final TextView btnCancel;

  public final TextView btnOk;

  public final LinearLayout llComment;

  public final TextView tvComment;

  public final TextView tvSubComment;

  private DialogPaymentConfirmBinding(ConstraintLayout rootView, TextView btnCancel, TextView btnOk,
      LinearLayout llComment, TextView tvComment, TextView tvSubComment) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.llComment = llComment;
    this.tvComment = tvComment;
    this.tvSubComment = tvSubComment;
  }

  public static DialogPaymentConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets parent supply layout params without adding the view;
    // when attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.dialog_payment_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogPaymentConfirmBinding bind(View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup so that, after a break, it still holds the id that was
      // not found.
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.ll_comment;
      LinearLayout llComment = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llComment == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_sub_comment;
      TextView tvSubComment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSubComment == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new DialogPaymentConfirmBinding((ConstraintLayout) rootView, btnCancel, btnOk,
          llComment, tvComment, tvSubComment);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
