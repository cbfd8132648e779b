/*
 * Binds the intro and login screen layout to 36 typed fields. They cover splash views, seven login
 * buttons with their labels and icons, guide messages, a loading indicator, and setting and skip
 * controls. inflate creates the tree and passes it to bind. bind looks up every view in a fixed
 * order and throws a NullPointerException naming the first one absent, so a returned instance
 * holds no null field. The binding keeps no state beyond these references.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class FragmentIntroBinding {
  /**
   * Reached through getRoot; it is the view given to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The seven btn fields are ConstraintLayouts, not Buttons, so they offer no Button methods and
   * click listeners go on the layout itself.
   */
  @NonNull
  public final ConstraintLayout btnAppleLogin;

  @NonNull
  public final ConstraintLayout btnEmailLogin;

  @NonNull
  public final ConstraintLayout btnFbLogin;

  @NonNull
  public final ConstraintLayout btnGoogleLogin;

  @NonNull
  public final ConstraintLayout btnMobileLogin;

  @NonNull
  public final ConstraintLayout btnOtherLogin;

  @NonNull
  public final ConstraintLayout btnTwitterLogin;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final ConstraintLayout clSplash;

  /**
   * Typed as LinearLayout, so the view with this id must be one, or the assignment in bind fails
   * with ClassCastException.
   */
  @NonNull
  public final LinearLayout ibSetting;

  /**
   * Field names do not always match ids. For example, ivEmailIcon is found under
   * iv_login_email_icon and ivMobileIcon under iv_login_mobile_icon, so search by id when tracing
   * a view from the layout.
   */
  @NonNull
  public final ImageView ivAppleIcon;

  @NonNull
  public final ImageView ivLoginBackground;

  @NonNull
  public final ImageView ivEmailIcon;

  @NonNull
  public final ImageView ivFbIcon;

  @NonNull
  public final ImageView ivGoogleIcon;

  @NonNull
  public final ImageView ivMobileIcon;

  @NonNull
  public final ImageView ivTwitterIcon;

  @NonNull
  public final ImageView ivSplashIcon;

  @NonNull
  public final ImageView ivSplashPage;

  @NonNull
  public final ImageView ivSpoonLogo;

  @NonNull
  public final ConstraintLayout layoutLoginContainer;

  @NonNull
  public final LinearLayout llGuideMessage;

  /**
   * Only a reference; showing or hiding the progress bar is left to the code holding the binding.
   */
  @NonNull
  public final ProgressBar progLoading;

  @NonNull
  public final TextView tvCustomerCenter;

  @NonNull
  public final TextView tvGuideMessage;

  @NonNull
  public final TextView tvGuideMessageSub;

  @NonNull
  public final TextView tvLoginApple;

  @NonNull
  public final TextView tvLoginEmail;

  @NonNull
  public final TextView tvLoginFacebook;

  @NonNull
  public final TextView tvLoginGoogle;

  @NonNull
  public final TextView tvLoginInfo;

  @NonNull
  public final TextView tvLoginMobile;

  @NonNull
  public final TextView tvLoginOther;

  @NonNull
  public final TextView tvLoginTwitter;

  @NonNull
  public final TextView tvSetting;

  @NonNull
  public final TextView tvSkip;

  /**
   * Private, so the only way in is bind, after all 36 views have passed their null checks. The
   * arguments are positional and many share a type, so the call in bind must keep this order.
   */
  private FragmentIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnAppleLogin, @NonNull ConstraintLayout btnEmailLogin,
      @NonNull ConstraintLayout btnFbLogin, @NonNull ConstraintLayout btnGoogleLogin,
      @NonNull ConstraintLayout btnMobileLogin, @NonNull ConstraintLayout btnOtherLogin,
      @NonNull ConstraintLayout btnTwitterLogin, @NonNull ConstraintLayout clContainer,
      @NonNull ConstraintLayout clSplash, @NonNull LinearLayout ibSetting,
      @NonNull ImageView ivAppleIcon, @NonNull ImageView ivLoginBackground,
      @NonNull ImageView ivEmailIcon, @NonNull ImageView ivFbIcon, @NonNull ImageView ivGoogleIcon,
      @NonNull ImageView ivMobileIcon, @NonNull ImageView ivTwitterIcon,
      @NonNull ImageView ivSplashIcon, @NonNull ImageView ivSplashPage, @NonNull ImageView ivSpoonLogo,
      @NonNull ConstraintLayout layoutLoginContainer, @NonNull LinearLayout llGuideMessage,
      @NonNull ProgressBar progLoading, @NonNull TextView tvCustomerCenter,
      @NonNull TextView tvGuideMessage, @NonNull TextView tvGuideMessageSub,
      @NonNull TextView tvLoginApple, @NonNull TextView tvLoginEmail,
      @NonNull TextView tvLoginFacebook, @NonNull TextView tvLoginGoogle,
      @NonNull TextView tvLoginInfo, @NonNull TextView tvLoginMobile, @NonNull TextView tvLoginOther,
      @NonNull TextView tvLoginTwitter, @NonNull TextView tvSetting, @NonNull TextView tvSkip) {
    // Each field is final and assigned once here, so a binding's views cannot be swapped later.
    this.rootView = rootView;
    this.btnAppleLogin = btnAppleLogin;
    this.btnEmailLogin = btnEmailLogin;
    this.btnFbLogin = btnFbLogin;
    this.btnGoogleLogin = btnGoogleLogin;
    this.btnMobileLogin = btnMobileLogin;
    this.btnOtherLogin = btnOtherLogin;
    this.btnTwitterLogin = btnTwitterLogin;
    this.clContainer = clContainer;
    this.clSplash = clSplash;
    this.ibSetting = ibSetting;
    this.ivAppleIcon = ivAppleIcon;
    this.ivLoginBackground = ivLoginBackground;
    this.ivEmailIcon = ivEmailIcon;
    this.ivFbIcon = ivFbIcon;
    this.ivGoogleIcon = ivGoogleIcon;
    this.ivMobileIcon = ivMobileIcon;
    this.ivTwitterIcon = ivTwitterIcon;
    this.ivSplashIcon = ivSplashIcon;
    this.ivSplashPage = ivSplashPage;
    this.ivSpoonLogo = ivSpoonLogo;
    this.layoutLoginContainer = layoutLoginContainer;
    this.llGuideMessage = llGuideMessage;
    this.progLoading = progLoading;
    this.tvCustomerCenter = tvCustomerCenter;
    this.tvGuideMessage = tvGuideMessage;
    this.tvGuideMessageSub = tvGuideMessageSub;
    this.tvLoginApple = tvLoginApple;
    this.tvLoginEmail = tvLoginEmail;
    this.tvLoginFacebook = tvLoginFacebook;
    this.tvLoginGoogle = tvLoginGoogle;
    this.tvLoginInfo = tvLoginInfo;
    this.tvLoginMobile = tvLoginMobile;
    this.tvLoginOther = tvLoginOther;
    this.tvLoginTwitter = tvLoginTwitter;
    this.tvSetting = tvSetting;
    this.tvSkip = tvSkip;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root object bind received.
    return rootView;
  }

  @NonNull
  public static FragmentIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false gives the root the parent's layout params while this
    // method decides whether to add it. With a null parent the root keeps no layout params, and a
    // true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_intro, parent, false);
    // The root is added before bind runs, so if a view is missing, root stays attached to parent
    // when the exception is thrown.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntroBinding bind(@NonNull View rootView) {
    // id records which lookup is under way. It is overwritten before every search so the exception
    // names the view that failed, not an earlier one.
    int id;
    // The labeled block lets any failed lookup jump past the constructor straight to the error at
    // the end, without nesting the checks.
    missingId: {
      id = R.id.btn_apple_login;
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no descendant has the id.
      ConstraintLayout btnAppleLogin = ViewBindings.findChildViewById(rootView, R.id.btn_apple_login);
      if (btnAppleLogin == null) {
        break missingId;
      }

      id = R.id.btn_email_login;
      // Lookups follow the alphabetical order of the id names, so when several views are absent,
      // the one reported is the alphabetically first.
      ConstraintLayout btnEmailLogin = ViewBindings.findChildViewById(rootView, R.id.btn_email_login);
      if (btnEmailLogin == null) {
        break missingId;
      }

      id = R.id.btn_fb_login;
      ConstraintLayout btnFbLogin = ViewBindings.findChildViewById(rootView, R.id.btn_fb_login);
      if (btnFbLogin == null) {
        break missingId;
      }

      id = R.id.btn_google_login;
      ConstraintLayout btnGoogleLogin = ViewBindings.findChildViewById(rootView, R.id.btn_google_login);
      if (btnGoogleLogin == null) {
        break missingId;
      }

      id = R.id.btn_mobile_login;
      ConstraintLayout btnMobileLogin = ViewBindings.findChildViewById(rootView, R.id.btn_mobile_login);
      if (btnMobileLogin == null) {
        break missingId;
      }

      id = R.id.btn_other_login;
      ConstraintLayout btnOtherLogin = ViewBindings.findChildViewById(rootView, R.id.btn_other_login);
      if (btnOtherLogin == null) {
        break missingId;
      }

      id = R.id.btn_twitter_login;
      ConstraintLayout btnTwitterLogin = ViewBindings.findChildViewById(rootView, R.id.btn_twitter_login);
      if (btnTwitterLogin == null) {
        break missingId;
      }

      // Example: if cl_container is absent, the seven button lookups succeed and id becomes
      // R.id.cl_container. The search then returns null, and the break skips the remaining 28
      // lookups, so the message names cl_container's resource.
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, R.id.cl_container);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.cl_splash;
      ConstraintLayout clSplash = ViewBindings.findChildViewById(rootView, R.id.cl_splash);
      if (clSplash == null) {
        break missingId;
      }

      id = R.id.ib_setting;
      LinearLayout ibSetting = ViewBindings.findChildViewById(rootView, R.id.ib_setting);
      if (ibSetting == null) {
        break missingId;
      }

      id = R.id.iv_login_apple_icon;
      // The result takes the local variable's type. If the view with this id is not an ImageView,
      // the assignment throws ClassCastException instead of the missing-view error.
      ImageView ivAppleIcon = ViewBindings.findChildViewById(rootView, R.id.iv_login_apple_icon);
      if (ivAppleIcon == null) {
        break missingId;
      }

      id = R.id.iv_login_background;
      ImageView ivLoginBackground = ViewBindings.findChildViewById(rootView, R.id.iv_login_background);
      if (ivLoginBackground == null) {
        break missingId;
      }

      id = R.id.iv_login_email_icon;
      ImageView ivEmailIcon = ViewBindings.findChildViewById(rootView, R.id.iv_login_email_icon);
      if (ivEmailIcon == null) {
        break missingId;
      }

      id = R.id.iv_login_fb_icon;
      ImageView ivFbIcon = ViewBindings.findChildViewById(rootView, R.id.iv_login_fb_icon);
      if (ivFbIcon == null) {
        break missingId;
      }

      id = R.id.iv_login_google_icon;
      ImageView ivGoogleIcon = ViewBindings.findChildViewById(rootView, R.id.iv_login_google_icon);
      if (ivGoogleIcon == null) {
        break missingId;
      }

      id = R.id.iv_login_mobile_icon;
      ImageView ivMobileIcon = ViewBindings.findChildViewById(rootView, R.id.iv_login_mobile_icon);
      if (ivMobileIcon == null) {
        break missingId;
      }

      id = R.id.iv_login_twitter_icon;
      ImageView ivTwitterIcon = ViewBindings.findChildViewById(rootView, R.id.iv_login_twitter_icon);
      if (ivTwitterIcon == null) {
        break missingId;
      }

      id = R.id.iv_splash_icon;
      ImageView ivSplashIcon = ViewBindings.findChildViewById(rootView, R.id.iv_splash_icon);
      if (ivSplashIcon == null) {
        break missingId;
      }

      id = R.id.iv_splash_page;
      ImageView ivSplashPage = ViewBindings.findChildViewById(rootView, R.id.iv_splash_page);
      if (ivSplashPage == null) {
        break missingId;
      }

      id = R.id.iv_spoon_bg_logo;
      ImageView ivSpoonLogo = ViewBindings.findChildViewById(rootView, R.id.iv_spoon_bg_logo);
      if (ivSpoonLogo == null) {
        break missingId;
      }

      id = R.id.layout_login_container;
      ConstraintLayout layoutLoginContainer = ViewBindings.findChildViewById(rootView, R.id.layout_login_container);
      if (layoutLoginContainer == null) {
        break missingId;
      }

      id = R.id.ll_guide_message;
      LinearLayout llGuideMessage = ViewBindings.findChildViewById(rootView, R.id.ll_guide_message);
      if (llGuideMessage == null) {
        break missingId;
      }

      id = R.id.prog_loading;
      ProgressBar progLoading = ViewBindings.findChildViewById(rootView, R.id.prog_loading);
      if (progLoading == null) {
        break missingId;
      }

      id = R.id.tv_customer_center;
      TextView tvCustomerCenter = ViewBindings.findChildViewById(rootView, R.id.tv_customer_center);
      if (tvCustomerCenter == null) {
        break missingId;
      }

      id = R.id.tv_guide_message;
      TextView tvGuideMessage = ViewBindings.findChildViewById(rootView, R.id.tv_guide_message);
      if (tvGuideMessage == null) {
        break missingId;
      }

      id = R.id.tv_guide_message_sub;
      TextView tvGuideMessageSub = ViewBindings.findChildViewById(rootView, R.id.tv_guide_message_sub);
      if (tvGuideMessageSub == null) {
        break missingId;
      }

      id = R.id.tv_login_apple;
      TextView tvLoginApple = ViewBindings.findChildViewById(rootView, R.id.tv_login_apple);
      if (tvLoginApple == null) {
        break missingId;
      }

      id = R.id.tv_login_email;
      TextView tvLoginEmail = ViewBindings.findChildViewById(rootView, R.id.tv_login_email);
      if (tvLoginEmail == null) {
        break missingId;
      }

      id = R.id.tv_login_facebook;
      TextView tvLoginFacebook = ViewBindings.findChildViewById(rootView, R.id.tv_login_facebook);
      if (tvLoginFacebook == null) {
        break missingId;
      }

      id = R.id.tv_login_google;
      TextView tvLoginGoogle = ViewBindings.findChildViewById(rootView, R.id.tv_login_google);
      if (tvLoginGoogle == null) {
        break missingId;
      }

      id = R.id.tv_login_info;
      TextView tvLoginInfo = ViewBindings.findChildViewById(rootView, R.id.tv_login_info);
      if (tvLoginInfo == null) {
        break missingId;
      }

      id = R.id.tv_login_mobile;
      TextView tvLoginMobile = ViewBindings.findChildViewById(rootView, R.id.tv_login_mobile);
      if (tvLoginMobile == null) {
        break missingId;
      }

      id = R.id.tv_login_other;
      TextView tvLoginOther = ViewBindings.findChildViewById(rootView, R.id.tv_login_other);
      if (tvLoginOther == null) {
        break missingId;
      }

      id = R.id.tv_login_twitter;
      TextView tvLoginTwitter = ViewBindings.findChildViewById(rootView, R.id.tv_login_twitter);
      if (tvLoginTwitter == null) {
        break missingId;
      }

      id = R.id.tv_setting;
      TextView tvSetting = ViewBindings.findChildViewById(rootView, R.id.tv_setting);
      if (tvSetting == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      // The last lookup. Only when it too is non-null does control reach the constructor, so a
      // built binding never holds a null view.
      TextView tvSkip = ViewBindings.findChildViewById(rootView, R.id.tv_skip);
      if (tvSkip == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here even after every child was found.
      return new FragmentIntroBinding((ConstraintLayout) rootView, btnAppleLogin, btnEmailLogin,
          btnFbLogin, btnGoogleLogin, btnMobileLogin, btnOtherLogin, btnTwitterLogin, clContainer,
          clSplash, ibSetting, ivAppleIcon, ivLoginBackground, ivEmailIcon, ivFbIcon, ivGoogleIcon,
          ivMobileIcon, ivTwitterIcon, ivSplashIcon, ivSplashPage, ivSpoonLogo, layoutLoginContainer,
          llGuideMessage, progLoading, tvCustomerCenter, tvGuideMessage, tvGuideMessageSub,
          tvLoginApple, tvLoginEmail, tvLoginFacebook, tvLoginGoogle, tvLoginInfo, tvLoginMobile,
          tvLoginOther, tvLoginTwitter, tvSetting, tvSkip);
    }
    // getResourceName turns the int id into package:type/entry text, for example ending in
    // id/tv_skip. It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as an unchecked NullPointerException, so callers need no throws clause and the
    // failure surfaces when inflate or bind is called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
