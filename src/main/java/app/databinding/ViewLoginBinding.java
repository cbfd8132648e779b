/*
 * Typed holder for the login chooser view: seven sign-in rows, each with a text label and six of
 * them with an icon, plus the root itself as container. inflate creates the layout and always goes
 * through bind. bind looks up twenty views by id in a fixed order and fails with a
 * NullPointerException naming the first one absent. The getters at the end return the button
 * fields under a second set of names and do no lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;
import androidx.viewbinding.ViewBindings;

public final class ViewLoginBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout appleLoginButton;

  @NonNull
  public final ConstraintLayout emailLoginButton;

  @NonNull
  public final ConstraintLayout facebookLoginButton;

  @NonNull
  public final ConstraintLayout googleLoginButton;

  @NonNull
  public final ConstraintLayout mobileLoginButton;

  /**
   * The only row with no matching icon field.
   */
  @NonNull
  public final ConstraintLayout otherLoginButton;

  @NonNull
  public final ConstraintLayout twitterLoginButton;

  @NonNull
  public final ImageView appleIcon;

  @NonNull
  public final ImageView emailIcon;

  @NonNull
  public final ImageView facebookIcon;

  @NonNull
  public final ImageView googleIcon;

  @NonNull
  public final ImageView mobileIcon;

  @NonNull
  public final ImageView twitterIcon;

  /**
   * Not looked up by id: it is the root view itself, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView appleText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView facebookText;

  @NonNull
  public final TextView googleText;

  @NonNull
  public final TextView mobileText;

  @NonNull
  public final TextView otherText;

  @NonNull
  public final TextView twitterText;

  /**
   * Arguments follow the lookup order in bind: buttons, icons, container, texts.
   */
  private ViewLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout appleLoginButton, @NonNull ConstraintLayout emailLoginButton,
      @NonNull ConstraintLayout facebookLoginButton, @NonNull ConstraintLayout googleLoginButton,
      @NonNull ConstraintLayout mobileLoginButton, @NonNull ConstraintLayout otherLoginButton,
      @NonNull ConstraintLayout twitterLoginButton, @NonNull ImageView appleIcon,
      @NonNull ImageView emailIcon, @NonNull ImageView facebookIcon,
      @NonNull ImageView googleIcon, @NonNull ImageView mobileIcon,
      @NonNull ImageView twitterIcon, @NonNull ConstraintLayout container,
      @NonNull TextView appleText, @NonNull TextView emailText, @NonNull TextView facebookText,
      @NonNull TextView googleText, @NonNull TextView mobileText, @NonNull TextView otherText,
      @NonNull TextView twitterText) {
    this.rootView = rootView;
    this.appleLoginButton = appleLoginButton;
    this.emailLoginButton = emailLoginButton;
    this.facebookLoginButton = facebookLoginButton;
    this.googleLoginButton = googleLoginButton;
    this.mobileLoginButton = mobileLoginButton;
    this.otherLoginButton = otherLoginButton;
    this.twitterLoginButton = twitterLoginButton;
    this.appleIcon = appleIcon;
    this.emailIcon = emailIcon;
    this.facebookIcon = facebookIcon;
    this.googleIcon = googleIcon;
    this.mobileIcon = mobileIcon;
    this.twitterIcon = twitterIcon;
    this.container = container;
    this.appleText = appleText;
    this.emailText = emailText;
    this.facebookText = facebookText;
    this.googleText = googleText;
    this.mobileText = mobileText;
    this.otherText = otherText;
    this.twitterText = twitterText;
  }

  @NonNull
  public static ViewLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation; when attachToParent is true the root is added below, and
    // parent must be non-null.
    View root = inflater.inflate(R.layout.view_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs in both cases, so a missing child fails here rather than later.
    return bind(root);
  }

  @NonNull
  public static ViewLoginBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // Each lookup stores its id first, so breaking out leaves id on the failing view. For example,
    // if btn_mobile_login and tv_login_email are both absent, only btn_mobile_login is reported
    // because it is checked earlier.
    missingId: {
      // The seven row buttons are checked first, in the same order as their fields.
      id = R.id.btn_apple_login;
      ConstraintLayout appleLoginButton = ViewBindings.findChildViewById(rootView, R.id.btn_apple_login);
      if (appleLoginButton == null) {
        break missingId;
      }

      id = R.id.btn_email_login;
      ConstraintLayout emailLoginButton = ViewBindings.findChildViewById(rootView, R.id.btn_email_login);
      if (emailLoginButton == null) {
        break missingId;
      }

      id = R.id.btn_fb_login;
      ConstraintLayout facebookLoginButton = ViewBindings.findChildViewById(rootView, R.id.btn_fb_login);
      if (facebookLoginButton == null) {
        break missingId;
      }

      id = R.id.btn_google_login;
      ConstraintLayout googleLoginButton = ViewBindings.findChildViewById(rootView, R.id.btn_google_login);
      if (googleLoginButton == null) {
        break missingId;
      }

      id = R.id.btn_mobile_login;
      ConstraintLayout mobileLoginButton = ViewBindings.findChildViewById(rootView, R.id.btn_mobile_login);
      if (mobileLoginButton == null) {
        break missingId;
      }

      id = R.id.btn_other_login;
      ConstraintLayout otherLoginButton = ViewBindings.findChildViewById(rootView, R.id.btn_other_login);
      if (otherLoginButton == null) {
        break missingId;
      }

      id = R.id.btn_twitter_login;
      ConstraintLayout twitterLoginButton = ViewBindings.findChildViewById(rootView, R.id.btn_twitter_login);
      if (twitterLoginButton == null) {
        break missingId;
      }

      // Icons follow, six of them, none for the other row.
      id = R.id.iv_login_apple_icon;
      ImageView appleIcon = ViewBindings.findChildViewById(rootView, R.id.iv_login_apple_icon);
      if (appleIcon == null) {
        break missingId;
      }

      id = R.id.iv_login_email_icon;
      ImageView emailIcon = ViewBindings.findChildViewById(rootView, R.id.iv_login_email_icon);
      if (emailIcon == null) {
        break missingId;
      }

      id = R.id.iv_login_fb_icon;
      ImageView facebookIcon = ViewBindings.findChildViewById(rootView, R.id.iv_login_fb_icon);
      if (facebookIcon == null) {
        break missingId;
      }

      id = R.id.iv_login_google_icon;
      ImageView googleIcon = ViewBindings.findChildViewById(rootView, R.id.iv_login_google_icon);
      if (googleIcon == null) {
        break missingId;
      }

      id = R.id.iv_login_mobile_icon;
      ImageView mobileIcon = ViewBindings.findChildViewById(rootView, R.id.iv_login_mobile_icon);
      if (mobileIcon == null) {
        break missingId;
      }

      id = R.id.iv_login_twitter_icon;
      ImageView twitterIcon = ViewBindings.findChildViewById(rootView, R.id.iv_login_twitter_icon);
      if (twitterIcon == null) {
        break missingId;
      }

      // Taken straight from the root with no id and no null check, so it can never be the reported
      // view. A root that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Text labels come last, one for each of the seven rows.
      id = R.id.tv_login_apple;
      TextView appleText = ViewBindings.findChildViewById(rootView, R.id.tv_login_apple);
      if (appleText == null) {
        break missingId;
      }

      id = R.id.tv_login_email;
      TextView emailText = ViewBindings.findChildViewById(rootView, R.id.tv_login_email);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.tv_login_facebook;
      TextView facebookText = ViewBindings.findChildViewById(rootView, R.id.tv_login_facebook);
      if (facebookText == null) {
        break missingId;
      }

      id = R.id.tv_login_google;
      TextView googleText = ViewBindings.findChildViewById(rootView, R.id.tv_login_google);
      if (googleText == null) {
        break missingId;
      }

      id = R.id.tv_login_mobile;
      TextView mobileText = ViewBindings.findChildViewById(rootView, R.id.tv_login_mobile);
      if (mobileText == null) {
        break missingId;
      }

      id = R.id.tv_login_other;
      TextView otherText = ViewBindings.findChildViewById(rootView, R.id.tv_login_other);
      if (otherText == null) {
        break missingId;
      }

      id = R.id.tv_login_twitter;
      TextView twitterText = ViewBindings.findChildViewById(rootView, R.id.tv_login_twitter);
      if (twitterText == null) {
        break missingId;
      }

      // rootView is passed twice, once cast as the root and once as container, so both fields hold
      // the same object.
      return new ViewLoginBinding((ConstraintLayout) rootView, appleLoginButton, emailLoginButton,
          facebookLoginButton, googleLoginButton, mobileLoginButton, otherLoginButton,
          twitterLoginButton, appleIcon, emailIcon, facebookIcon, googleIcon, mobileIcon,
          twitterIcon, container, appleText, emailText, facebookText, googleText, mobileText,
          otherText, twitterText);
    }
    // Names the missing view by its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names the login view reads these buttons under.

  public ConstraintLayout getBtnTwitterLogin() {
    // Returns the field directly, like the getters below; each pairs a btn-style name with the
    // matching button field.
    return twitterLoginButton;
  }

  public ConstraintLayout getBtnAppleLogin() {
    return appleLoginButton;
  }

  public ConstraintLayout getBtnGoogleLogin() {
    return googleLoginButton;
  }

  public ConstraintLayout getBtnFbLogin() {
    return facebookLoginButton;
  }

  public ConstraintLayout getBtnMobileLogin() {
    return mobileLoginButton;
  }

  public ConstraintLayout getBtnEmailLogin() {
    return emailLoginButton;
  }

  public ConstraintLayout getBtnOtherLogin() {
    return otherLoginButton;
  }
}
