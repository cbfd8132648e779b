/*
 * Binds the single talk screen layout. inflate creates the view tree and passes its root to bind,
 * which resolves eight child views by id, in a fixed order, into final public fields. The first id
 * that cannot be found ends the lookup and is reported in a NullPointerException, so callers
 * either get every view or no binding at all. Besides the toolbar, text and image views it holds a
 * ComposeView and a SpoonImageView, and getRoot exposes the CoordinatorLayout that wraps them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import co.elvovik.R;
import co.elvovik.view.common.view.SpoonImageView;

import androidx.viewbinding.ViewBindings;

public final class ActivityTalkSingleBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clUserInfo;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final SpoonImageView ivProfile;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView userName;

  private ActivityTalkSingleBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clUserInfo, @NonNull ComposeView composeView,
      @NonNull FrameLayout container, @NonNull SpoonImageView ivProfile,
      @NonNull ImageView ivShare, @NonNull Toolbar toolbar, @NonNull TextView tvTitle,
      @NonNull TextView userName) {
    this.rootView = rootView;
    this.clUserInfo = clUserInfo;
    this.composeView = composeView;
    this.container = container;
    this.ivProfile = ivProfile;
    this.ivShare = ivShare;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.userName = userName;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTalkSingleBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the caller must add getRoot to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTalkSingleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the call returns the layout root, taking layout params from
    // parent when one is given; the addView below then attaches it before binding.
    View root = inflater.inflate(R.layout.activity_talk_single, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTalkSingleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id first; breaking out of missingId leaves that id for the
    // error message below, so the order of these blocks decides which view is reported when
    // several are absent.
    missingId: {
      id = R.id.cl_user_info;
      ConstraintLayout clUserInfo = ViewBindings.findChildViewById(rootView, id);
      if (clUserInfo == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      SpoonImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = ViewBindings.findChildViewById(rootView, id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Example: if tv_title and user_name were both missing, the lookup stops here at tv_title
      // and only that name reaches the message.
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Only reached after all eight lookups returned views; the root cast fails with
      // ClassCastException for any root type other than CoordinatorLayout.
      return new ActivityTalkSingleBinding((CoordinatorLayout) rootView, clUserInfo, composeView,
          container, ivProfile, ivShare, toolbar, tvTitle, userName);
    }
    // Converts the numeric id into its package-qualified resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
