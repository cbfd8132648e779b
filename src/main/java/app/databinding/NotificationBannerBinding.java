/*
 * Binds the notification_banner_item layout. inflate inflates it detached, optionally adds it to
 * the parent, and passes the root to bind, which wraps the root together with its one required
 * image child. The root itself serves as both rootView and container, so both fields refer to the
 * same ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;
import co.elvovik.view.common.view.SpoonImageView;

import androidx.viewbinding.ViewBindings;

public final class NotificationBannerBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final SpoonImageView ivBanner;

  private NotificationBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull SpoonImageView ivBanner) {
    this.rootView = rootView;
    this.container = container;
    this.ivBanner = ivBanner;
  }

  @NonNull
  public static NotificationBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_banner_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBannerBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
    // ClassCastException even when the image child exists.
    ConstraintLayout container = (ConstraintLayout) rootView;

    int id;
    missingId: {
      id = R.id.iv_banner;
      // findChildViewById skips rootView itself and searches only its descendants, so the image
      // cannot be the root.
      SpoonImageView ivBanner = (SpoonImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBanner == null) {
        break missingId;
      }

      return new NotificationBannerBinding((ConstraintLayout) rootView, container, ivBanner);
    }
    // Reached only when iv_banner is absent. The message carries that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
