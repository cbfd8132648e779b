/*
 * Holds typed references to the views of the user_board_profile layout under a ConstraintLayout
 * root. These are a container frame, an empty-state text, a loading progress bar, a recycler view,
 * a swipe-refresh layout, a toolbar, and an included reply-input section held as its own
 * ReplyInputBinding. inflate builds the tree and passes the root to bind, which finds each view by
 * id in a fixed order and alone calls the private constructor. A missing view stops bind with a
 * NullPointerException naming that view's id.
 */
package co.elvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.ReplyInputBinding;
import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for user_board_profile.
 */
public final class UserBoardProfileBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView emptyView;

  /**
   * Not a view but the nested binding for the included section. Its views are reached through this
   * field, and the view found under inc_bottom_send_reply is what was bound to it.
   */
  @NonNull
  public final ReplyInputBinding incBottomSendReply;

  @NonNull
  public final ProgressBar progLoading;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  @NonNull
  public final Toolbar toolbar;

  private UserBoardProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout container, @NonNull TextView emptyView,
      @NonNull ReplyInputBinding incBottomSendReply, @NonNull ProgressBar progLoading,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeLayout,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.emptyView = emptyView;
    this.incBottomSendReply = incBottomSendReply;
    this.progLoading = progLoading;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBoardProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBoardProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_board_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBoardProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.inc_bottom_send_reply;
      // Fetched as a plain View because typing the included section is left to ReplyInputBinding,
      // which binds it right after the null check.
      View incBottomSendReply = ViewBindings.findChildViewById(rootView, id);
      if (incBottomSendReply == null) {
        break missingId;
      }
      // If this nested bind throws, it does so before prog_loading and the later ids are checked,
      // and its exception escapes without this method's missing-id message.
      ReplyInputBinding binding_incBottomSendReply = ReplyInputBinding.bind(incBottomSendReply);

      id = R.id.prog_loading;
      ProgressBar progLoading = ViewBindings.findChildViewById(rootView, id);
      if (progLoading == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_layout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new UserBoardProfileBinding((ConstraintLayout) rootView, container, emptyView,
          binding_incBottomSendReply, progLoading, recyclerView, swipeLayout, toolbar);
    }
    // id holds the first id whose lookup returned null, and getResourceName turns it into a
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
