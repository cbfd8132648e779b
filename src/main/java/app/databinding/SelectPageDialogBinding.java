/*
 * Holds typed references to the four required views of the page selection dialog: cancel and OK
 * text views, a title line image and a RecyclerView. inflate creates the dialog layout and passes
 * it to bind. bind looks each id up in order and either builds the holder or throws, naming the
 * missing view. The getters at the end return the same objects as the public fields.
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
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class SelectPageDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Both buttons are typed as TextView, so button-specific methods are not available through these
   * fields.
   */
  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final ImageView ivTitleLine;

  @NonNull
  public final RecyclerView rvSelect;

  private SelectPageDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull ImageView ivTitleLine, @NonNull RecyclerView rvSelect) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.ivTitleLine = ivTitleLine;
    this.rvSelect = rvSelect;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectPageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens by hand below, and only when attachToParent is true, which then needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.dialog_select_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectPageDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The lookup order is cancel, OK, title line, then list. If several ids are missing, the first
    // of these is the one whose name appears in the exception.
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

      id = R.id.iv_title_line;
      ImageView ivTitleLine = ViewBindings.findChildViewById(rootView, id);
      if (ivTitleLine == null) {
        break missingId;
      }

      id = R.id.rv_select;
      RecyclerView rvSelect = ViewBindings.findChildViewById(rootView, id);
      if (rvSelect == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root is cast to ConstraintLayout, so a
      // layout whose root is another type throws ClassCastException here.
      return new SelectPageDialogBinding((ConstraintLayout) rootView, btnCancel, btnOk, ivTitleLine,
          rvSelect);
    }
    // Turns the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names the select dialog reads these views under.

  public TextView getOkButton() {
    // Returns the same TextView as btnOk. It is not marked @NonNull, but bind always sets it.
    return btnOk;
  }

  public TextView getCancelButton() {
    return btnCancel;
  }

  public RecyclerView getSelectRecycler() {
    return rvSelect;
  }
}
