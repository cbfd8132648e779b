/*
 * Binds the confirm_dialog layout to its ConstraintLayout root and its positive button. inflate
 * builds the tree and passes the root to bind. bind finds the button by id and throws a
 * NullPointerException naming the id when it is absent.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for confirm_dialog.
 */
public final class ConfirmDialogBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView positiveButton;

  private ConfirmDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView positiveButton) {
    this.rootView = rootView;
    this.positiveButton = positiveButton;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached and added by hand, so bind receives the dialog's own root
    // rather than the parent. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.confirm_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.positive_button;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      return new ConfirmDialogBinding((ConstraintLayout) rootView, positiveButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
