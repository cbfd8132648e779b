/*
 * Wraps the views of the dialog_spoon_aim layout in final fields. inflate builds the tree and
 * passes its root to bind, which finds eleven required children by id and stops at the first that
 * is absent; otherwise it hands them all to the private constructor. Nothing here reads or writes
 * the views' contents; the EditText and TextView fields are only exposed for callers. The root
 * must be a ConstraintLayout, which a cast checks only after every lookup succeeds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class SpoonAimDialogBinding {
  /**
   * No public field refers to the root; getRoot() is the only way to reach it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as a plain View, so any view class with the id border satisfies bind.
   */
  @NonNull
  public final View border;

  @NonNull
  public final TextView btnSubmit;

  @NonNull
  public final EditText etSpoonAimCount;

  @NonNull
  public final EditText etSpoonAimTitle;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvCaution;

  @NonNull
  public final TextView tvGuideBottom;

  @NonNull
  public final TextView tvGuideTop;

  @NonNull
  public final TextView tvSpoonAimCount;

  @NonNull
  public final TextView tvSpoonAimTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Called only from bind, with every lookup already non-null. Several parameters share a type, so
   * their order must match the call in bind.
   */
  private SpoonAimDialogBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull TextView btnSubmit, @NonNull EditText etSpoonAimCount,
      @NonNull EditText etSpoonAimTitle, @NonNull ImageView ivClose, @NonNull TextView tvCaution,
      @NonNull TextView tvGuideBottom, @NonNull TextView tvGuideTop,
      @NonNull TextView tvSpoonAimCount, @NonNull TextView tvSpoonAimTitle,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.border = border;
    this.btnSubmit = btnSubmit;
    this.etSpoonAimCount = etSpoonAimCount;
    this.etSpoonAimTitle = etSpoonAimTitle;
    this.ivClose = ivClose;
    this.tvCaution = tvCaution;
    this.tvGuideBottom = tvGuideBottom;
    this.tvGuideTop = tvGuideTop;
    this.tvSpoonAimCount = tvSpoonAimCount;
    this.tvSpoonAimTitle = tvSpoonAimTitle;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SpoonAimDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params and never attaches the view; attachment,
    // when asked for, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_spoon_aim, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpoonAimDialogBinding bind(@NonNull View rootView) {
    // Looks up each child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.border;
      // This lookup has no cast, so it cannot throw ClassCastException; the typed lookups after it
      // can, if the view with that id has another class.
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      TextView btnSubmit = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.et_spoon_aim_count;
      EditText etSpoonAimCount = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etSpoonAimCount == null) {
        break missingId;
      }

      id = R.id.et_spoon_aim_title;
      EditText etSpoonAimTitle = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etSpoonAimTitle == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_caution;
      TextView tvCaution = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCaution == null) {
        break missingId;
      }

      id = R.id.tv_guide_bottom;
      TextView tvGuideBottom = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuideBottom == null) {
        break missingId;
      }

      id = R.id.tv_guide_top;
      TextView tvGuideTop = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGuideTop == null) {
        break missingId;
      }

      id = R.id.tv_spoon_aim_count;
      TextView tvSpoonAimCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpoonAimCount == null) {
        break missingId;
      }

      id = R.id.tv_spoon_aim_title;
      TextView tvSpoonAimTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpoonAimTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root cast is the last check, so a root that is not a ConstraintLayout is detected only
      // once all eleven children are found.
      return new SpoonAimDialogBinding((ConstraintLayout) rootView, border, btnSubmit,
          etSpoonAimCount, etSpoonAimTitle, ivClose, tvCaution, tvGuideBottom, tvGuideTop,
          tvSpoonAimCount, tvSpoonAimTitle, tvTitle);
    }
    // Example: if et_spoon_aim_title is missing, border, btn_submit and et_spoon_aim_count resolve
    // first. The break then leaves id at R.id.et_spoon_aim_title, and that entry's full resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
