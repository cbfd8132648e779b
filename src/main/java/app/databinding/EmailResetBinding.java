/*
 * Holds typed references to the three required views of the email reset screen. inflate creates
 * the view tree and passes it to bind. bind checks each id in turn and either builds the holder or
 * throws, naming the first missing view. Two getters at the end return the button and the input
 * field under other names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class EmailResetBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEmailReset;

  @NonNull
  public final EditText etEmail;

  @NonNull
  public final TextView tvEmailTitle;

  /**
   * Private, so a holder exists only when bind has found all three views.
   */
  private EmailResetBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEmailReset,
      @NonNull EditText etEmail, @NonNull TextView tvEmailTitle) {
    this.rootView = rootView;
    this.btnEmailReset = btnEmailReset;
    this.etEmail = etEmail;
    this.tvEmailTitle = tvEmailTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmailResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // No single-argument inflate overload is provided here, so callers always choose a parent and
    // whether to attach. Passing false for attachToRoot and adding the view afterwards gives the
    // same result as letting the inflater attach it. A true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_email_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmailResetBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookups run in the order button, field, title, so if more than one is missing only the first
    // is reported. The root itself is cast to ConstraintLayout at construction time.
    missingId: {
      id = R.id.btn_email_reset;
      Button btnEmailReset = ViewBindings.findChildViewById(rootView, id);
      if (btnEmailReset == null) {
        break missingId;
      }

      id = R.id.et_email;
      EditText etEmail = ViewBindings.findChildViewById(rootView, id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.tv_email_title;
      TextView tvEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEmailTitle == null) {
        break missingId;
      }

      return new EmailResetBinding((ConstraintLayout) rootView, btnEmailReset, etEmail,
          tvEmailTitle);
    }
    // id still holds the last id tried, which is the one that failed. Its full resource name
    // becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names the email reset screen reads these views under.

  public EditText getEmailEdit() {
    // These getters lack @NonNull, but they return the final fields set by bind, which are never
    // null.
    return etEmail;
  }

  public Button getResetButton() {
    return btnEmailReset;
  }
}
