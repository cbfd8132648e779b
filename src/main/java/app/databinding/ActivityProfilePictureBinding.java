/*
 * Gives the profile picture screen typed access to its app bar container, close icon, photo view
 * and nickname label inside a ConstraintLayout root. Inflation always goes through bind. bind
 * resolves the four children by id in a fixed order and throws on the first one absent, so a
 * returned holder has every field non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;

import com.github.chrisbanes.photoview.PhotoView;

public final class ActivityProfilePictureBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout clAppbar;

  public final ImageView ivClose;

  public final PhotoView photoView;

  public final TextView tvNickname;

  private ActivityProfilePictureBinding(ConstraintLayout rootView,
      ConstraintLayout clAppbar, ImageView ivClose, PhotoView photoView,
      TextView tvNickname) {
    this.rootView = rootView;
    this.clAppbar = clAppbar;
    this.ivClose = ivClose;
    this.photoView = photoView;
    this.tvNickname = tvNickname;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityProfilePictureBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityProfilePictureBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. Attaching is done separately below, so bind
    // always receives the inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.activity_profile_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityProfilePictureBinding bind(View rootView) {
    int id;
    // If any lookup returns null, the block is left early and id still names that view. For
    // example, a layout without tv_nickname passes the first three checks and then throws with
    // tv_nickname's resource name.
    missingId: {
      id = R.id.cl_appbar;
      ConstraintLayout clAppbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clAppbar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.photo_view;
      PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      return new ActivityProfilePictureBinding((ConstraintLayout) rootView, clAppbar, ivClose,
          photoView, tvNickname);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
