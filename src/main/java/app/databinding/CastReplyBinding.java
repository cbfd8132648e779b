/*
 * Gives typed access to the views of the fragment_cast_reply layout. inflate builds the view tree
 * and hands its root to bind. bind resolves each required child by id, wraps the included reply
 * input view in a ReplyInputBinding and stores everything in final fields. Since bind is the only
 * route to an instance, a constructed object holds every view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;
import co.elvovik.cast.CastReplyView;
import androidx.viewbinding.ViewBindings;

public final class CastReplyBinding {
  /**
   * Kept private and returned by getRoot; bind stores the view it was passed here, cast to
   * ConstraintLayout.
   */
  private final ConstraintLayout rootView;

  public final ComposeView composeDesc;

  public final ComposeView composeView;

  /**
   * A nested binding over the included view with id inc_bottom_send_reply, not a view itself; its
   * children are reached through this object.
   */
  public final ReplyInputBinding inputReply;

  public final LinearLayout emptyLayout;

  public final CastReplyView replyText;

  public final TextView title;

  private CastReplyBinding(ConstraintLayout rootView, ComposeView composeDesc,
      ComposeView composeView, ReplyInputBinding inputReply,
      LinearLayout emptyLayout, CastReplyView replyText,
      TextView title) {
    this.rootView = rootView;
    this.composeDesc = composeDesc;
    this.composeView = composeView;
    this.inputReply = inputReply;
    this.emptyLayout = emptyLayout;
    this.replyText = replyText;
    this.title = title;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CastReplyBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the new layout's own root while still using
    // parent for layout params. Attaching through the inflater would return parent instead, and
    // bind would then search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_cast_reply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CastReplyBinding bind(View rootView) {
    // Each required view is looked up in order; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.compose_desc;
      ComposeView composeDesc = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeDesc == null) {
        break missingId;
      }
      id = R.id.compose_view;
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }
      id = R.id.inc_bottom_send_reply;
      View incBottomSendReply = ViewBindings.findChildViewById(rootView, id);
      if (incBottomSendReply == null) {
        break missingId;
      }
      ReplyInputBinding inputReply = ReplyInputBinding.bind(incBottomSendReply);
      id = R.id.ll_cast_empty;
      LinearLayout emptyLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }
      id = R.id.reply_text;
      CastReplyView replyText = (CastReplyView) ViewBindings.findChildViewById(rootView, id);
      if (replyText == null) {
        break missingId;
      }
      id = R.id.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The root is cast without a check, so a layout whose root is not a ConstraintLayout fails
      // here with ClassCastException after every lookup has passed.
      return new CastReplyBinding((ConstraintLayout) rootView, composeDesc, composeView,
          inputReply, emptyLayout, replyText, title);
    }
    // id still holds the value from the failed step, and getResourceName gives its full
    // package:id/name form. For example, a missing tv_title yields a message ending in
    // id/tv_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
