/*
 * Binds activity_profile, whose FrameLayout root must hold one child FrameLayout, frame_profile.
 * Both inflate paths end in bind, which throws a NullPointerException naming that ID when the
 * child is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for activity_profile.
 */
public final class ActivityProfileBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frameProfile;

  private ActivityProfileBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameProfile) {
    this.rootView = rootView;
    this.frameProfile = frameProfile;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root rather than the parent;
    // attaching happens on the next lines. A true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // If frame_profile is not found, control leaves the block with id still set to it, and the
    // resource name of that ID becomes the exception text.
    int id;
    missingId: {
      id = R.id.frame_profile;
      FrameLayout frameProfile = ViewBindings.findChildViewById(rootView, id);
      if (frameProfile == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so a root of any other type throws a ClassCastException
      // here.
      return new ActivityProfileBinding((FrameLayout) rootView, frameProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
