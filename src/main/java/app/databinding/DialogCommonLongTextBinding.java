/*
 * Gives typed access to a long-text dialog layout: a title with a border, a scrolling body, a
 * boxed text, a rounded image, a term container and an OK label. inflate ends in bind, which
 * reuses the root as clRoot and looks up the other eight children by id in a fixed order. The
 * first missing one aborts with an exception naming it, so any returned holder has all nine fields
 * set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;

import com.elvovik.ui.widget.imageview.RoundedImageView;

public final class DialogCommonLongTextBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clRoot;

  public final ConstraintLayout clTerm;

  public final RoundedImageView roundedImage;

  public final NestedScrollView scrollView;

  public final TextView tvBoxText;

  public final TextView tvBtnOk;

  public final TextView tvText;

  public final TextView tvTitle;

  public final View vTitleBorder;

  private DialogCommonLongTextBinding(ConstraintLayout rootView,
      ConstraintLayout clRoot, ConstraintLayout clTerm,
      RoundedImageView roundedImage, NestedScrollView scrollView,
      TextView tvBoxText, TextView tvBtnOk, TextView tvText,
      TextView tvTitle, View vTitleBorder) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.clTerm = clTerm;
    this.roundedImage = roundedImage;
    this.scrollView = scrollView;
    this.tvBoxText = tvBoxText;
    this.tvBtnOk = tvBtnOk;
    this.tvText = tvText;
    this.tvTitle = tvTitle;
    this.vTitleBorder = vTitleBorder;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogCommonLongTextBinding inflate(LayoutInflater inflater) {
    // Without a parent, the root gets no container layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  public static DialogCommonLongTextBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_common_long_text, parent, false);
    // Attaching after inflation, not through the inflater, keeps the layout itself as the returned
    // root. Passing true with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogCommonLongTextBinding bind(View rootView) {
    int id;
    missingId: {
      // The root doubles as clRoot, so this cast also fixes the root type. Any other root class
      // fails before a single lookup runs.
      ConstraintLayout clRoot = (ConstraintLayout) rootView;

      id = R.id.cl_term;
      ConstraintLayout clTerm = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTerm == null) {
        break missingId;
      }

      // The field name roundedImage differs from the id roundedImageView2. A missing view is
      // reported by the id, not by the field name.
      id = R.id.roundedImageView2;
      RoundedImageView roundedImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (roundedImage == null) {
        break missingId;
      }

      id = R.id.scrollview;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_box_text;
      TextView tvBoxText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBoxText == null) {
        break missingId;
      }

      id = R.id.tv_btn_ok;
      TextView tvBtnOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvBtnOk == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.v_title_border;
      // vTitleBorder is only needed as a View, so no cast is applied to it.
      View vTitleBorder = ViewBindings.findChildViewById(rootView, id);
      if (vTitleBorder == null) {
        break missingId;
      }

      return new DialogCommonLongTextBinding((ConstraintLayout) rootView, clRoot, clTerm,
          roundedImage, scrollView, tvBoxText, tvBtnOk, tvText, tvTitle, vTitleBorder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
