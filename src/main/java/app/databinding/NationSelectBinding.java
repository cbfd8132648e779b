/*
 * View binding for the nation_select screen: a LinearLayout root with a toolbar, a nation
 * container and a confirm button. The one-argument inflate forwards with no parent and no attach.
 * bind resolves confirm_button, nation_container and toolbar in that order and throws
 * NullPointerException naming the first one not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for nation_select.
 */
public final class NationSelectBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final LinearLayout nationContainer;

  @NonNull
  public final Toolbar toolbar;

  private NationSelectBinding(@NonNull LinearLayout rootView, @NonNull Button confirmButton,
      @NonNull LinearLayout nationContainer, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.nationContainer = nationContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NationSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout params from a container apply. Passing attachToParent false
    // keeps addView from being called on null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NationSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nation_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NationSelectBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks with id left at the failing ID. For example, a layout without a
    // toolbar passes the first two checks and fails on R.id.toolbar.
    missingId: {
      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.nation_container;
      LinearLayout nationContainer = ViewBindings.findChildViewById(rootView, id);
      if (nationContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout for this cast to succeed.
      return new NationSelectBinding((LinearLayout) rootView, confirmButton, nationContainer,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
