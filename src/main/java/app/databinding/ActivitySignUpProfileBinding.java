/*
 * Binds the app bar, fragment container and toolbar of the activity_sign_up_profile layout to
 * final fields for direct access. Both inflate overloads hand the new tree to bind, which checks
 * each id in turn, fails on the first one missing, and casts the root to ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivitySignUpProfileBinding {
  public final AppBarLayout appbar;

  public final FrameLayout fragmentContainer;

  public final Toolbar toolbar;

  private final ConstraintLayout rootView;

  private ActivitySignUpProfileBinding(ConstraintLayout rootView, AppBarLayout appbar,
      FrameLayout fragmentContainer, Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.fragmentContainer = fragmentContainer;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivitySignUpProfileBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivitySignUpProfileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches; when attachToParent is true the view is added by addView below,
    // so parent must then be non-null.
    View root = inflater.inflate(co.elvovik.R.layout.activity_sign_up_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before each lookup, so a break out of the labeled block leaves it naming the
   * missing view.
   */
  public static ActivitySignUpProfileBinding bind(View rootView) {
    int id;
    missingId: {
      id = co.elvovik.R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = co.elvovik.R.id.fragment_container;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = co.elvovik.R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only after all three lookups succeed; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new ActivitySignUpProfileBinding((ConstraintLayout) rootView, appbar, fragmentContainer, toolbar);
    }
    // Only reached by a break; the resource name of the last id tried becomes the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
