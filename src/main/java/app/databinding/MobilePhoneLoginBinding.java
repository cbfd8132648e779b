/*
 * Binds the phone login screen layout, exposing its app bar, content container and toolbar under a
 * ConstraintLayout root. inflate builds R.layout.activity_mobile_phone_login and hands the tree to
 * bind. bind looks up each view by ID and stops at the first absent one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class MobilePhoneLoginBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final FrameLayout container;

  public final Toolbar toolbar;

  private MobilePhoneLoginBinding(ConstraintLayout rootView,
      AppBarLayout appBar, FrameLayout container, Toolbar toolbar) {
    // Kept only for getRoot. bind casts the root, so a root that is not a ConstraintLayout throws
    // ClassCastException before this constructor runs.
    this.rootView = rootView;
    this.appBar = appBar;
    this.container = container;
    this.toolbar = toolbar;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static MobilePhoneLoginBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MobilePhoneLoginBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mobile_phone_login, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MobilePhoneLoginBinding bind(View rootView) {
    int id;
    missingId: {
      // The resource ID is appbar while the field is appBar; only the ID in the layout matters for
      // the lookup.
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new MobilePhoneLoginBinding((ConstraintLayout) rootView, appBar, container, toolbar);
    }
    // id still holds the ID of whichever lookup failed, so the message names that view's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
