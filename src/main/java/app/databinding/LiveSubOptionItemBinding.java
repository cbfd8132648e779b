/*
 * Holds typed references to one sub-option row from the item_live_sub_option layout: an image and
 * a description text under a LinearLayout root. bind looks up both children and throws a
 * NullPointerException that names the first one missing. inflate creates the row unattached,
 * optionally adds it to the parent, then calls bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;

public final class LiveSubOptionItemBinding {
   @NonNull
   private final LinearLayout rootView;
   @NonNull
   public final ImageView optionImage;
   @NonNull
   public final TextView optionDesc;

   private LiveSubOptionItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView optionImage, @NonNull TextView optionDesc) {
      this.rootView = rootView;
      this.optionImage = optionImage;
      this.optionDesc = optionDesc;
   }

   @NonNull
   public static LiveSubOptionItemBinding bind(@NonNull View rootView) {
      // id is set before each lookup, so a failure reports the view that was actually missing.
      int id = R.id.btn_option_image;
      ImageView optionImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (optionImage != null) {
         id = R.id.tv_option_desc;
         TextView optionDesc = (TextView) ViewBindings.findChildViewById(rootView, id);
         if (optionDesc != null) {
            // rootView must be a LinearLayout; any other root throws ClassCastException here,
            // after both lookups succeed.
            return new LiveSubOptionItemBinding((LinearLayout) rootView, optionImage, optionDesc);
         }
      }

      // Example: if tv_option_desc is absent, the message ends with the resource name of
      // tv_option_desc.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   @NonNull
   public static LiveSubOptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
      // The layout resource is item_live_sub_option; it is inflated detached, so the row itself is
      // returned.
      View root = inflater.inflate(R.layout.item_live_sub_option, parent, false);
      // Needs a non-null parent when attachToParent is true.
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }

   @NonNull
   public LinearLayout getRootView() {
      return this.rootView;
   }
}
