/*
 * View-binding holder for a list row with two images and a title under a RelativeLayout root.
 * inflate creates the row, and bind finds the three children by id, throwing a
 * NullPointerException with the resource name of the first one missing.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import co.elvovik.R;

public final class ListSelectPageItemBinding {
   private final RelativeLayout rootView;

   public final ImageView ivFlag;

   public final ImageView ivSelected;

   public final TextView tvTitle;

   private ListSelectPageItemBinding(RelativeLayout rootView, ImageView ivFlag,
       ImageView ivSelected, TextView tvTitle) {
     this.rootView = rootView;
     this.ivFlag = ivFlag;
     this.ivSelected = ivSelected;
     this.tvTitle = tvTitle;
   }

   public RelativeLayout getRoot() {
     return rootView;
   }

  public static ListSelectPageItemBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     // Inflated against the parent without attaching, so layout params come from the parent and
     // bind receives the row itself.
     View root = inflater.inflate(R.layout.list_select_page_item, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

  public static ListSelectPageItemBinding bind(View rootView) {
     // Looks up each required child in turn; the id of the first missing one is reported.
     int id;
    missingId: {
      id = R.id.iv_flag;
      ImageView ivFlag = ViewBindings.findChildViewById(rootView, id);
       if (ivFlag == null) {
         break missingId;
       }

       id = R.id.iv_selected;
       ImageView ivSelected = ViewBindings.findChildViewById(rootView, id);
       if (ivSelected == null) {
         break missingId;
       }

       id = R.id.tv_title;
       TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
       if (tvTitle == null) {
         break missingId;
       }

       // The root is cast only after all three lookups succeed, so a root that is not a
       // RelativeLayout throws ClassCastException at this point.
       return new ListSelectPageItemBinding((RelativeLayout) rootView, ivFlag, ivSelected, tvTitle);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
