/*
 * Binds the activity_about_me layout's views into typed final fields, so callers need no repeated
 * lookups. Both inflate overloads inflate the layout without attaching it, optionally add it to
 * the parent, and pass the root to bind. bind looks up five required children in a fixed order and
 * builds the instance only when all of them are present. The first absent child stops the lookup
 * and becomes a NullPointerException that names its resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class AboutMeBinding {
  @NonNull
  public final AppBarLayout appbar;

  @NonNull
  public final TextView btnSave;

  @NonNull
  public final FrameLayout flAboutMe;

  @NonNull
  public final ProgressBar progLoading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  private final ConstraintLayout rootView;

  private AboutMeBinding(@NonNull ConstraintLayout rootView, @NonNull AppBarLayout appbar,
      @NonNull TextView btnSave, @NonNull FrameLayout flAboutMe, @NonNull ProgressBar progLoading,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnSave = btnSave;
    this.flAboutMe = flAboutMe;
    this.progLoading = progLoading;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the XML root's layout_ attributes have no parent to generate params from,
   * and nothing is attached, so the caller must add the returned root itself.
   */
  @NonNull
  public static AboutMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. Attaching during inflate would return the parent instead of
    // the layout root, and bind would then search the wrong view. A true attachToParent needs a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_about_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutMeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block sends every failed lookup to one error path, with id still holding the
    // resource that was missing. For example, if appbar is found but btn_save is not, id equals
    // R.id.btn_save when the block exits.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_save;
      TextView btnSave = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.fl_about_me;
      FrameLayout flAboutMe = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flAboutMe == null) {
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

      // This is reached only after all five children are found. The cast throws ClassCastException
      // if the given root is not a ConstraintLayout.
      return new AboutMeBinding((ConstraintLayout) rootView, appbar, btnSave, flAboutMe, progLoading,
          toolbar);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
