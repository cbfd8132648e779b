/*
 * Binds a profile menu layout of three button rows and two text views, all required. inflate
 * creates the root, adds it to the parent only when asked, and passes it to bind. bind looks up
 * each view in turn. The first one missing stops the search, and bind throws a
 * NullPointerException with that view's resource name. Otherwise it returns a binding holding all
 * five views plus the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class ProfileMenuBinding {
  private final ConstraintLayout rootView;

  public final LinearLayout btnDm;

  public final LinearLayout btnFollow;

  public final LinearLayout btnSubscribe;

  public final TextView tvFollow;

  public final TextView tvFollowing;

  private ProfileMenuBinding(ConstraintLayout rootView, LinearLayout btnDm,
      LinearLayout btnFollow, LinearLayout btnSubscribe,
      TextView tvFollow, TextView tvFollowing) {
    this.rootView = rootView;
    this.btnDm = btnDm;
    this.btnFollow = btnFollow;
    this.btnSubscribe = btnSubscribe;
    this.tvFollow = tvFollow;
    this.tvFollowing = tvFollowing;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ProfileMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToParent is honored by addView below rather than by the inflater, so the parent must
    // not be null when it is true.
    View root = inflater.inflate(R.layout.view_profile_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileMenuBinding bind(View rootView) {
    int id;
    // The views are checked in a fixed order: btn_dm, btn_follow, btn_subscribe, tv_follow and
    // tv_following. If btn_follow and tv_following are both absent, the error names btn_follow.
    missingId: {
      id = R.id.btn_dm;
      LinearLayout btnDm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnDm == null) {
        break missingId;
      }

      // Each lookup first stores its id in id, so the throw after the block reports the lookup
      // that failed.
      id = R.id.btn_follow;
      LinearLayout btnFollow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.btn_subscribe;
      LinearLayout btnSubscribe = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribe == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tv_following;
      TextView tvFollowing = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFollowing == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed. The root must be a ConstraintLayout, or this
      // cast throws.
      return new ProfileMenuBinding((ConstraintLayout) rootView, btnDm, btnFollow, btnSubscribe,
          tvFollow, tvFollowing);
    }
    // The resource name turns the exception message into a readable id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
