/*
 * Holds typed references to the views of the item_mail_box_story layout so callers avoid repeated
 * ID lookups. inflate builds the view tree and hands it to bind. bind looks up each required child
 * by ID and builds the binding only when all six are found. The root is cast to FrameLayout, so
 * the layout's top element must be one. A failed lookup stops at the first absent ID and raises a
 * NullPointerException naming that resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import co.elvovik.R;
import co.elvovik.view.common.view.SpoonImageView;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for item_mail_box_story.
 */
public final class ItemMailBoxStoryBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CardView cardview;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final SpoonImageView ivUserImage;

  @NonNull
  public final TextView tvOpen;

  @NonNull
  public final TextView tvStory;

  @NonNull
  public final TextView tvUserName;

  private ItemMailBoxStoryBinding(@NonNull FrameLayout rootView, @NonNull CardView cardview,
      @NonNull ImageView ivMore, @NonNull SpoonImageView ivUserImage, @NonNull TextView tvOpen,
      @NonNull TextView tvStory, @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.cardview = cardview;
    this.ivMore = ivMore;
    this.ivUserImage = ivUserImage;
    this.tvOpen = tvOpen;
    this.tvStory = tvStory;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMailBoxStoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false, so parent supplies layout params but the view is only
    // added below. parent must be non-null when attachToParent is true, since addView is called on
    // it.
    View root = inflater.inflate(R.layout.item_mail_box_story, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMailBoxStoryBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found, so the code after the block can name it. Lookups run in a fixed order: if
    // cardview is found but iv_more is not, the message names iv_more.
    missingId: {
      id = R.id.cardview;
      CardView cardview = ViewBindings.findChildViewById(rootView, id);
      if (cardview == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.iv_user_image;
      SpoonImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.tv_open;
      TextView tvOpen = ViewBindings.findChildViewById(rootView, id);
      if (tvOpen == null) {
        break missingId;
      }

      id = R.id.tv_story;
      TextView tvStory = ViewBindings.findChildViewById(rootView, id);
      if (tvStory == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast throws ClassCastException if the root
      // is not a FrameLayout.
      return new ItemMailBoxStoryBinding((FrameLayout) rootView, cardview, ivMore, ivUserImage,
          tvOpen, tvStory, tvUserName);
    }
    // getResourceName turns the int ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
