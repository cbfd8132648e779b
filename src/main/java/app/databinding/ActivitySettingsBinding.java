/*
 * Holds direct references to the settings screen's root ConstraintLayout, top bar, close ImageView
 * and options RecyclerView, so callers skip repeated view searches. The inflate overloads build
 * the tree from R.layout.activity_settings and hand it to bind. bind checks each required child
 * and builds the holder, and it can also wrap a tree inflated elsewhere. getRvList and getIbBack
 * return the same view objects as rvOptions and ivClose.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class ActivitySettingsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clTopbar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final RecyclerView rvOptions;

  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clTopbar, @NonNull ImageView ivClose,
      @NonNull RecyclerView rvOptions) {
    this.rootView = rootView;
    this.clTopbar = clTopbar;
    this.ivClose = ivClose;
    this.rvOptions = rvOptions;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is neither given the parent's layout params nor
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false gives the root the parent's layout params but leaves
    // attachment to the caller's flag, which is applied by hand just below.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that, when a child is missing, the break leaves id naming
      // that view; lookups run in order, so only the first missing one is reported.
      id = R.id.cl_topbar;
      ConstraintLayout clTopbar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTopbar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.rv_options;
      RecyclerView rvOptions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvOptions == null) {
        break missingId;
      }

      // The root itself is cast, not searched for; a root that is not a ConstraintLayout fails
      // here with ClassCastException.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, clTopbar, ivClose, rvOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names the settings screen reads these views under.

  public RecyclerView getRvList() {
    return rvOptions;
  }

  public ImageView getIbBack() {
    return ivClose;
  }
}
