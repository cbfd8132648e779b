/*
 * View binding for the item_talk row: bind finds item_layout and iv_background under a
 * ConstraintLayout root and throws NullPointerException naming the first missing ID. Besides the
 * views, it carries one TalkItem through setItem and getItem. That field only stores the value and
 * does not update any view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;
import co.elvovik.domain.models.TalkItem;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for item_talk.
 */
public final class ItemTalkBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView ivBackground;

  private ItemTalkBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout itemLayout,
      @NonNull ImageView ivBackground) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.ivBackground = ivBackground;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTalkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached first; parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_talk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTalkBinding bind(@NonNull View rootView) {
    int id;
    // id keeps the last attempted ID, so the code after the block can report which lookup failed.
    missingId: {
      id = R.id.item_layout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      return new ItemTalkBinding((ConstraintLayout) rootView, itemLayout, ivBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Null until setItem is called; each binding instance keeps its own item.
   */
  @Nullable
  private TalkItem mItem;

  /**
   * The talk this row shows.
   */
  public void setItem(@Nullable TalkItem item) {
    this.mItem = item;
  }

  @Nullable
  public TalkItem getItem() {
    return mItem;
  }
}
