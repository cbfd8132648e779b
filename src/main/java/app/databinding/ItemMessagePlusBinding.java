/*
 * Wraps a message row with a main text and a plus text under a ConstraintLayout root. There is no
 * inflate, so callers pass an already inflated view to bind. bind finds both children by ID and
 * throws NullPointerException naming the first one missing.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unchecked")
public final class ItemMessagePlusBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView plusText;

  private ItemMessagePlusBinding(@NonNull ConstraintLayout root, @NonNull TextView messageText,
      @NonNull TextView plusText) {
    this.root = root;
    this.messageText = messageText;
    this.plusText = plusText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemMessagePlusBinding bind(@NonNull View view) {
    // Records the lookup in progress so the error names the missing view. tv_message is checked
    // before tv_plus, so if both are absent the message names tv_message.
    int id;
    missingId: {
      id = R.id.tv_message;
      TextView messageText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_message);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.tv_plus;
      TextView plusText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_plus);
      if (plusText == null) {
        break missingId;
      }

      return new ItemMessagePlusBinding((ConstraintLayout) view, messageText, plusText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
