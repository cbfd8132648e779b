/*
 * Binds activity_total_sign_up: a LinearLayout root holding a FrameLayout named container and a
 * Toolbar, both required. Both inflate paths go through bind. bind looks up container first and
 * then toolbar, and throws a NullPointerException naming the first one that is missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for activity_total_sign_up.
 */
public final class ActivityTotalSignUpBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbar;

  private ActivityTotalSignUpBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTotalSignUpBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attach set to false means nothing is attached and no container is
    // used when resolving the layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTotalSignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind searches the layout's own root rather than the
    // parent.
    View root = inflater.inflate(R.layout.activity_total_sign_up, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTotalSignUpBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first failure. If both children are absent, the message names container,
    // because toolbar is never checked.
    missingId: {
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

      // Casts the root to LinearLayout, so a root of any other type throws a ClassCastException
      // here.
      return new ActivityTotalSignUpBinding((LinearLayout) rootView, container, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
