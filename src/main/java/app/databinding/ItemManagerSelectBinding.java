/*
 * View-binding holder for a list item with a button, three images and a user-name text under a
 * ConstraintLayout root. inflate builds the layout and passes the root to bind, which finds each
 * child by id and throws a NullPointerException naming the first one that is absent. The layout
 * field is the root itself, so getRoot and layout return the same view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;

public final class ItemManagerSelectBinding {
   private final ConstraintLayout rootView;

   public final Button btnManager;

   /**
    * Same object as rootView; bind assigns it by casting the root, not by lookup.
    */
   public final ConstraintLayout layout;

   public final ImageView ivStroke;

   public final ImageView ivSubscriptionBadge;

   public final ImageView ivUserImage;

   public final TextView tvUserName;

   private ItemManagerSelectBinding(
      ConstraintLayout rootView,
      Button btnManager,
      ConstraintLayout layout,
      ImageView ivStroke,
      ImageView ivSubscriptionBadge,
      ImageView ivUserImage,
      TextView tvUserName
  ) {
    this.rootView = rootView;
    this.btnManager = btnManager;
    this.layout = layout;
    this.ivStroke = ivStroke;
    this.ivSubscriptionBadge = ivSubscriptionBadge;
    this.ivUserImage = ivUserImage;
    this.tvUserName = tvUserName;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemManagerSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Attaching is left to addView so that bind is given the inflated item root instead of the
    // parent; there is no overload without a parent.
    View root = inflater.inflate(R.layout.item_manager_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemManagerSelectBinding bind(View rootView) {
    // Looks up each required child in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btn_manager;
      Button btnManager = ViewBindings.findChildViewById(rootView, id);
      if (btnManager == null) {
        break missingId;
      }

      // The root is taken as layout directly because findChildViewById never matches the root
      // itself. A root that is not a ConstraintLayout throws ClassCastException here, after
      // btn_manager was already found.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      id = R.id.iv_stroke;
      ImageView ivStroke = ViewBindings.findChildViewById(rootView, id);
      if (ivStroke == null) {
        break missingId;
      }

      id = R.id.iv_subscription_badge;
      ImageView ivSubscriptionBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivSubscriptionBadge == null) {
        break missingId;
      }

      id = R.id.iv_user_image;
      ImageView ivUserImage = ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ItemManagerSelectBinding((ConstraintLayout) rootView, btnManager, layout, ivStroke,
          ivSubscriptionBadge, ivUserImage, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
