/*
 * Binds certification_activity: a ConstraintLayout root holding a close ImageView, a
 * ConstraintLayout overlay, a Toolbar and a WebView, all required. The single-argument inflate
 * calls the two-argument form with no parent, and that form hands the inflated root to bind. bind
 * looks up the four children in order and throws a NullPointerException naming the first one
 * missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for certification_activity.
 */
public final class CertificationActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout overlay;

  @NonNull
  public final Toolbar toolbar;

  /**
   * A platform WebView that shows web content within this screen.
   */
  @NonNull
  public final WebView webView;

  private CertificationActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ConstraintLayout overlay, @NonNull Toolbar toolbar,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.overlay = overlay;
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CertificationActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with attach set to false means nothing is attached and no container is
    // used when resolving the layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CertificationActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that bind receives the layout root rather than the parent that
    // an attaching inflate would return.
    View root = inflater.inflate(R.layout.certification_activity, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException at this call.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CertificationActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order: close_button, overlay, toolbar, web_view. Example: with only
    // web_view missing, three lookups succeed, id becomes R.id.web_view, the block breaks, and the
    // message names web_view.
    missingId: {
      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.overlay;
      ConstraintLayout overlay = ViewBindings.findChildViewById(rootView, id);
      if (overlay == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root is cast to ConstraintLayout here, so
      // a root of any other type throws a ClassCastException.
      return new CertificationActivityBinding((ConstraintLayout) rootView, closeButton, overlay,
          toolbar, webView);
    }
    // The numeric ID is turned into its resource name only on this failure path, for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
