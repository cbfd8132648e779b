/*
 * Wraps the LinearLayout root of dialog_elvovik together with a title text view and a title line
 * image, both found by id in bind, which inflate calls after creating the tree. The container
 * field is the root itself, not a separate child, so views added to container go directly under
 * the root.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of dialog_elvovik.
 */
public final class DialogElvovikBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView titleLine;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  private DialogElvovikBinding(@NonNull LinearLayout rootView, @NonNull ImageView titleLine,
      @NonNull LinearLayout container, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.titleLine = titleLine;
    this.container = container;
    this.titleText = titleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogElvovikBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogElvovikBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_elvovik, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogElvovikBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_title_line;
      ImageView titleLine = ViewBindings.findChildViewById(rootView, id);
      if (titleLine == null) {
        break missingId;
      }

      // container needs no id lookup because it is the root cast to LinearLayout, so container and
      // getRoot return the same object.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.tv_dlg_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new DialogElvovikBinding((LinearLayout) rootView, titleLine, container, titleText);
    }
    // Reached only by a break, when id holds iv_title_line or tv_dlg_title, whichever lookup
    // failed first. getResourceName makes that id readable for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
