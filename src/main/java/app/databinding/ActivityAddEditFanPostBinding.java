/*
 * Holds typed references to the views of layout activity_add_edit_fan_post, found once by id so
 * callers can use the fields directly. Both inflate overloads inflate the layout detached and pass
 * its root to bind. bind looks up each required child in a fixed order and either builds the
 * holder or throws, naming the first id it could not find. The holder does not change after
 * construction, and getRoot returns the ConstraintLayout that was bound.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;

public final class ActivityAddEditFanPostBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnDone;

  @NonNull
  public final EditText etPost;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvVisibleOption;

  private ActivityAddEditFanPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnDone, @NonNull EditText etPost, @NonNull ImageView ivClose,
      @NonNull ImageView ivProfile, @NonNull ScrollView scrollView, @NonNull TextView tvNickname,
      @NonNull TextView tvVisibleOption) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.etPost = etPost;
    this.ivClose = ivClose;
    this.ivProfile = ivProfile;
    this.scrollView = scrollView;
    this.tvNickname = tvNickname;
    this.tvVisibleOption = tvVisibleOption;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddEditFanPostBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a parent and is returned
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddEditFanPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The literal false makes inflate return the layout's own root rather than the parent, which
    // is what bind needs. When attachToParent is true, parent must be non-null because addView is
    // called on it.
    View root = inflater.inflate(R.layout.activity_add_edit_fan_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddEditFanPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_done;
      // ViewBindings.findChildViewById searches below rootView, not rootView itself. The cast
      // throws ClassCastException if the view with this id is not a TextView.
      TextView btnDone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.et_post;
      EditText etPost = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPost == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_visible_option;
      TextView tvVisibleOption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVisibleOption == null) {
        break missingId;
      }

      // This line runs only when all seven lookups found a view. rootView must itself be a
      // ConstraintLayout or this cast throws.
      return new ActivityAddEditFanPostBinding((ConstraintLayout) rootView, btnDone, etPost,
          ivClose, ivProfile, scrollView, tvNickname, tvVisibleOption);
    }
    // id still holds the value assigned just before the failed lookup. For example, if btn_done is
    // found but et_post is not, the message names et_post and the remaining five ids are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
