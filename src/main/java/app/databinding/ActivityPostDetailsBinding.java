/*
 * Binds the views of the post details layout to typed, non-null fields so callers reach each one
 * without repeated lookups. Callers either call inflate, which inflates the layout, optionally
 * adds it to a parent and hands the root to bind, or call bind directly on a root they already
 * have. bind looks up every required child by id in a fixed order. The first child it cannot find
 * stops the search and becomes a NullPointerException naming that id. The footer is wrapped in its
 * own FeedFooterBinding, so its views are reached through that object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.shared.FeedFooterBinding;

import co.elvovik.R;

import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

/**
 * Holds one reference per view of the layout. Instances come only from bind, so every public field
 * refers to a view that was found under the same root.
 */
public final class ActivityPostDetailsBinding {
  /**
   * The inflated root itself, not a child found by id. bind casts it to ConstraintLayout, so a
   * root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnMore;

  @NonNull
  public final TextView btnSend;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final View dividerFooter;

  @NonNull
  public final EditText etComment;

  /**
   * Not a plain view: bind passes the view found under feed_footer to FeedFooterBinding.bind and
   * stores the binding it returns.
   */
  @NonNull
  public final FeedFooterBinding feedFooter;

  @NonNull
  public final Group grpReplyingMention;

  @NonNull
  public final ConstraintLayout inputContainer;

  @NonNull
  public final ImageView ivCancelReplyingMention;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivMyProfile;

  @NonNull
  public final ImageView ivPost;

  @NonNull
  public final ImageView ivProfile;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView rvComments;

  @NonNull
  public final TabLayout tabMention;

  @NonNull
  public final TextView tvCommentCnt;

  @NonNull
  public final TextView tvEmptyComments;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPost;

  @NonNull
  public final TextView tvReplyingMention;

  @NonNull
  public final TextView tvTimeAndScope;

  @NonNull
  public final ViewPager2 vpUsers;

  /**
   * Private, so the only way in is bind, which calls it only after each lookup returned a view.
   * The fields are final and set once here.
   */
  private ActivityPostDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnMore,
      @NonNull TextView btnSend, @NonNull ComposeView composeView, @NonNull View dividerFooter,
      @NonNull EditText etComment, @NonNull FeedFooterBinding feedFooter,
      @NonNull Group grpReplyingMention, @NonNull ConstraintLayout inputContainer,
      @NonNull ImageView ivCancelReplyingMention, @NonNull ImageView ivClose,
      @NonNull ImageView ivMyProfile, @NonNull ImageView ivPost, @NonNull ImageView ivProfile,
      @NonNull NestedScrollView nestedScrollView, @NonNull RecyclerView rvComments,
      @NonNull TabLayout tabMention, @NonNull TextView tvCommentCnt,
      @NonNull TextView tvEmptyComments, @NonNull TextView tvNickname, @NonNull TextView tvPost,
      @NonNull TextView tvReplyingMention, @NonNull TextView tvTimeAndScope,
      @NonNull ViewPager2 vpUsers) {
    this.rootView = rootView;
    this.btnMore = btnMore;
    this.btnSend = btnSend;
    this.composeView = composeView;
    this.dividerFooter = dividerFooter;
    this.etComment = etComment;
    this.feedFooter = feedFooter;
    this.grpReplyingMention = grpReplyingMention;
    this.inputContainer = inputContainer;
    this.ivCancelReplyingMention = ivCancelReplyingMention;
    this.ivClose = ivClose;
    this.ivMyProfile = ivMyProfile;
    this.ivPost = ivPost;
    this.ivProfile = ivProfile;
    this.nestedScrollView = nestedScrollView;
    this.rvComments = rvComments;
    this.tabMention = tabMention;
    this.tvCommentCnt = tvCommentCnt;
    this.tvEmptyComments = tvEmptyComments;
    this.tvNickname = tvNickname;
    this.tvPost = tvPost;
    this.tvReplyingMention = tvReplyingMention;
    this.tvTimeAndScope = tvTimeAndScope;
    this.vpUsers = vpUsers;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the layout is inflated with no parent, so no parent
   * layout params are applied and nothing is attached.
   */
  @NonNull
  public static ActivityPostDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPostDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given to the inflater only so it can build matching layout params for the
    // root. Attaching is forced to false here and done by hand below.
    View root = inflater.inflate(R.layout.activity_post_details, parent, false);
    // attachToParent true needs a non-null parent, because parent.addView is called directly; with
    // a null parent this throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view still throws even though the root has already
    // been added to the parent.
    return bind(root);
  }

  /**
   * Can also be called directly on a root inflated elsewhere, as long as it is a ConstraintLayout
   * that contains every id looked up below.
   */
  @NonNull
  public static ActivityPostDetailsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block replaces a chain of nested ifs. Each failed lookup breaks out of it, skips
    // the return and lands on the error path after the block.
    missingId: {
      // id is assigned before each lookup, so on a break it still holds the id that was not found.
      // For example, if btn_send is absent, id equals R.id.btn_send when the block exits.
      id = R.id.btn_more;
      ImageView btnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnMore == null) {
        break missingId;
      }

      id = R.id.btn_send;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.compose_view;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.divider_footer;
      View dividerFooter = ViewBindings.findChildViewById(rootView, id);
      if (dividerFooter == null) {
        break missingId;
      }

      id = R.id.et_comment;
      EditText etComment = ViewBindings.findChildViewById(rootView, id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.feed_footer;
      View feedFooter = ViewBindings.findChildViewById(rootView, id);
      if (feedFooter == null) {
        break missingId;
      }
      // The footer view is checked for null first, so FeedFooterBinding.bind never receives null.
      // That call runs in order, before the lookups that follow it.
      FeedFooterBinding binding_feedFooter = FeedFooterBinding.bind(feedFooter);

      id = R.id.grp_replying_mention;
      Group grpReplyingMention = ViewBindings.findChildViewById(rootView, id);
      if (grpReplyingMention == null) {
        break missingId;
      }

      id = R.id.input_container;
      ConstraintLayout inputContainer = ViewBindings.findChildViewById(rootView, id);
      if (inputContainer == null) {
        break missingId;
      }

      id = R.id.iv_cancel_replying_mention;
      ImageView ivCancelReplyingMention = ViewBindings.findChildViewById(rootView, id);
      if (ivCancelReplyingMention == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_my_profile;
      ImageView ivMyProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivMyProfile == null) {
        break missingId;
      }

      id = R.id.iv_post;
      ImageView ivPost = ViewBindings.findChildViewById(rootView, id);
      if (ivPost == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rv_comments;
      RecyclerView rvComments = ViewBindings.findChildViewById(rootView, id);
      if (rvComments == null) {
        break missingId;
      }

      id = R.id.tab_mention;
      TabLayout tabMention = ViewBindings.findChildViewById(rootView, id);
      if (tabMention == null) {
        break missingId;
      }

      id = R.id.tv_comment_cnt;
      TextView tvCommentCnt = ViewBindings.findChildViewById(rootView, id);
      if (tvCommentCnt == null) {
        break missingId;
      }

      id = R.id.tv_empty_comments;
      TextView tvEmptyComments = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyComments == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      id = R.id.tv_replying_metion;
      TextView tvReplyingMention = ViewBindings.findChildViewById(rootView, id);
      if (tvReplyingMention == null) {
        break missingId;
      }

      id = R.id.tv_time_and_scope;
      TextView tvTimeAndScope = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeAndScope == null) {
        break missingId;
      }

      id = R.id.vp_users;
      ViewPager2 vpUsers = ViewBindings.findChildViewById(rootView, id);
      if (vpUsers == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments must follow the constructor's
      // parameter order, because there are seven TextView and six ImageView parameters and a swap
      // among them would still compile.
      return new ActivityPostDetailsBinding((ConstraintLayout) rootView, btnMore, btnSend,
          composeView, dividerFooter, etComment, binding_feedFooter, grpReplyingMention,
          inputContainer, ivCancelReplyingMention, ivClose, ivMyProfile, ivPost, ivProfile,
          nestedScrollView, rvComments, tabMention, tvCommentCnt, tvEmptyComments, tvNickname, tvPost,
          tvReplyingMention, tvTimeAndScope, vpUsers);
    }
    // Turns the numeric id left from the failed lookup into its resource name, so the message
    // shows the package, type and entry name of the missing view instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
