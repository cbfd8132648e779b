/*
 * Binds the web-view screen layout to typed view fields. inflate builds the layout and hands its
 * root to bind, which looks up seven child views by id and packs them, with the root, into one
 * immutable holder. The lookups run in a fixed order and stop at the first id that is not found.
 * That id is reported by resource name in a NullPointerException, so a holder exists only when
 * every view is present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class CenterTitleWebViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View scrollLine;

  @NonNull
  public final WebView webView;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private CenterTitleWebViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageButton closeButton,
      @NonNull ProgressBar loadingProgress, @NonNull Toolbar toolbar,
      @NonNull TextView toolbarTitle, @NonNull View scrollLine, @NonNull WebView webView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.closeButton = closeButton;
    this.loadingProgress = loadingProgress;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.scrollLine = scrollLine;
    this.webView = webView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so no parent layout params are applied and the root is left
   * detached.
   */
  @NonNull
  public static CenterTitleWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CenterTitleWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand, so bind receives the layout
    // root itself rather than the parent; when attachToParent is true the parent must be non-null.
    View root = inflater.inflate(R.layout.activity_center_title_web_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CenterTitleWebViewBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before the search, so on a break id names the view that was missing.
    // For example, if iv_close is absent, the block exits with id equal to R.id.iv_close after
    // only appBar has been found.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.appbar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, R.id.iv_close);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.prog_loading;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, R.id.prog_loading);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, R.id.toolbar_title);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.v_scroll_line;
      View scrollLine = ViewBindings.findChildViewById(rootView, R.id.v_scroll_line);
      if (scrollLine == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, R.id.web_view);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new CenterTitleWebViewBinding((ConstraintLayout) rootView, appBar, closeButton,
          loadingProgress, toolbar, toolbarTitle, scrollLine, webView);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
