/*
 * Binds the schedule_item layout by finding the delete button, two inner ConstraintLayouts and
 * five TextViews by id under a ConstraintLayout root. inflate builds the tree and calls bind. bind
 * either returns a binding with every field set or throws a NullPointerException naming the first
 * id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;

public final class ScheduleItemBinding {
  private final ConstraintLayout rootView;

  public final ImageButton btnDelete;

  /**
   * clBackground and clLine1 are nested layouts found inside the root; the root itself is kept
   * separately in rootView.
   */
  public final ConstraintLayout clBackground;

  public final ConstraintLayout clLine1;

  public final TextView tvComment;

  public final TextView tvDay;

  public final TextView tvFixed;

  public final TextView tvTime;

  public final TextView tvTitle;

  private ScheduleItemBinding(ConstraintLayout rootView, ImageButton btnDelete,
      ConstraintLayout clBackground, ConstraintLayout clLine1, TextView tvComment, TextView tvDay,
      TextView tvFixed, TextView tvTime, TextView tvTitle) {
    this.rootView = rootView;
    this.btnDelete = btnDelete;
    this.clBackground = clBackground;
    this.clLine1 = clLine1;
    this.tvComment = tvComment;
    this.tvDay = tvDay;
    this.tvFixed = tvFixed;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ScheduleItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is used only for layout params here; the view is attached below only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.schedule_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ScheduleItemBinding bind(View rootView) {
    int id;
    // The lookups run in field order, and id is updated before each one so a break leaves it on
    // the missing view's id.
    missingId: {
      id = R.id.btn_delete;
      ImageButton btnDelete = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.cl_background;
      ConstraintLayout clBackground = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBackground == null) {
        break missingId;
      }

      id = R.id.cl_line_1;
      ConstraintLayout clLine1 = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clLine1 == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      id = R.id.tv_fixed;
      TextView tvFixed = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFixed == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new ScheduleItemBinding((ConstraintLayout) rootView, btnDelete, clBackground, clLine1,
          tvComment, tvDay, tvFixed, tvTime, tvTitle);
    }
    // Resolves the id to its resource name for the message; Resources throws NotFoundException if
    // the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
