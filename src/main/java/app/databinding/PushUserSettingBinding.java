/*
 * Gives typed access to a push-setting list row from R.layout.list_live_push_user_setting: a root
 * ConstraintLayout with a user image and two text views. inflate builds the row and passes it to
 * bind, which looks up each required child and fails on the first one absent.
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

public final class PushUserSettingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivUserImage;

  @NonNull
  public final TextView tvPushType;

  @NonNull
  public final TextView tvUserName;

  private PushUserSettingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivUserImage,
      @NonNull TextView tvPushType, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.ivUserImage = ivUserImage;
    this.tvPushType = tvPushType;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PushUserSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the row; with attachToParent true it is added after inflation,
    // which requires a non-null parent.
    View root = inflater.inflate(R.layout.list_live_push_user_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PushUserSettingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup, so the break leaves the failing id for the message.
      // A row missing tv_push_type reports that name even if tv_user_name is also absent.
      id = R.id.iv_user_image;
      ImageView ivUserImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.tv_push_type;
      TextView tvPushType = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPushType == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new PushUserSettingBinding((ConstraintLayout) rootView, ivUserImage, tvPushType,
          tvUserName);
    }
    // getResourceName turns the numeric id into its full resource name for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
