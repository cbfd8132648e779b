/*
 * Binds the item_feed_cast_talk layout: bind looks up seven children by id. For the two included
 * layouts, it wraps the found view with FeedFooterBinding.bind or FeedHeaderBinding.bind, so those
 * fields hold nested bindings. inflate creates the tree unattached and then calls bind, so both
 * entry points share one lookup order and one failure message.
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
import androidx.viewbinding.ViewBindings;

import app.binding.shared.FeedFooterBinding;
import app.binding.shared.FeedHeaderBinding;
import co.elvovik.R;

public final class ItemFeedCastTalkBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View contentsClickArea;

  /**
   * Holds a nested binding, not a view; reach the included layout's root or children through this
   * object.
   */
  @NonNull
  public final FeedFooterBinding feedFooter;

  @NonNull
  public final FeedHeaderBinding feedHeader;

  @NonNull
  public final ImageView contentsBg;

  @NonNull
  public final TextView contentDuration;

  @NonNull
  public final TextView contentsType;

  @NonNull
  public final TextView titleText;

  private ItemFeedCastTalkBinding(@NonNull ConstraintLayout rootView,
      @NonNull View contentsClickArea, @NonNull FeedFooterBinding feedFooter,
      @NonNull FeedHeaderBinding feedHeader, @NonNull ImageView contentsBg,
      @NonNull TextView contentDuration, @NonNull TextView contentsType,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contentsClickArea = contentsClickArea;
    this.feedFooter = feedFooter;
    this.feedHeader = feedHeader;
    this.contentsBg = contentsBg;
    this.contentDuration = contentDuration;
    this.contentsType = contentsType;
    this.titleText = titleText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFeedCastTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps root as the item's own view; the attaching happens below through
    // addView.
    View root = inflater.inflate(R.layout.item_feed_cast_talk, parent, false);
    if (attachToParent) {
      // Throws NullPointerException when attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFeedCastTalkBinding bind(@NonNull View rootView) {
    // Looks up each required child view in turn; the first one missing is reported by name.
    int id;
    // The id assigned before each lookup is what the message reports after a break, so the first
    // missing view in this order is the one named.
    missingId: {
      id = R.id.contents_click_area_view;
      View contentsClickArea = ViewBindings.findChildViewById(rootView, id);
      if (contentsClickArea == null) {
        break missingId;
      }

      id = R.id.feed_footer;
      // Fetched as a plain View because the included layout is bound in the next step rather than
      // cast to a type.
      View feedFooter = ViewBindings.findChildViewById(rootView, id);
      if (feedFooter == null) {
        break missingId;
      }
      // The footer is wrapped right away, before feed_header is looked up, so its nested bind runs
      // even if a later view turns out to be missing.
      FeedFooterBinding binding_feedFooter = FeedFooterBinding.bind(feedFooter);

      id = R.id.feed_header;
      View feedHeader = ViewBindings.findChildViewById(rootView, id);
      if (feedHeader == null) {
        break missingId;
      }
      FeedHeaderBinding binding_feedHeader = FeedHeaderBinding.bind(feedHeader);

      id = R.id.iv_contents_bg;
      ImageView contentsBg = ViewBindings.findChildViewById(rootView, id);
      if (contentsBg == null) {
        break missingId;
      }

      id = R.id.tv_content_duration;
      TextView contentDuration = ViewBindings.findChildViewById(rootView, id);
      if (contentDuration == null) {
        break missingId;
      }

      id = R.id.tv_contents_type;
      TextView contentsType = ViewBindings.findChildViewById(rootView, id);
      if (contentsType == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root; the constructor receives the nested bindings,
      // not the raw header and footer views.
      return new ItemFeedCastTalkBinding((ConstraintLayout) rootView, contentsClickArea,
          binding_feedFooter, binding_feedHeader, contentsBg, contentDuration, contentsType,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
