/*
 * Gives typed access to the views of the fragment_live_popup layout through public final fields.
 * inflate builds the tree without attaching, optionally adds it to the parent, and then always
 * passes the new root to bind. bind resolves thirty-five children in a fixed sequence and wraps
 * the included board message view in a TextReplyBinding. It then either constructs the binding
 * with all of them or throws on the first id it cannot find, so no instance holds a null view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;
import androidx.viewbinding.ViewBindings;

/**
 * Final and built only through bind, reached directly or via inflate; the private constructor
 * keeps callers from assembling one with absent views.
 */
public final class LivePopupBinding {
  /**
   * The exact view handed to bind, kept private and exposed through getRoot.
   */
  private final ConstraintLayout rootView;

  /**
   * Resolved from the btn_board id and cast to TextView; a layout that used a non-TextView class
   * at that id would fail the cast in bind.
   */
  public final TextView boardButton;

  public final Button cancelButton;

  /**
   * Resolved from btn_following and typed as ImageView.
   */
  public final ImageView followingButton;

  public final Button okButton;

  /**
   * recommendLayout and recommendTitleLayout come from the cl_recommend_layout and
   * cl_recommend_title ids, both cast to ConstraintLayout.
   */
  public final ConstraintLayout recommendLayout;

  public final ConstraintLayout recommendTitleLayout;

  public final ImageButton closeButton;

  /**
   * Not a view but the binding built over the include with id inc_board_message; the include's own
   * child views are reached through it.
   */
  public final TextReplyBinding boardMessage;

  public final ImageView profileImage;

  public final LinearLayout liveTimeLayout;

  public final LinearLayout primaryCloseLayout;

  public final ProgressBar loadingProgress;

  /**
   * Only resolved here; this class sets no adapter or layout manager on it.
   */
  public final RecyclerView recommendRecycler;

  public final TextView addFanCount;

  public final TextView addFanTitle;

  public final TextView broadcastTime;

  /**
   * Bound to the tv_comment id; the field name and the id differ, so search by id when editing the
   * layout.
   */
  public final TextView commentCount;

  public final TextView cumulativeListenerCount;

  public final TextView cumulativeListenerTitle;

  /**
   * djInfoLayout and profileLayout are declared after the other layouts, but bind looks up
   * cl_dj_info and cl_profile early.
   */
  public final ConstraintLayout djInfoLayout;

  public final TextView lastListenerCount;

  public final TextView lastListenerTitle;

  public final TextView likeCount;

  public final TextView likeTitle;

  public final TextView popupTitle;

  public final ConstraintLayout profileLayout;

  public final TextView profileName;

  public final TextView recommendTitle;

  public final TextView spoonCount;

  public final TextView spoonTitle;

  public final TextView title;

  public final TextView topHighestRankCount;

  public final TextView topRankBestTitle;

  public final TextView topRankCurrentCount;

  public final TextView topRankLastTitle;

  /**
   * Parameter order follows the lookup order in bind, not the field declaration order. Most
   * parameters are TextView, so swapping two in the call at the end of bind would still compile
   * and silently wire the wrong views.
   */
  private LivePopupBinding(ConstraintLayout rootView, TextView boardButton,
      Button cancelButton, ImageView followingButton, Button okButton,
      ConstraintLayout djInfoLayout, ConstraintLayout profileLayout,
      ConstraintLayout recommendLayout, ConstraintLayout recommendTitleLayout,
      ImageButton closeButton, TextReplyBinding boardMessage,
      ImageView profileImage, LinearLayout liveTimeLayout,
      LinearLayout primaryCloseLayout, ProgressBar loadingProgress,
      RecyclerView recommendRecycler, TextView addFanCount,
      TextView addFanTitle, TextView broadcastTime,
      TextView commentCount, TextView cumulativeListenerCount,
      TextView cumulativeListenerTitle, TextView lastListenerCount,
      TextView lastListenerTitle, TextView likeCount,
      TextView likeTitle, TextView popupTitle, TextView profileName,
      TextView recommendTitle, TextView spoonCount,
      TextView spoonTitle, TextView title,
      TextView topHighestRankCount, TextView topRankBestTitle,
      TextView topRankCurrentCount, TextView topRankLastTitle) {
    // Plain assignment of each argument; no view is checked here because bind has already rejected
    // every null.
    this.rootView = rootView;
    this.boardButton = boardButton;
    this.cancelButton = cancelButton;
    this.followingButton = followingButton;
    this.okButton = okButton;
    this.djInfoLayout = djInfoLayout;
    this.profileLayout = profileLayout;
    this.recommendLayout = recommendLayout;
    this.recommendTitleLayout = recommendTitleLayout;
    this.closeButton = closeButton;
    this.boardMessage = boardMessage;
    this.profileImage = profileImage;
    this.liveTimeLayout = liveTimeLayout;
    this.primaryCloseLayout = primaryCloseLayout;
    this.loadingProgress = loadingProgress;
    this.recommendRecycler = recommendRecycler;
    this.addFanCount = addFanCount;
    this.addFanTitle = addFanTitle;
    this.broadcastTime = broadcastTime;
    this.commentCount = commentCount;
    this.cumulativeListenerCount = cumulativeListenerCount;
    this.cumulativeListenerTitle = cumulativeListenerTitle;
    this.lastListenerCount = lastListenerCount;
    this.lastListenerTitle = lastListenerTitle;
    this.likeCount = likeCount;
    this.likeTitle = likeTitle;
    this.popupTitle = popupTitle;
    this.profileName = profileName;
    this.recommendTitle = recommendTitle;
    this.spoonCount = spoonCount;
    this.spoonTitle = spoonTitle;
    this.title = title;
    this.topHighestRankCount = topHighestRankCount;
    this.topRankBestTitle = topRankBestTitle;
    this.topRankCurrentCount = topRankCurrentCount;
    this.topRankLastTitle = topRankLastTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static LivePopupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout's own root, which bind needs; parent
    // still supplies layout params when it is non-null.
    View root = inflater.inflate(R.layout.fragment_live_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the root is already added to
    // parent.
    return bind(root);
  }

  /**
   * Fails with NullPointerException instead of returning null when any required id is absent.
   */
  public static LivePopupBinding bind(View rootView) {
    // Each required view is looked up in order; the first missing one is reported by name.
    int id;
    // The labelled block lets each failed lookup leave with id still set to the id that was tried;
    // reaching the end of the block means every view was found.
    missingId: {
      // Lookups run in alphabetical order of id name. If btn_ok and tv_title are both missing,
      // only btn_ok is reported, because the first break skips the rest.
      id = R.id.btn_board;
      // findChildViewById returns a plain View. Casting null succeeds, so the null check below is
      // what catches an absent id, while a view of the wrong class throws ClassCastException at
      // the cast.
      TextView boardButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (boardButton == null) {
        break missingId;
      }
      id = R.id.btn_cancel;
      Button cancelButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }
      id = R.id.btn_following;
      ImageView followingButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (followingButton == null) {
        break missingId;
      }
      id = R.id.btn_ok;
      Button okButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }
      id = R.id.cl_dj_info;
      ConstraintLayout djInfoLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (djInfoLayout == null) {
        break missingId;
      }
      id = R.id.cl_profile;
      ConstraintLayout profileLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (profileLayout == null) {
        break missingId;
      }
      id = R.id.cl_recommend_layout;
      ConstraintLayout recommendLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (recommendLayout == null) {
        break missingId;
      }
      id = R.id.cl_recommend_title;
      ConstraintLayout recommendTitleLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (recommendTitleLayout == null) {
        break missingId;
      }
      id = R.id.ib_close;
      ImageButton closeButton = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.inc_board_message;
      // Fetched as a plain View because only the binding over it is stored, not the view.
      View incBoardMessage = ViewBindings.findChildViewById(rootView, id);
      if (incBoardMessage == null) {
        break missingId;
      }
      TextReplyBinding boardMessage = TextReplyBinding.bind(incBoardMessage);
      id = R.id.iv_profile_image;
      ImageView profileImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (profileImage == null) {
        break missingId;
      }
      id = R.id.ll_live_time;
      LinearLayout liveTimeLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (liveTimeLayout == null) {
        break missingId;
      }
      id = R.id.ll_primary_live_close;
      LinearLayout primaryCloseLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (primaryCloseLayout == null) {
        break missingId;
      }
      id = R.id.prog_loading;
      ProgressBar loadingProgress = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }
      id = R.id.recycler_recommend;
      RecyclerView recommendRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recommendRecycler == null) {
        break missingId;
      }
      id = R.id.tv_add_fan_count;
      TextView addFanCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addFanCount == null) {
        break missingId;
      }
      id = R.id.tv_add_fan_title;
      TextView addFanTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (addFanTitle == null) {
        break missingId;
      }
      id = R.id.tv_broadcast_time;
      TextView broadcastTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (broadcastTime == null) {
        break missingId;
      }
      id = R.id.tv_comment;
      TextView commentCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commentCount == null) {
        break missingId;
      }
      id = R.id.tv_cumulative_listener_count;
      TextView cumulativeListenerCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cumulativeListenerCount == null) {
        break missingId;
      }
      id = R.id.tv_cumulative_listener_title;
      TextView cumulativeListenerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cumulativeListenerTitle == null) {
        break missingId;
      }
      id = R.id.tv_last_listener_count;
      TextView lastListenerCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastListenerCount == null) {
        break missingId;
      }
      id = R.id.tv_last_listener_title;
      TextView lastListenerTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (lastListenerTitle == null) {
        break missingId;
      }
      id = R.id.tv_like_count;
      TextView likeCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (likeCount == null) {
        break missingId;
      }
      id = R.id.tv_like_title;
      TextView likeTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (likeTitle == null) {
        break missingId;
      }
      id = R.id.tv_popup_title;
      TextView popupTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (popupTitle == null) {
        break missingId;
      }
      id = R.id.tv_profile_name;
      TextView profileName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (profileName == null) {
        break missingId;
      }
      id = R.id.tv_recommend_title;
      TextView recommendTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (recommendTitle == null) {
        break missingId;
      }
      id = R.id.tv_spoon_count;
      TextView spoonCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (spoonCount == null) {
        break missingId;
      }
      id = R.id.tv_spoon_title;
      TextView spoonTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (spoonTitle == null) {
        break missingId;
      }
      // tv_title is also an id in the other reply and vote layouts; the lookup is made against
      // this rootView, so the popup's own view is the one found.
      id = R.id.tv_title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      id = R.id.tv_top_highest_rank_count;
      TextView topHighestRankCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topHighestRankCount == null) {
        break missingId;
      }
      id = R.id.tv_top_rank_best_title;
      TextView topRankBestTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topRankBestTitle == null) {
        break missingId;
      }
      id = R.id.tv_top_rank_current_count;
      TextView topRankCurrentCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topRankCurrentCount == null) {
        break missingId;
      }
      id = R.id.tv_top_rank_last_title;
      TextView topRankLastTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (topRankLastTitle == null) {
        break missingId;
      }
      // Arguments must stay in the constructor's parameter order. rootView is cast to
      // ConstraintLayout here, so a root of another class throws ClassCastException only after all
      // lookups have passed.
      return new LivePopupBinding((ConstraintLayout) rootView, boardButton, cancelButton,
          followingButton, okButton, djInfoLayout, profileLayout, recommendLayout,
          recommendTitleLayout, closeButton, boardMessage, profileImage, liveTimeLayout,
          primaryCloseLayout, loadingProgress, recommendRecycler, addFanCount, addFanTitle,
          broadcastTime, commentCount, cumulativeListenerCount, cumulativeListenerTitle,
          lastListenerCount, lastListenerTitle, likeCount, likeTitle, popupTitle, profileName,
          recommendTitle, spoonCount, spoonTitle, title, topHighestRankCount, topRankBestTitle,
          topRankCurrentCount, topRankLastTitle);
    }
    // id holds the failed step's value; for example, a missing tv_spoon_count produces a message
    // ending in id/tv_spoon_count.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
