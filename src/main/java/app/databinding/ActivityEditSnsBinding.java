/*
 * Gives typed access to the views of the activity_edit_sns layout. Either inflate overload creates
 * the layout and hands the new root to bind. bind looks up six required child views by id and
 * fails fast with the name of the first one it cannot find. The resulting object only holds
 * references, so callers reach views through its public fields and attach getRoot to the screen.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;

/**
 * Instances are created only by bind, so every field is non-null once construction finishes.
 */
public final class ActivityEditSnsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final Guideline glAbbBarLine;

  @NonNull
  public final ImageButton ivClose;

  @NonNull
  public final ProgressBar progLoading;

  @NonNull
  public final RecyclerView rvEditSns;

  @NonNull
  public final TextView tvSnsDescription;

  private ActivityEditSnsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnDone,
      @NonNull Guideline glAbbBarLine, @NonNull ImageButton ivClose,
      @NonNull ProgressBar progLoading, @NonNull RecyclerView rvEditSns,
      @NonNull TextView tvSnsDescription) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.glAbbBarLine = glAbbBarLine;
    this.ivClose = ivClose;
    this.progLoading = progLoading;
    this.rvEditSns = rvEditSns;
    this.tvSnsDescription = tvSnsDescription;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditSnsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditSnsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the inflater size the root with the
    // parent's layout params, and attaching happens separately just below. When attachToParent is
    // true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_edit_sns, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditSnsBinding bind(@NonNull View rootView) {
    // Holds the id being checked so that, after a break out of the labeled block, the exception
    // can name the view that was not found. Views are checked in field order, so if btn_done and
    // iv_close are both missing, the message names btn_done.
    int id;
    missingId: {
      id = R.id.btn_done;
      TextView btnDone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.gl_abb_bar_line;
      Guideline glAbbBarLine = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (glAbbBarLine == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageButton ivClose = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.prog_loading;
      ProgressBar progLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progLoading == null) {
        break missingId;
      }

      id = R.id.rv_edit_sns;
      RecyclerView rvEditSns = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvEditSns == null) {
        break missingId;
      }

      id = R.id.tv_sns_description;
      TextView tvSnsDescription = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSnsDescription == null) {
        break missingId;
      }

      // rootView must itself be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new ActivityEditSnsBinding((ConstraintLayout) rootView, btnDone, glAbbBarLine, ivClose,
          progLoading, rvEditSns, tvSnsDescription);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
