/*
 * Wraps the views of the linked-accounts screen layout as typed final fields, so callers avoid
 * repeated lookups. Either inflate overload inflates the layout and hands the root to bind; bind
 * can also be called directly on an already inflated root. bind resolves every required child by
 * ID in a fixed order and throws as soon as one is absent. Once built, no field changes, and
 * getRoot returns the CoordinatorLayout that serves as the screen's content.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * Each field is set once in the private constructor. Instances therefore come only through bind,
 * which returns a binding only after every view lookup succeeded.
 */
public final class ActivityAccountLinkedBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout clApple;

  @NonNull
  public final ConstraintLayout clFacebook;

  @NonNull
  public final ConstraintLayout clGoogle;

  @NonNull
  public final ConstraintLayout clPhone;

  @NonNull
  public final ConstraintLayout clTwitter;

  @NonNull
  public final ImageView ivPhone;

  @NonNull
  public final ProgressBar progLoading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvApple;

  @NonNull
  public final TextView tvAppleLink;

  @NonNull
  public final TextView tvFacebook;

  @NonNull
  public final TextView tvFacebookLink;

  @NonNull
  public final TextView tvGoogle;

  @NonNull
  public final TextView tvGoogleLink;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvPhoneLink;

  @NonNull
  public final TextView tvTwitter;

  @NonNull
  public final TextView tvTwitterLink;

  /**
   * Parameters arrive in the order bind resolves them, with the root first. Swapping two arguments
   * of the same type here would still compile but wire the wrong view to a field.
   */
  private ActivityAccountLinkedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout clApple, @NonNull ConstraintLayout clFacebook,
      @NonNull ConstraintLayout clGoogle, @NonNull ConstraintLayout clPhone,
      @NonNull ConstraintLayout clTwitter, @NonNull ImageView ivPhone,
      @NonNull ProgressBar progLoading, @NonNull Toolbar toolbar, @NonNull TextView tvApple,
      @NonNull TextView tvAppleLink, @NonNull TextView tvFacebook,
      @NonNull TextView tvFacebookLink, @NonNull TextView tvGoogle, @NonNull TextView tvGoogleLink,
      @NonNull TextView tvPhone, @NonNull TextView tvPhoneLink, @NonNull TextView tvTwitter,
      @NonNull TextView tvTwitterLink) {
    this.rootView = rootView;
    this.clApple = clApple;
    this.clFacebook = clFacebook;
    this.clGoogle = clGoogle;
    this.clPhone = clPhone;
    this.clTwitter = clTwitter;
    this.ivPhone = ivPhone;
    this.progLoading = progLoading;
    this.toolbar = toolbar;
    this.tvApple = tvApple;
    this.tvAppleLink = tvAppleLink;
    this.tvFacebook = tvFacebook;
    this.tvFacebookLink = tvFacebookLink;
    this.tvGoogle = tvGoogle;
    this.tvGoogleLink = tvGoogleLink;
    this.tvPhone = tvPhone;
    this.tvPhoneLink = tvPhoneLink;
    this.tvTwitter = tvTwitter;
    this.tvTwitterLink = tvTwitterLink;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountLinkedBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload for activities: with no parent, the root gets no layout params from a
    // container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountLinkedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, so the parent only supplies layout params. Attaching is
    // done separately below, so bind sees the same root either way.
    View root = inflater.inflate(R.layout.activity_account_linked, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true makes addView throw a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountLinkedBinding bind(@NonNull View rootView) {
    // id is written before each lookup, so after a break leaves the block it still holds the ID of
    // the view that was not found.
    int id;
    // A labeled block acts as the single failure exit: every missing view breaks to the error path
    // below instead of producing a null field.
    missingId: {
      id = R.id.cl_apple;
      // findChildViewById searches the descendants of rootView. The cast throws ClassCastException
      // if the layout declares a different view type under this ID.
      ConstraintLayout clApple = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clApple == null) {
        break missingId;
      }

      id = R.id.cl_facebook;
      ConstraintLayout clFacebook = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clFacebook == null) {
        break missingId;
      }

      id = R.id.cl_google;
      ConstraintLayout clGoogle = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clGoogle == null) {
        break missingId;
      }

      id = R.id.cl_phone;
      ConstraintLayout clPhone = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clPhone == null) {
        break missingId;
      }

      id = R.id.cl_twitter;
      ConstraintLayout clTwitter = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clTwitter == null) {
        break missingId;
      }

      id = R.id.iv_phone;
      ImageView ivPhone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPhone == null) {
        break missingId;
      }

      id = R.id.prog_loading;
      ProgressBar progLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_apple;
      TextView tvApple = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvApple == null) {
        break missingId;
      }

      id = R.id.tv_apple_link;
      TextView tvAppleLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppleLink == null) {
        break missingId;
      }

      id = R.id.tv_facebook;
      TextView tvFacebook = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFacebook == null) {
        break missingId;
      }

      id = R.id.tv_facebook_link;
      TextView tvFacebookLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFacebookLink == null) {
        break missingId;
      }

      id = R.id.tv_google;
      TextView tvGoogle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoogle == null) {
        break missingId;
      }

      id = R.id.tv_google_link;
      TextView tvGoogleLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGoogleLink == null) {
        break missingId;
      }

      id = R.id.tv_phone;
      TextView tvPhone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tv_phone_link;
      TextView tvPhoneLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPhoneLink == null) {
        break missingId;
      }

      id = R.id.tv_twitter;
      TextView tvTwitter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTwitter == null) {
        break missingId;
      }

      id = R.id.tv_twitter_link;
      TextView tvTwitterLink = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTwitterLink == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The root itself must be a
      // CoordinatorLayout, or this cast throws.
      return new ActivityAccountLinkedBinding((CoordinatorLayout) rootView, clApple, clFacebook,
          clGoogle, clPhone, clTwitter, ivPhone, progLoading, toolbar, tvApple, tvAppleLink,
          tvFacebook, tvFacebookLink, tvGoogle, tvGoogleLink, tvPhone, tvPhoneLink, tvTwitter,
          tvTwitterLink);
    }
    // Example: if the five row containers exist but iv_phone does not, id still equals
    // R.id.iv_phone. getResourceName turns it into its package:type/name form, and the exception
    // message ends with that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names the account link screen reads these views under.

  public TextView getPhoneLink() {
    // Returns the same instance as the public tvPhoneLink field, so changes made through either
    // name affect one view.
    return tvPhoneLink;
  }

  public ConstraintLayout getPhoneLayout() {
    return clPhone;
  }

  public ProgressBar getLoadingProgress() {
    // Alias for progLoading; no lookup happens here, because the view was resolved once in bind.
    return progLoading;
  }
}
