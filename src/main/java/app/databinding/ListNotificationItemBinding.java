/*
 * Holds typed references to a notification row from the list_notification_item layout: two images
 * and three texts under a ConstraintLayout root. bind looks the views up one by one in nested
 * checks and stops at the first one missing, naming it in a NullPointerException. inflate creates
 * the row unattached, optionally adds it to the parent, then calls bind.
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

import co.elvovik.R;

public final class ListNotificationItemBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ImageView userIcon;
   @NonNull
   public final ImageView userImage;
   @NonNull
   public final TextView descText;
   @NonNull
   public final TextView subTitleText;
   @NonNull
   public final TextView timeText;

   /**
    * Private; only bind creates instances, after every view has been found.
    */
   private ListNotificationItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView userIcon, @NonNull ImageView userImage, @NonNull TextView descText, @NonNull TextView subTitleText, @NonNull TextView timeText) {
      this.rootView = rootView;
      this.userIcon = userIcon;
      this.userImage = userImage;
      this.descText = descText;
      this.subTitleText = subTitleText;
      this.timeText = timeText;
   }

   @NonNull
   public static ListNotificationItemBinding bind(@NonNull View rootView) {
      // id tracks the current lookup, so the error after the nested checks can name whichever view
      // was missing.
      int id = R.id.iv_user_icon;
      ImageView userIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      // Each nesting level runs only if the previous view was found. The order is user icon, user
      // image, description, subtitle, then time.
      if (userIcon != null) {
         id = R.id.iv_user_image;
         ImageView userImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
         if (userImage != null) {
            id = R.id.tv_desc;
            TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (descText != null) {
               id = R.id.tv_sub_title;
               TextView subTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
               if (subTitleText != null) {
                  id = R.id.tv_time;
                  TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
                  if (timeText != null) {
                     // Reached only with all five views found; rootView must be a
                     // ConstraintLayout, or this cast throws ClassCastException.
                     return new ListNotificationItemBinding((ConstraintLayout) rootView, userIcon, userImage, descText, subTitleText, timeText);
                  }
               }
            }
         }
      }

      // Example: if tv_desc is absent, id was last set to R.id.tv_desc, so the message ends with
      // that resource name.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ListNotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Always inflates detached, so the returned view is the row itself and not the parent.
      View root = inflater.inflate(R.layout.list_notification_item, parent, false);
      // attachToParent true needs a non-null parent, or addView throws NullPointerException.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public ConstraintLayout getRootView() {
      return this.rootView;
   }
}
