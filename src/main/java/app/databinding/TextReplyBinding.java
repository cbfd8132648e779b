/*
 * Wraps a reply card that is already inflated: bind finds the send button and the message input by
 * id and uses the CardView root both for getRoot and for replyCard. A missing id ends in a
 * NullPointerException that names it.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;

public final class TextReplyBinding {
  private final CardView rootView;

  public final Button sendButton;

  public final CardView replyCard;

  public final EditText replyInput;

  /**
   * The parameter order differs from the field order: replyCard comes last, and bind passes the
   * same CardView for it and for rootView.
   */
  private TextReplyBinding(CardView rootView, Button sendButton, EditText replyInput,
      CardView replyCard) {
    this.rootView = rootView;
    this.sendButton = sendButton;
    this.replyCard = replyCard;
    this.replyInput = replyInput;
  }

  public CardView getRoot() {
    return rootView;
  }

  public static TextReplyBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_send_text_reply;
      Button sendButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.et_send_text_reply_message;
      EditText replyInput = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (replyInput == null) {
        break missingId;
      }

      // The card is the root view itself, so it is cast instead of searched for.
      CardView replyCard = (CardView) rootView;

      return new TextReplyBinding(replyCard, sendButton, replyInput, replyCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
