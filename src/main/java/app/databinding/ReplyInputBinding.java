/*
 * Binds a reply input layout rooted in a FrameLayout: a send button, a message field and a mention
 * label. It is built only through bind, on a root view the caller already has. bind throws
 * NullPointerException naming the first of the three ids it cannot find.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class ReplyInputBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button btnSendTextReply;

  @NonNull
  public final EditText etSendTextReplyMessage;

  @NonNull
  public final TextView tvMentionUser;

  private ReplyInputBinding(@NonNull FrameLayout rootView, @NonNull Button btnSendTextReply,
      @NonNull EditText etSendTextReplyMessage, @NonNull TextView tvMentionUser) {
    this.rootView = rootView;
    this.btnSendTextReply = btnSendTextReply;
    this.etSendTextReplyMessage = etSendTextReplyMessage;
    this.tvMentionUser = tvMentionUser;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a binding whose three fields are all set. The root must be a FrameLayout, or the final
   * cast throws ClassCastException.
   */
  public static ReplyInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is updated before each search, so the error path reports the view that was actually
      // missing.
      id = R.id.btn_send_text_reply;
      Button btnSendTextReply = ViewBindings.findChildViewById(rootView, id);
      if (btnSendTextReply == null) {
        break missingId;
      }

      id = R.id.et_send_text_reply_message;
      EditText etSendTextReplyMessage = ViewBindings.findChildViewById(rootView, id);
      if (etSendTextReplyMessage == null) {
        break missingId;
      }

      id = R.id.tv_mention_user;
      TextView tvMentionUser = ViewBindings.findChildViewById(rootView, id);
      if (tvMentionUser == null) {
        break missingId;
      }

      return new ReplyInputBinding((FrameLayout) rootView, btnSendTextReply, etSendTextReplyMessage,
          tvMentionUser);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
