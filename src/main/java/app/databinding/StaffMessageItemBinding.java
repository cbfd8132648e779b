/*
 * Binds one staff message row, which holds a comment text, edit and delete image buttons, and a
 * guideline under a ConstraintLayout root. inflate builds R.layout.list_staff_message_item, and
 * bind resolves each view by ID, throwing with the resource name of the first one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import co.elvovik.R;
import androidx.viewbinding.ViewBindings;

public final class StaffMessageItemBinding {
  private final ConstraintLayout rootView;

  /**
   * Required like the other views: bind fails if the layout lacks it, even though a guideline is
   * never drawn.
   */
  public final Guideline guideline;

  public final ImageButton ibDelete;

  public final ImageButton ibEdit;

  public final TextView tvComment;

  private StaffMessageItemBinding(ConstraintLayout rootView, Guideline guideline,
      ImageButton ibDelete, ImageButton ibEdit, TextView tvComment) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.ibDelete = ibDelete;
    this.ibEdit = ibEdit;
    this.tvComment = tvComment;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static StaffMessageItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the row itself is returned; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_staff_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StaffMessageItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.ib_delete;
      ImageButton ibDelete = ViewBindings.findChildViewById(rootView, id);
      if (ibDelete == null) {
        break missingId;
      }

      id = R.id.ib_edit;
      ImageButton ibEdit = ViewBindings.findChildViewById(rootView, id);
      if (ibEdit == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new StaffMessageItemBinding((ConstraintLayout) rootView, guideline, ibDelete, ibEdit,
          tvComment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
