/*
 * Holds a typed reference to the single required child of the walkthrough layout, a FrameLayout.
 * inflate creates the layout and passes it to bind. bind either wraps the root and the frame, or
 * throws, naming the missing id. getRoot returns the top-level ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class WalkthroughBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flWalkthrough;

  private WalkthroughBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flWalkthrough) {
    this.rootView = rootView;
    this.flWalkthrough = flWalkthrough;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not resolved against a container and
    // nothing is attached. The caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. When attachToParent is true, the root is added by hand, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_walkthrough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalkthroughBinding bind(@NonNull View rootView) {
    int id;
    // There is only one lookup. If it fails, the break skips the constructor and reaches the
    // throw, with id still set to fl_walkthrough.
    missingId: {
      id = R.id.fl_walkthrough;
      FrameLayout flWalkthrough = ViewBindings.findChildViewById(rootView, id);
      if (flWalkthrough == null) {
        break missingId;
      }

      return new WalkthroughBinding((ConstraintLayout) rootView, flWalkthrough);
    }
    // Converts the failed id to its full resource name, so the exception message names the missing
    // view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
