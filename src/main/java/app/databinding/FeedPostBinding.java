/*
 * View binding for feed_post that also wraps two included layouts. The footer and header views are
 * found by id and passed to FeedFooterBinding.bind and FeedHeaderBinding.bind, and the resulting
 * nested bindings are stored instead of the raw views. The remaining four children are looked up
 * directly. bind stops at the first missing id and throws, so a partially built FeedPostBinding is
 * never returned.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.shared.FeedFooterBinding;
import app.binding.shared.FeedHeaderBinding;
import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for feed_post.
 */
public final class FeedPostBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the included footer. Its own views are reached through this object rather
   * than as fields of this class.
   */
  @NonNull
  public final FeedFooterBinding feedFooter;

  @NonNull
  public final FeedHeaderBinding feedHeader;

  @NonNull
  public final ImageView ivPost;

  @NonNull
  public final ConstraintLayout postBody;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvPost;

  private FeedPostBinding(@NonNull ConstraintLayout rootView, @NonNull FeedFooterBinding feedFooter,
      @NonNull FeedHeaderBinding feedHeader, @NonNull ImageView ivPost,
      @NonNull ConstraintLayout postBody, @NonNull TextView tvMore, @NonNull TextView tvPost) {
    this.rootView = rootView;
    this.feedFooter = feedFooter;
    this.feedHeader = feedHeader;
    this.ivPost = ivPost;
    this.postBody = postBody;
    this.tvMore = tvMore;
    this.tvPost = tvPost;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root, while
    // addView does the attaching. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.feed_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedPostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.feed_footer;
      View feedFooter = ViewBindings.findChildViewById(rootView, id);
      if (feedFooter == null) {
        break missingId;
      }
      // The nested bind runs as soon as the footer is found, before any later lookup. Any
      // exception it raises therefore comes ahead of a missing-view report from this method.
      FeedFooterBinding binding_feedFooter = FeedFooterBinding.bind(feedFooter);

      id = R.id.feed_header;
      View feedHeader = ViewBindings.findChildViewById(rootView, id);
      if (feedHeader == null) {
        break missingId;
      }
      FeedHeaderBinding binding_feedHeader = FeedHeaderBinding.bind(feedHeader);

      id = R.id.iv_post;
      ImageView ivPost = ViewBindings.findChildViewById(rootView, id);
      if (ivPost == null) {
        break missingId;
      }

      id = R.id.post_body;
      ConstraintLayout postBody = ViewBindings.findChildViewById(rootView, id);
      if (postBody == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView tvMore = ViewBindings.findChildViewById(rootView, id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tv_post;
      TextView tvPost = ViewBindings.findChildViewById(rootView, id);
      if (tvPost == null) {
        break missingId;
      }

      // Casting rootView assumes a ConstraintLayout root. Another type throws ClassCastException
      // only after every lookup and both nested binds have succeeded.
      return new FeedPostBinding((ConstraintLayout) rootView, binding_feedFooter,
          binding_feedHeader, ivPost, postBody, tvMore, tvPost);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
