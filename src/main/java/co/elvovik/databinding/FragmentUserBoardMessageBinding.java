/*
 * Binds the fragment_user_board_message layout, a ConstraintLayout root holding a nested reply
 * input, a progress bar, a RecyclerView and a SwipeRefreshLayout. inflate builds the tree and
 * calls bind. bind finds the included view and wraps it in its own ReplyInputBinding before
 * looking up the other three views. Only the three-argument inflate is offered here, so callers
 * always pass a parent and an attach flag.
 */
package co.elvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.databinding.ReplyInputBinding;
import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for fragment_user_board_message.
 */
public final class FragmentUserBoardMessageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding object rather than a view: the included layout's own views are reached through it.
   */
  @NonNull
  public final ReplyInputBinding incBottomSendReply;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentUserBoardMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ReplyInputBinding incBottomSendReply, @NonNull ProgressBar loadingView,
      @NonNull RecyclerView recyclerView, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.incBottomSendReply = incBottomSendReply;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.swipeLayout = swipeLayout;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserBoardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params; addView attaches it and needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_user_board_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserBoardMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inc_bottom_send_reply;
      // Looked up as a plain View, since only its presence is checked here before it is handed to
      // the nested binding.
      View incBottomSendReply = ViewBindings.findChildViewById(rootView, id);
      if (incBottomSendReply == null) {
        break missingId;
      }
      // Runs before loading_view is searched, so any exception ReplyInputBinding.bind throws
      // surfaces first.
      ReplyInputBinding binding_incBottomSendReply = ReplyInputBinding.bind(incBottomSendReply);

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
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

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new FragmentUserBoardMessageBinding((ConstraintLayout) rootView,
          binding_incBottomSendReply, loadingView, recyclerView, swipeLayout);
    }
    // Example: if recycler_view is missing, the include and loading_view are found first, and the
    // message names recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
