/*
 * Binds the comment item layout. inflate builds it, and bind looks up the comment view, the reply
 * list and the replyMore container, text and view by id, in a fixed order, before building an
 * immutable holder. A missing view stops the lookups and is reported by resource name in a
 * NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;
import androidx.viewbinding.ViewBindings;

import com.elvovik.ui.widget.profile.PostCommentView;

public final class PostCommentItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own PostCommentView, so the view with id comment_view must be that class
   * for the lookup result to be assigned here.
   */
  @NonNull
  public final PostCommentView commentView;

  @NonNull
  public final ConstraintLayout replyMoreContainer;

  @NonNull
  public final RecyclerView replyList;

  @NonNull
  public final TextView replyMoreText;

  @NonNull
  public final View replyMoreView;

  private PostCommentItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull PostCommentView commentView, @NonNull ConstraintLayout replyMoreContainer,
      @NonNull RecyclerView replyList, @NonNull TextView replyMoreText,
      @NonNull View replyMoreView) {
    this.rootView = rootView;
    this.commentView = commentView;
    this.replyMoreContainer = replyMoreContainer;
    this.replyList = replyList;
    this.replyMoreText = replyMoreText;
    this.replyMoreView = replyMoreView;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PostCommentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so bind gets the item root; if attachToParent is true, parent
    // must be non-null.
    View root = inflater.inflate(R.layout.item_post_comment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PostCommentItemBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the break path reports the first missing view. For
    // example, if rv_replies is absent, commentView and replyMoreContainer are found and the
    // message names R.id.rv_replies.
    missingId: {
      id = R.id.comment_view;
      PostCommentView commentView = ViewBindings.findChildViewById(rootView, R.id.comment_view);
      if (commentView == null) {
        break missingId;
      }

      id = R.id.reply_more_container;
      ConstraintLayout replyMoreContainer = ViewBindings.findChildViewById(rootView, R.id.reply_more_container);
      if (replyMoreContainer == null) {
        break missingId;
      }

      id = R.id.rv_replies;
      RecyclerView replyList = ViewBindings.findChildViewById(rootView, R.id.rv_replies);
      if (replyList == null) {
        break missingId;
      }

      id = R.id.tv_reply_more;
      TextView replyMoreText = ViewBindings.findChildViewById(rootView, R.id.tv_reply_more);
      if (replyMoreText == null) {
        break missingId;
      }

      id = R.id.view_reply_more;
      View replyMoreView = ViewBindings.findChildViewById(rootView, R.id.view_reply_more);
      if (replyMoreView == null) {
        break missingId;
      }

      // Casting the root assumes a ConstraintLayout root; any other type throws
      // ClassCastException.
      return new PostCommentItemBinding((ConstraintLayout) rootView, commentView,
          replyMoreContainer, replyList, replyMoreText, replyMoreView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
