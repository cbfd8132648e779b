/*
 * Binds the fragment_dj_board layout, whose root is a NestedScrollView, and exposes its
 * empty-state views, the on-air banner, the post input, the radio groups and their buttons, and
 * the feed list. inflate creates the tree and delegates to bind, which looks up each child by id
 * in a fixed order and throws a NullPointerException naming the first one missing. The root is
 * exposed twice, through getRoot and through the scrollView field, and both refer to the same
 * object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;

import com.elvovik.ui.widget.live.OnAirBannerView;
import com.elvovik.ui.widget.profile.PostInputView;

public final class FragmentDjBoardBinding {
  private final NestedScrollView rootView;

  public final Group grpEmptyContents;

  /**
   * Typed as a plain View because its lookup in bind is not cast, so a view of any class with this
   * id satisfies it.
   */
  public final View guidelineTab;

  public final ImageView ivEmptyContents;

  public final NestedScrollView scrollView;

  public final OnAirBannerView onAirBannerView;

  public final PostInputView postInputView;

  public final RadioButton rbtnAll;

  public final RadioButton rbtnCast;

  public final RadioButton rbtnCastAll;

  public final RadioButton rbtnCastSavedLive;

  public final RadioButton rbtnCastUploaded;

  public final RadioButton rbtnPost;

  public final RadioButton rbtnTalk;

  public final RadioGroup rgrpCasts;

  public final RadioGroup rgrpContents;

  public final RecyclerView rvFeeds;

  public final TextView tvEmptyContents;

  private FragmentDjBoardBinding(NestedScrollView rootView, Group grpEmptyContents,
      View guidelineTab, ImageView ivEmptyContents, NestedScrollView scrollView,
      OnAirBannerView onAirBannerView, PostInputView postInputView, RadioButton rbtnAll,
      RadioButton rbtnCast, RadioButton rbtnCastAll, RadioButton rbtnCastSavedLive,
      RadioButton rbtnCastUploaded, RadioButton rbtnPost, RadioButton rbtnTalk,
      RadioGroup rgrpCasts, RadioGroup rgrpContents, RecyclerView rvFeeds,
      TextView tvEmptyContents) {
    this.rootView = rootView;
    this.grpEmptyContents = grpEmptyContents;
    this.guidelineTab = guidelineTab;
    this.ivEmptyContents = ivEmptyContents;
    this.scrollView = scrollView;
    this.onAirBannerView = onAirBannerView;
    this.postInputView = postInputView;
    this.rbtnAll = rbtnAll;
    this.rbtnCast = rbtnCast;
    this.rbtnCastAll = rbtnCastAll;
    this.rbtnCastSavedLive = rbtnCastSavedLive;
    this.rbtnCastUploaded = rbtnCastUploaded;
    this.rbtnPost = rbtnPost;
    this.rbtnTalk = rbtnTalk;
    this.rgrpCasts = rgrpCasts;
    this.rgrpContents = rgrpContents;
    this.rvFeeds = rvFeeds;
    this.tvEmptyContents = tvEmptyContents;
  }

  /**
   * Returns the NestedScrollView that bind received, which is the top of the inflated tree.
   */
  public NestedScrollView getRoot() {
    return rootView;
  }

  public static FragmentDjBoardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the view is added only by the explicit addView below and only when
    // attachToParent is true; parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_dj_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentDjBoardBinding bind(View rootView) {
    int id;
    // Each step assigns id before its lookup; a null result breaks out of the block with id still
    // naming the view that was not found, and the later lookups are skipped.
    missingId: {
      id = R.id.grp_empty_contents;
      // Group is a ConstraintLayout helper view, so it is found by id like any other child.
      Group grpEmptyContents = (Group) ViewBindings.findChildViewById(rootView, id);
      if (grpEmptyContents == null) {
        break missingId;
      }

      id = R.id.guideline_tab;
      View guidelineTab = ViewBindings.findChildViewById(rootView, id);
      if (guidelineTab == null) {
        break missingId;
      }

      id = R.id.iv_empty_contents;
      ImageView ivEmptyContents = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyContents == null) {
        break missingId;
      }

      // The scroll view is the root itself, not a child, so it is cast instead of looked up; the
      // cast throws ClassCastException if the layout root has another type.
      NestedScrollView scrollView = (NestedScrollView) rootView;

      id = R.id.on_air_banner_view;
      OnAirBannerView onAirBannerView = (OnAirBannerView) ViewBindings.findChildViewById(rootView, id);
      if (onAirBannerView == null) {
        break missingId;
      }

      id = R.id.post_input_view;
      PostInputView postInputView = (PostInputView) ViewBindings.findChildViewById(rootView, id);
      if (postInputView == null) {
        break missingId;
      }

      id = R.id.rbtn_all;
      RadioButton rbtnAll = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbtnAll == null) {
        break missingId;
      }

      id = R.id.rbtn_cast;
      RadioButton rbtnCast = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbtnCast == null) {
        break missingId;
      }

      id = R.id.rbtn_cast_all;
      RadioButton rbtnCastAll = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbtnCastAll == null) {
        break missingId;
      }

      id = R.id.rbtn_cast_saved_live;
      RadioButton rbtnCastSavedLive = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbtnCastSavedLive == null) {
        break missingId;
      }

      id = R.id.rbtn_cast_uploaded;
      RadioButton rbtnCastUploaded = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbtnCastUploaded == null) {
        break missingId;
      }

      id = R.id.rbtn_post;
      RadioButton rbtnPost = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbtnPost == null) {
        break missingId;
      }

      id = R.id.rbtn_talk;
      RadioButton rbtnTalk = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rbtnTalk == null) {
        break missingId;
      }

      id = R.id.rgrp_casts;
      RadioGroup rgrpCasts = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgrpCasts == null) {
        break missingId;
      }

      id = R.id.rgrp_contents;
      RadioGroup rgrpContents = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (rgrpContents == null) {
        break missingId;
      }

      id = R.id.rv_feeds;
      // rvFeeds is returned without an adapter or layout manager; bind sets neither.
      RecyclerView rvFeeds = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFeeds == null) {
        break missingId;
      }

      id = R.id.tv_empty_contents;
      TextView tvEmptyContents = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContents == null) {
        break missingId;
      }

      // scrollView is passed both as the root and as the scrollView field, so getRoot() and
      // scrollView return one view.
      return new FragmentDjBoardBinding(scrollView, grpEmptyContents, guidelineTab,
          ivEmptyContents, scrollView, onAirBannerView, postInputView, rbtnAll, rbtnCast,
          rbtnCastAll, rbtnCastSavedLive, rbtnCastUploaded, rbtnPost, rbtnTalk, rgrpCasts,
          rgrpContents, rvFeeds, tvEmptyContents);
    }
    // Reached only through a break; getResourceName renders the id as package:type/name, and
    // Resources throws NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
