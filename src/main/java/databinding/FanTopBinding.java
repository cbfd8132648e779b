/*
 * Binds the fan_top layout: a member list button, an animation image and three numbered slots.
 * Each slot is a ConstraintLayout with profile, background and crown images and a count text.
 * inflate builds the tree and passes its root to bind, which finds all seventeen child views by
 * id, in order, and throws a NullPointerException naming the first missing one. Once built,
 * setTotalMemberCount writes its argument onto the bound member list button.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for fan_top.
 */
public final class FanTopBinding {
  /**
   * The root itself, kept private and returned by getRoot. It is the view that bind received, cast
   * to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnMemberList;

  /**
   * The three slot containers share one numbering with the profile, background, crown and count
   * views below. Index n of each group is looked up from an id ending in _n.
   */
  @NonNull
  public final ConstraintLayout clSponsor1;

  @NonNull
  public final ConstraintLayout clSponsor2;

  @NonNull
  public final ConstraintLayout clSponsor3;

  @NonNull
  public final ImageView ivFanTopAnimation;

  @NonNull
  public final ImageView ivProfile1;

  @NonNull
  public final ImageView ivProfile2;

  @NonNull
  public final ImageView ivProfile3;

  @NonNull
  public final ImageView ivProfileBackground1;

  @NonNull
  public final ImageView ivProfileBackground2;

  @NonNull
  public final ImageView ivProfileBackground3;

  @NonNull
  public final ImageView ivProfileCrown1;

  @NonNull
  public final ImageView ivProfileCrown2;

  @NonNull
  public final ImageView ivProfileCrown3;

  @NonNull
  public final TextView tvSpoonCount1;

  @NonNull
  public final TextView tvSpoonCount2;

  @NonNull
  public final TextView tvSpoonCount3;

  /**
   * Only bind calls this constructor, and only after every lookup has returned a non-null view,
   * which is what lets each field carry NonNull.
   */
  private FanTopBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnMemberList,
      @NonNull ConstraintLayout clSponsor1, @NonNull ConstraintLayout clSponsor2,
      @NonNull ConstraintLayout clSponsor3, @NonNull ImageView ivFanTopAnimation,
      @NonNull ImageView ivProfile1, @NonNull ImageView ivProfile2, @NonNull ImageView ivProfile3,
      @NonNull ImageView ivProfileBackground1, @NonNull ImageView ivProfileBackground2,
      @NonNull ImageView ivProfileBackground3, @NonNull ImageView ivProfileCrown1,
      @NonNull ImageView ivProfileCrown2, @NonNull ImageView ivProfileCrown3,
      @NonNull TextView tvSpoonCount1, @NonNull TextView tvSpoonCount2,
      @NonNull TextView tvSpoonCount3) {
    this.rootView = rootView;
    this.btnMemberList = btnMemberList;
    this.clSponsor1 = clSponsor1;
    this.clSponsor2 = clSponsor2;
    this.clSponsor3 = clSponsor3;
    this.ivFanTopAnimation = ivFanTopAnimation;
    this.ivProfile1 = ivProfile1;
    this.ivProfile2 = ivProfile2;
    this.ivProfile3 = ivProfile3;
    this.ivProfileBackground1 = ivProfileBackground1;
    this.ivProfileBackground2 = ivProfileBackground2;
    this.ivProfileBackground3 = ivProfileBackground3;
    this.ivProfileCrown1 = ivProfileCrown1;
    this.ivProfileCrown2 = ivProfileCrown2;
    this.ivProfileCrown3 = ivProfileCrown3;
    this.tvSpoonCount1 = tvSpoonCount1;
    this.tvSpoonCount2 = tvSpoonCount2;
    this.tvSpoonCount3 = tvSpoonCount3;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FanTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the returned view is the layout root. The parent, when given, only
    // shapes its layout params, and addView attaches the root when asked.
    View root = inflater.inflate(R.layout.fan_top, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FanTopBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the failure path after the labelled block can name the exact
    // missing view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first null. With several views missing, only
      // the first of them appears in the exception.
      id = R.id.btn_member_list;
      TextView btnMemberList = ViewBindings.findChildViewById(rootView, id);
      if (btnMemberList == null) {
        break missingId;
      }

      id = R.id.cl_sponsor_1;
      ConstraintLayout clSponsor1 = ViewBindings.findChildViewById(rootView, id);
      if (clSponsor1 == null) {
        break missingId;
      }

      id = R.id.cl_sponsor_2;
      ConstraintLayout clSponsor2 = ViewBindings.findChildViewById(rootView, id);
      if (clSponsor2 == null) {
        break missingId;
      }

      id = R.id.cl_sponsor_3;
      ConstraintLayout clSponsor3 = ViewBindings.findChildViewById(rootView, id);
      if (clSponsor3 == null) {
        break missingId;
      }

      id = R.id.iv_fan_top_animation;
      ImageView ivFanTopAnimation = ViewBindings.findChildViewById(rootView, id);
      if (ivFanTopAnimation == null) {
        break missingId;
      }

      id = R.id.iv_profile_1;
      ImageView ivProfile1 = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile1 == null) {
        break missingId;
      }

      id = R.id.iv_profile_2;
      ImageView ivProfile2 = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile2 == null) {
        break missingId;
      }

      id = R.id.iv_profile_3;
      ImageView ivProfile3 = ViewBindings.findChildViewById(rootView, id);
      if (ivProfile3 == null) {
        break missingId;
      }

      id = R.id.iv_profile_background_1;
      ImageView ivProfileBackground1 = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileBackground1 == null) {
        break missingId;
      }

      id = R.id.iv_profile_background_2;
      ImageView ivProfileBackground2 = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileBackground2 == null) {
        break missingId;
      }

      id = R.id.iv_profile_background_3;
      ImageView ivProfileBackground3 = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileBackground3 == null) {
        break missingId;
      }

      id = R.id.iv_profile_crown_1;
      ImageView ivProfileCrown1 = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileCrown1 == null) {
        break missingId;
      }

      id = R.id.iv_profile_crown_2;
      ImageView ivProfileCrown2 = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileCrown2 == null) {
        break missingId;
      }

      id = R.id.iv_profile_crown_3;
      ImageView ivProfileCrown3 = ViewBindings.findChildViewById(rootView, id);
      if (ivProfileCrown3 == null) {
        break missingId;
      }

      id = R.id.tv_spoon_count_1;
      TextView tvSpoonCount1 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpoonCount1 == null) {
        break missingId;
      }

      id = R.id.tv_spoon_count_2;
      TextView tvSpoonCount2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpoonCount2 == null) {
        break missingId;
      }

      id = R.id.tv_spoon_count_3;
      TextView tvSpoonCount3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSpoonCount3 == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded. The cast needs the root passed to bind
      // to be a ConstraintLayout; otherwise it throws ClassCastException.
      return new FanTopBinding((ConstraintLayout) rootView, btnMemberList, clSponsor1, clSponsor2,
          clSponsor3, ivFanTopAnimation, ivProfile1, ivProfile2, ivProfile3, ivProfileBackground1,
          ivProfileBackground2, ivProfileBackground3, ivProfileCrown1, ivProfileCrown2,
          ivProfileCrown3, tvSpoonCount1, tvSpoonCount2, tvSpoonCount3);
    }
    // getResourceName expands the numeric id into its package:type/name form for the message. For
    // example, a missing third crown image reports its iv_profile_crown_3 id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Nullable
  private String mTotalMemberCount;

  /**
   * Shows the total member count on the member list button.
   */
  public void setTotalMemberCount(@Nullable String totalMemberCount) {
    // The string is kept in the field and set on the button as it is, with no formatting, so the
    // caller supplies any wording around the number. A null clears the button text.
    this.mTotalMemberCount = totalMemberCount;
    btnMemberList.setText(totalMemberCount);
  }
}
