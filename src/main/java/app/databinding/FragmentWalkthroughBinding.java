/*
 * Binds the fragment_walkthrough layout to eight typed fields. inflate builds the view tree, and
 * bind finds each view by id and passes them, with the ConstraintLayout root, to a private
 * constructor. Lookups run in a fixed order, and the first missing id aborts with a
 * NullPointerException naming it. Only the three-argument inflate exists here, so callers must
 * always choose a parent and whether to attach.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import co.elvovik.R;
import co.elvovik.login.view.LoginView;
import co.elvovik.view.SIndicatorView;

public final class FragmentWalkthroughBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SIndicatorView indicator;

  @NonNull
  public final ProgressBar loadingBar;

  @NonNull
  public final TextView customerCenterText;

  @NonNull
  public final TextView loginInfoText;

  @NonNull
  public final TextView skipText;

  @NonNull
  public final LoginView loginView;

  /**
   * Typed as a plain View, so any view class with the id v_login_dim fills it.
   */
  @NonNull
  public final View loginDim;

  @NonNull
  public final ViewPager2 walkthroughPager;

  private FragmentWalkthroughBinding(@NonNull ConstraintLayout rootView,
      @NonNull SIndicatorView indicator, @NonNull ProgressBar loadingBar,
      @NonNull TextView customerCenterText, @NonNull TextView loginInfoText,
      @NonNull TextView skipText, @NonNull LoginView loginView, @NonNull View loginDim,
      @NonNull ViewPager2 walkthroughPager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.loadingBar = loadingBar;
    this.customerCenterText = customerCenterText;
    this.loginInfoText = loginInfoText;
    this.skipText = skipText;
    this.loginView = loginView;
    this.loginDim = loginDim;
    this.walkthroughPager = walkthroughPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so that root is the layout's own view, not the parent that LayoutInflater
    // returns when it attaches.
    View root = inflater.inflate(R.layout.fragment_walkthrough, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkthroughBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    // id is set before each lookup, so a break leaves it on the view that was not found. For
    // example, a layout without tv_skip fails on the fifth lookup and reports tv_skip, even if
    // v_login is missing too.
    missingId: {
      id = R.id.inc_indicator;
      SIndicatorView indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.prog_loading;
      ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
      if (loadingBar == null) {
        break missingId;
      }

      id = R.id.tv_customer_center;
      TextView customerCenterText = ViewBindings.findChildViewById(rootView, id);
      if (customerCenterText == null) {
        break missingId;
      }

      id = R.id.tv_login_info;
      TextView loginInfoText = ViewBindings.findChildViewById(rootView, id);
      if (loginInfoText == null) {
        break missingId;
      }

      id = R.id.tv_skip;
      TextView skipText = ViewBindings.findChildViewById(rootView, id);
      if (skipText == null) {
        break missingId;
      }

      id = R.id.v_login;
      // The found view is assigned to the declared type, so a view of another class under this id
      // throws ClassCastException here instead of being reported as missing.
      LoginView loginView = ViewBindings.findChildViewById(rootView, id);
      if (loginView == null) {
        break missingId;
      }

      id = R.id.v_login_dim;
      View loginDim = ViewBindings.findChildViewById(rootView, id);
      if (loginDim == null) {
        break missingId;
      }

      id = R.id.vp_walkthrough;
      ViewPager2 walkthroughPager = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughPager == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after every child view was found.
      return new FragmentWalkthroughBinding((ConstraintLayout) rootView, indicator, loadingBar,
          customerCenterText, loginInfoText, skipText, loginView, loginDim, walkthroughPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
