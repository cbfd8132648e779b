/*
 * Wraps the inflated activity_add_edit_dj_post layout in an object whose public fields hold its
 * required child views. inflate and inflateWithParent inflate the layout resource and pass the
 * root to bind. bind looks up each child by id and builds the object only when all eleven are
 * found; otherwise it throws. The fields are final, so callers read views from them instead of
 * searching by id, and getRoot returns the ConstraintLayout at the top.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;

public final class ActivityAddEditDjPostBinding {
  /**
   * Root of the inflated hierarchy; private, so callers reach it only through getRoot.
   */
  private final ConstraintLayout rootView;
  public final TextView btnDone;
  public final EditText etPost;
  public final ImageView ivClose;
  public final ImageView ivDelete;
  public final ImageView ivPost;
  public final ImageView ivProfile;
  public final ScrollView scrollView;
  public final TextView tvNickname;
  public final TextView tvUploadImg;
  public final TextView tvVisibleOption;
  public final View viewUploadImg;

  /**
   * Private, so instances come only from bind, which has already confirmed that every view
   * argument is non-null.
   */
  private ActivityAddEditDjPostBinding(ConstraintLayout rootView, TextView btnDone, EditText etPost,
      ImageView ivClose, ImageView ivDelete, ImageView ivPost, ImageView ivProfile,
      ScrollView scrollView, TextView tvNickname, TextView tvUploadImg, TextView tvVisibleOption,
      View viewUploadImg) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.etPost = etPost;
    this.ivClose = ivClose;
    this.ivDelete = ivDelete;
    this.ivPost = ivPost;
    this.ivProfile = ivProfile;
    this.scrollView = scrollView;
    this.tvNickname = tvNickname;
    this.tvUploadImg = tvUploadImg;
    this.tvVisibleOption = tvVisibleOption;
    this.viewUploadImg = viewUploadImg;
  }

  /**
   * Inflates a layout into a new {@link View} hierarchy. The view hierarchy
   * <strong>is not</strong> attached to a parent.
   *
   * @param inflater The LayoutInflater used to inflate the view hierarchy.
   * @return The newly-created view hierarchy.
   */
  public static ActivityAddEditDjPostBinding inflate(LayoutInflater inflater) {
    // Passes a null parent and false, so the new hierarchy gets no parent layout params and stays
    // detached.
    return inflateWithParent(inflater, null, false);
  }

  /**
   * Inflates a layout into a new {@link View} hierarchy.
   *
   * @param inflater The LayoutInflater used to inflate the view hierarchy.
   * @param parent Optional view to be the parent of the generated hierarchy for layout params.
   * @param attachToParent Whether the inflated hierarchy should be attached to the parent.
   * @return The newly-created view hierarchy.
   */
  public static ActivityAddEditDjPostBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false and attaches by hand below, so the returned root
    // is the inflated layout itself and not the parent; a non-null parent only supplies layout
    // params here.
    View root = inflater.inflate(R.layout.activity_add_edit_dj_post, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds to an already inflated view hierarchy.
   */
  public static ActivityAddEditDjPostBinding bind(View view) {
    // Set just before each lookup, so after a break it still holds the id of the first view that
    // was not found.
    int id;
    missingId: {
      id = R.id.btn_done;
      // findChildViewById searches the views below the given root, so the root itself never
      // matches; a child of the wrong type fails this cast with ClassCastException and never
      // reaches the null check.
      TextView btnDone = (TextView) ViewBindings.findChildViewById(view, R.id.btn_done);
      if (btnDone == null) {
        // Leaves the labeled block, skipping the remaining lookups and the constructor, and falls
        // through to the exception after the block.
        break missingId;
      }

      id = R.id.et_post;
      EditText etPost = (EditText) ViewBindings.findChildViewById(view, R.id.et_post);
      if (etPost == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_close);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_delete);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_post;
      ImageView ivPost = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_post);
      if (ivPost == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_profile);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.scroll_view);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) ViewBindings.findChildViewById(view, R.id.tv_nickname);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_upload_img;
      TextView tvUploadImg = (TextView) ViewBindings.findChildViewById(view, R.id.tv_upload_img);
      if (tvUploadImg == null) {
        break missingId;
      }

      id = R.id.tv_visible_option;
      TextView tvVisibleOption = (TextView) ViewBindings.findChildViewById(view, R.id.tv_visible_option);
      if (tvVisibleOption == null) {
        break missingId;
      }

      id = R.id.view_upload_img;
      View viewUploadImg = ViewBindings.findChildViewById(view, R.id.view_upload_img);
      if (viewUploadImg == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded; the cast also requires the bound root to
      // be a ConstraintLayout, or it throws ClassCastException.
      return new ActivityAddEditDjPostBinding((ConstraintLayout) view, btnDone, etPost, ivClose,
          ivDelete, ivPost, ivProfile, scrollView, tvNickname, tvUploadImg, tvVisibleOption,
          viewUploadImg);
    }
    // Turns the numeric id into its resource name for the message; a missing btn_done, for
    // example, is reported in the form package:id/btn_done.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }
}
