/*
 * Binds the eight child views of the dialog_common_text layout: a title, a message, OK and cancel
 * text views in a LinearLayout row, two border views and a gap view. inflate creates the view tree
 * and passes its root to bind. bind resolves every id before it builds the binding, so a binding
 * it returns never holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class DialogCommonTextBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View border;

  @NonNull
  public final View borderUnder;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View gapView;

  private DialogCommonTextBinding(@NonNull ConstraintLayout rootView, @NonNull View border,
      @NonNull View borderUnder, @NonNull LinearLayout buttonLayout,
      @NonNull TextView cancelButton, @NonNull TextView messageText, @NonNull TextView okButton,
      @NonNull TextView titleText, @NonNull View gapView) {
    this.rootView = rootView;
    this.border = border;
    this.borderUnder = borderUnder;
    this.buttonLayout = buttonLayout;
    this.cancelButton = cancelButton;
    this.messageText = messageText;
    this.okButton = okButton;
    this.titleText = titleText;
    this.gapView = gapView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCommonTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params derived from a parent and stays
    // detached until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCommonTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching the tree; parent only supplies layout
    // params. addView below attaches the tree when asked, which requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_common_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCommonTextBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in a fixed order and stop at the first id that is absent. For example, if
    // tv_message is missing, the four earlier views are found, id holds R.id.tv_message at the
    // break, and the exception text ends with that id's resource name.
    missingId: {
      id = R.id.border;
      View border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.border_under;
      View borderUnder = ViewBindings.findChildViewById(rootView, id);
      if (borderUnder == null) {
        break missingId;
      }

      id = R.id.layout_btn;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_ok;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_gap;
      View gapView = ViewBindings.findChildViewById(rootView, id);
      if (gapView == null) {
        break missingId;
      }

      // This cast fails with ClassCastException if the layout's top view is not a
      // ConstraintLayout, even after every lookup has succeeded.
      return new DialogCommonTextBinding((ConstraintLayout) rootView, border, borderUnder,
          buttonLayout, cancelButton, messageText, okButton, titleText, gapView);
    }
    // Runs only after a break. getResourceName turns the integer id into its readable
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
