/*
 * Maps the optimize-settings screen layout to fields: an app bar with a toolbar, close and info
 * image views, a title and a RecyclerView. Both inflate overloads end in bind, which looks the six
 * children up in a fixed order and throws a NullPointerException naming the first missing id. The
 * root is cast to ConstraintLayout only after every lookup succeeds.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import co.elvovik.R;

import com.google.android.material.appbar.AppBarLayout;

public final class OptimizeSettingsBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView infoButton;

  @NonNull
  public final RecyclerView optimizeList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  private OptimizeSettingsBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull ImageView closeButton, @NonNull ImageView infoButton,
      @NonNull RecyclerView optimizeList, @NonNull Toolbar toolbar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.closeButton = closeButton;
    this.infoButton = infoButton;
    this.optimizeList = optimizeList;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OptimizeSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no parent-derived layout params and no attachment; the caller places the
    // returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OptimizeSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout root. addView then attaches it
    // when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_optimize_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptimizeSettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Example: with appbar and iv_close present but iv_info missing, the break leaves id at
      // R.id.iv_info and the message below names it.
      id = R.id.appbar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_info;
      ImageView infoButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.rv_optimize_settings;
      RecyclerView optimizeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (optimizeList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast comes last here, so a missing child is reported before a wrong root type would
      // raise ClassCastException.
      return new OptimizeSettingsBinding((ConstraintLayout) rootView, appBar, closeButton,
          infoButton, optimizeList, toolbar, titleText);
    }
    // getResourceName converts the id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
