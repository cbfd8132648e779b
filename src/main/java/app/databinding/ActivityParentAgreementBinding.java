/*
 * Wraps the views of the activity_parent_agreement layout in typed public fields, and the layout's
 * root must be a ConstraintLayout. The inflate methods build the view tree and pass it to bind.
 * bind looks up the app bar, toolbar and web view by id, then either returns a filled instance or
 * throws, naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityParentAgreementBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appbar;

  public final Toolbar toolbar;

  public final WebView webView;

  private ActivityParentAgreementBinding(ConstraintLayout rootView,
      AppBarLayout appbar, Toolbar toolbar, WebView webView) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityParentAgreementBinding inflate(LayoutInflater inflater) {
    // Passing a null parent means no parent layout params are applied to the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  public static ActivityParentAgreementBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached so that inflate returns the layout root itself rather
    // than the parent; when attaching is asked for, it is done by hand below.
    View root = inflater.inflate(R.layout.activity_parent_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityParentAgreementBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id naming the first missing
    // view, checked in the order app bar, toolbar, web view.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout.
      return new ActivityParentAgreementBinding((ConstraintLayout) rootView, appbar, toolbar,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
