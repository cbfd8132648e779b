/*
 * Holds the views of the dialog_over_14 layout: a title, a border image, an ImageView and TextView
 * pair named for the over-14 check, and OK and cancel texts inside a button row. inflate builds
 * the layout and bind looks up seven views by id, throwing a NullPointerException that names the
 * first missing id; the root must be a ConstraintLayout. The class offers no getRoot and no
 * parentless inflate overload, and its three accessors at the end return the same objects as
 * ivOver14Check, btnOk and btnCancel under other names.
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
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class CheckConfirmBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView ivOver14Check;

  @NonNull
  public final LinearLayout layoutButton;

  @NonNull
  public final TextView tvOver14Check;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView vBorder;

  private CheckConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull ImageView ivOver14Check,
      @NonNull LinearLayout layoutButton, @NonNull TextView tvOver14Check,
      @NonNull TextView tvTitle, @NonNull ImageView vBorder) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ivOver14Check = ivOver14Check;
    this.layoutButton = layoutButton;
    this.tvOver14Check = tvOver14Check;
    this.tvTitle = tvTitle;
    this.vBorder = vBorder;
  }

  /**
   * With attachToParent true, parent must be non-null, since it is the target of addView.
   */
  @NonNull
  public static CheckConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false so inflate returns the dialog root, not parent, which is the view
    // bind needs.
    View root = inflater.inflate(R.layout.dialog_over_14, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CheckConfirmBinding bind(@NonNull View rootView) {
    // id names the view currently being looked up and survives the break, so the error below names
    // exactly the view that was absent.
    int id;
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.iv_over_14_check;
      ImageView ivOver14Check = ViewBindings.findChildViewById(rootView, id);
      if (ivOver14Check == null) {
        break missingId;
      }

      id = R.id.layout_button;
      LinearLayout layoutButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.tv_over_14_check;
      TextView tvOver14Check = ViewBindings.findChildViewById(rootView, id);
      if (tvOver14Check == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_border;
      ImageView vBorder = ViewBindings.findChildViewById(rootView, id);
      if (vBorder == null) {
        break missingId;
      }

      // Runs only when all seven views were found; the ConstraintLayout cast throws
      // ClassCastException for any other root type.
      return new CheckConfirmBinding((ConstraintLayout) rootView, btnCancel, btnOk, ivOver14Check,
          layoutButton, tvOver14Check, tvTitle, vBorder);
    }
    // Resolves the id to its resource name so the exception says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names the check-confirm dialog reads these views under.

  public ImageView getCheckbox() {
    // Returns the same ImageView as ivOver14Check; no new lookup takes place.
    return ivOver14Check;
  }

  public TextView getOkButton() {
    return btnOk;
  }

  public TextView getCancelButton() {
    return btnCancel;
  }
}
