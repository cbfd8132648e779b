/*
 * Holds the views of a dialog layout: a check icon, a title text view and the content layout,
 * which is the root view itself. inflate builds the tree from
 * R.layout.dialog_confirm_full_window_changed and passes the root to bind. bind looks up the two
 * child views by id and throws NullPointerException naming the first one it could not find.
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

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class DialogConfirmFullWindowBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheckComplete;

  /**
   * Same object as the private rootView; bind takes it from the root instead of looking it up by
   * id.
   */
  @NonNull
  public final ConstraintLayout layoutContent;

  @NonNull
  public final TextView tvTitle;

  private DialogConfirmFullWindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheckComplete, @NonNull ConstraintLayout layoutContent,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivCheckComplete = ivCheckComplete;
    this.layoutContent = layoutContent;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogConfirmFullWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view stays the value handed to bind. attachToParent
    // set to true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_confirm_full_window_changed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogConfirmFullWindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_check_complete;
      ImageView ivCheckComplete = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckComplete == null) {
        break missingId;
      }

      // No lookup and no change to id here, only a cast of the root. A lookup failure can
      // therefore only name one of the two ids around this line.
      ConstraintLayout layoutContent = (ConstraintLayout) rootView;

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogConfirmFullWindowBinding((ConstraintLayout) rootView, ivCheckComplete,
          layoutContent, tvTitle);
    }
    // id still holds the last lookup tried, which is the one that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
