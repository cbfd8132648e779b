/*
 * Binds a notice item made of a background image, a comment text view and a plain comment view
 * under a ConstraintLayout root. inflate builds R.layout.view_notice_item, and bind looks up each
 * view by ID in that order, failing on the first one that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;
import androidx.viewbinding.ViewBindings;

public final class ViewNoticeItemBinding {
  private final ConstraintLayout rootView;

  public final ImageView ivBackground;

  public final TextView tvComment;

  /**
   * Typed only as View, so callers that need a subclass must cast it themselves.
   */
  public final View viewComment;

  private ViewNoticeItemBinding(ConstraintLayout rootView, ImageView ivBackground,
      TextView tvComment, View viewComment) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.tvComment = tvComment;
    this.viewComment = viewComment;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewNoticeItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the item itself is returned; attaching afterwards needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.view_notice_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewNoticeItemBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.view_comment;
      View viewComment = ViewBindings.findChildViewById(rootView, id);
      if (viewComment == null) {
        break missingId;
      }

      // All three lookups succeeded. A root that is not a ConstraintLayout throws
      // ClassCastException at this cast.
      return new ViewNoticeItemBinding((ConstraintLayout) rootView, ivBackground, tvComment,
          viewComment);
    }
    // id holds the last ID tried, which is the missing one, so the message names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
