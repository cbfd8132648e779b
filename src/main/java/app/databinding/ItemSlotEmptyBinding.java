/*
 * View-binding holder for a slot item with a profile image and a nickname under a ConstraintLayout
 * root. bind looks up the two children by id and throws a NullPointerException naming the first
 * one absent; containerLayout is the root itself.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;

public final class ItemSlotEmptyBinding {
   private final ConstraintLayout rootView;

   public final ConstraintLayout containerLayout;

   public final ImageView ivProfile;

   public final TextView tvNickname;

   private ItemSlotEmptyBinding(ConstraintLayout rootView,
       ConstraintLayout containerLayout, ImageView ivProfile,
       TextView tvNickname) {
     this.rootView = rootView;
     this.containerLayout = containerLayout;
     this.ivProfile = ivProfile;
     this.tvNickname = tvNickname;
   }

   public ConstraintLayout getRoot() {
     return rootView;
   }

  public static ItemSlotEmptyBinding inflate(LayoutInflater inflater,
       ViewGroup parent, boolean attachToParent) {
     View root = inflater.inflate(R.layout.item_slot_empty, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

  public static ItemSlotEmptyBinding bind(View rootView) {
     // Looks up each required child in turn; the id of the first missing one is reported.
     int id;
    missingId: {
      // Cast before any lookup, so a root of another class throws ClassCastException before either
      // child is checked; findChildViewById could not return the root anyway.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.iv_profile;
      ImageView ivProfile = ViewBindings.findChildViewById(rootView, id);
       if (ivProfile == null) {
         break missingId;
       }

       id = R.id.tv_nickname;
       TextView tvNickname = ViewBindings.findChildViewById(rootView, id);
       if (tvNickname == null) {
         break missingId;
       }

       return new ItemSlotEmptyBinding((ConstraintLayout) rootView, containerLayout, ivProfile,
           tvNickname);
     }
     // id is always set by now, because each of the two breaks follows a lookup that assigns it
     // first.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
