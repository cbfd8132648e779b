/*
 * Gives typed access to a voice profile view: a view named btnVoiceProfile, an icon, a title, a
 * timer text, a progress bar field named seekbar, and a like icon and count alongside a constraint
 * Group. inflate always takes a parent and hands the inflated root to bind. bind resolves all
 * eight children by id, throws on the first one missing, and casts the root to ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;

public final class ViewVoiceProfileBinding {
  private final ConstraintLayout rootView;

  /**
   * Declared as a plain View, so the layout may use any view type under btn_voice_profile.
   */
  public final View btnVoiceProfile;

  /**
   * A ConstraintLayout Group draws nothing itself. Its visibility is applied to whatever views the
   * layout lists as its members.
   */
  public final Group grpLike;

  public final ImageView ivIcon;

  public final ImageView ivLike;

  /**
   * Typed as ProgressBar, so only ProgressBar methods are reachable through this field. A SeekBar
   * in the layout still passes the cast because it is a subclass.
   */
  public final ProgressBar seekbar;

  public final TextView tvLike;

  public final TextView tvTimer;

  public final TextView tvTitle;

  private ViewVoiceProfileBinding(ConstraintLayout rootView, View btnVoiceProfile,
      Group grpLike, ImageView ivIcon, ImageView ivLike,
      ProgressBar seekbar, TextView tvLike, TextView tvTimer,
      TextView tvTitle) {
    this.rootView = rootView;
    this.btnVoiceProfile = btnVoiceProfile;
    this.grpLike = grpLike;
    this.ivIcon = ivIcon;
    this.ivLike = ivLike;
    this.seekbar = seekbar;
    this.tvLike = tvLike;
    this.tvTimer = tvTimer;
    this.tvTitle = tvTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ViewVoiceProfileBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_voice_profile, parent, false);
    // attachToParent true needs a non-null parent. The view is added after inflation, so bind gets
    // the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewVoiceProfileBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_voice_profile;
      View btnVoiceProfile = ViewBindings.findChildViewById(rootView, id);
      if (btnVoiceProfile == null) {
        break missingId;
      }

      id = R.id.grp_like;
      Group grpLike = (Group) ViewBindings.findChildViewById(rootView, id);
      if (grpLike == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      ImageView ivIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.iv_like;
      ImageView ivLike = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.seekbar;
      ProgressBar seekbar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (seekbar == null) {
        break missingId;
      }

      id = R.id.tv_like;
      TextView tvLike = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tv_timer;
      TextView tvTimer = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTimer == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewVoiceProfileBinding((ConstraintLayout) rootView, btnVoiceProfile, grpLike,
          ivIcon, ivLike, seekbar, tvLike, tvTimer, tvTitle);
    }
    // For example, a layout lacking tv_timer gets past the first six lookups and throws here with
    // that id's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
