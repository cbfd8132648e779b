/*
 * Gives typed access to the views of the activity_taste_setting layout: inflate creates the
 * hierarchy and hands it to bind, which finds the container and toolbar by id and wraps them with
 * the FrameLayout root. bind fails fast with a NullPointerException naming the first id it cannot
 * find, so callers get a complete binding or none.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;

public final class ActivityTasteSettingBinding {
  private final FrameLayout rootView;

  public final LinearLayout container;

  public final Toolbar toolbar;

  private ActivityTasteSettingBinding(FrameLayout rootView, LinearLayout container,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.toolbar = toolbar;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ActivityTasteSettingBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root comes back detached and without
    // parent-derived layout params.
    return inflate(inflater, null, false);
  }

  public static ActivityTasteSettingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_taste_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityTasteSettingBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityTasteSettingBinding((FrameLayout) rootView, container, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
