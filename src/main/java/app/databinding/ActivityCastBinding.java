/*
 * Binds the activity_cast layout to typed fields. inflate builds the view tree and hands it to
 * bind, which finds nine child views by id; the private constructor then stores them with the
 * CoordinatorLayout root. All fields are final and set once, so a binding describes one inflated
 * tree and never changes. Callers either inflate a fresh tree or bind a tree they already hold,
 * and both paths end in bind, so a missing view fails the same way on either path.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import co.elvovik.R;

public final class ActivityCastBinding {

  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ImageView strokeImage;

  @NonNull
  public final ViewPager spoonPager;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView followUserText;

  @NonNull
  public final TextView followingText;

  @NonNull
  public final TextView userNameText;

  private ActivityCastBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout userInfoLayout, @NonNull ComposeView composeView,
      @NonNull ImageView profileImage, @NonNull ImageView strokeImage,
      @NonNull ViewPager spoonPager, @NonNull Toolbar toolbar, @NonNull TextView followUserText,
      @NonNull TextView followingText, @NonNull TextView userNameText) {
    this.rootView = rootView;
    this.userInfoLayout = userInfoLayout;
    this.composeView = composeView;
    this.profileImage = profileImage;
    this.strokeImage = strokeImage;
    this.spoonPager = spoonPager;
    this.toolbar = toolbar;
    this.followUserText = followUserText;
    this.followingText = followingText;
    this.userNameText = userNameText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCastBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater applies no container layout params to the root, and the root
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater.inflate returns the parent rather
    // than the inflated view when asked to attach. Inflating detached and adding the view below
    // keeps root pointing at the layout's own root, while the parent still supplies its layout
    // params.
    View root = inflater.inflate(R.layout.activity_cast, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCastBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    // Each lookup assigns id first, so when a check breaks out of this block, id still holds the
    // view that failed. For example, if iv_stroke is absent, the block exits after the fourth
    // lookup and the message carries the resource name of R.id.iv_stroke, even when later views
    // are missing too.
    missingId: {
      id = R.id.cl_user_info;
      ConstraintLayout userInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (userInfoLayout == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }

      id = R.id.iv_stroke;
      ImageView strokeImage = ViewBindings.findChildViewById(rootView, id);
      if (strokeImage == null) {
        break missingId;
      }

      id = R.id.spoon_pager;
      ViewPager spoonPager = ViewBindings.findChildViewById(rootView, id);
      if (spoonPager == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_follow_user;
      TextView followUserText = ViewBindings.findChildViewById(rootView, id);
      if (followUserText == null) {
        break missingId;
      }

      id = R.id.tv_following;
      TextView followingText = ViewBindings.findChildViewById(rootView, id);
      if (followingText == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userNameText = ViewBindings.findChildViewById(rootView, id);
      if (userNameText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a CoordinatorLayout; any other root throws
      // ClassCastException here, after all nine lookups have succeeded.
      return new ActivityCastBinding((CoordinatorLayout) rootView, userInfoLayout, composeView,
          profileImage, strokeImage, spoonPager, toolbar, followUserText, followingText,
          userNameText);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
