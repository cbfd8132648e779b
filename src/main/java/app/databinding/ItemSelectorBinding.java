/*
 * Holds typed references to a selector row from the item_selector layout: its ConstraintLayout
 * root, a selected-state icon and a title text. bind checks that both child views exist before
 * building the binding, and it names the first missing one in a NullPointerException. inflate
 * creates the tree without attaching it, optionally adds it to the parent, then calls bind.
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

public final class ItemSelectorBinding {
   @NonNull
   private final ConstraintLayout rootView;
   @NonNull
   public final ConstraintLayout container;
   @NonNull
   public final ImageView selectedIcon;
   @NonNull
   public final TextView titleText;

   private ItemSelectorBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout container, @NonNull ImageView selectedIcon, @NonNull TextView titleText) {
      this.rootView = rootView;
      this.container = container;
      this.selectedIcon = selectedIcon;
      this.titleText = titleText;
   }

   @NonNull
   public static ItemSelectorBinding bind(@NonNull View rootView) {
      // The cast runs before any lookup, so a root that isn't a ConstraintLayout throws
      // ClassCastException before the id checks.
      ConstraintLayout container = (ConstraintLayout) rootView;
      // id is updated before each lookup, so after a failure it holds the view that was missing.
      int id = R.id.iv_selected;
      ImageView selectedIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (selectedIcon != null) {
         id = R.id.tv_title;
         TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (titleText != null) {
            // The same object is passed as both rootView and container, so getRootView and the
            // container field return one view.
            return new ItemSelectorBinding(container, container, selectedIcon, titleText);
         }
      }

      // Reached when either lookup returns null; for example, a missing tv_title yields a message
      // naming the tv_title resource.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static ItemSelectorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attachToRoot false returns the row itself, and the parent still supplies
      // its layout params.
      View root = inflater.inflate(R.layout.item_selector, parent, false);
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
