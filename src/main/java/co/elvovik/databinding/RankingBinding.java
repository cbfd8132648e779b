/*
 * Binds the ranking layout: two parallel sets of views, one with top_dj IDs and one with top_fan
 * IDs, plus a toolbar, a progress bar, a Group and a plain view, all under a ConstraintLayout
 * root. inflate builds the tree and calls bind, the only path to the private constructor. bind
 * resolves 18 views in a fixed order and throws on the first missing one, so a returned binding
 * never has a null field.
 */
package co.elvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for ranking.
 */
public final class RankingBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnTopDjFollow;

  @NonNull
  public final ImageButton btnTopFanFollow;

  /**
   * A ConstraintLayout Group, a helper that sets visibility for the views it references by ID
   * rather than drawing anything itself.
   */
  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final ImageView ivTopDj;

  @NonNull
  public final ImageView ivTopDjCrown;

  @NonNull
  public final ImageView ivTopDjFlag;

  @NonNull
  public final ImageView ivTopFan;

  @NonNull
  public final ImageView ivTopFanCrown;

  @NonNull
  public final ImageView ivTopFanFlag;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final Toolbar toolbar;

  /**
   * topDjContainer and topFanContainer are nested ConstraintLayouts; the lookups in bind search
   * the whole tree below the root, so views inside these containers are found too.
   */
  @NonNull
  public final ConstraintLayout topDjContainer;

  @NonNull
  public final ConstraintLayout topFanContainer;

  @NonNull
  public final TextView tvTopDjName;

  @NonNull
  public final TextView tvTopDjSpoon;

  @NonNull
  public final TextView tvTopFanName;

  @NonNull
  public final TextView tvTopFanSpoon;

  /**
   * Typed as plain View, so any element class with this ID satisfies the lookup.
   */
  @NonNull
  public final View vGroup;

  /**
   * Called only from bind once all 18 lookups returned non-null.
   */
  private RankingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton btnTopDjFollow,
      @NonNull ImageButton btnTopFanFollow, @NonNull Group groupEmpty, @NonNull ImageView ivTopDj,
      @NonNull ImageView ivTopDjCrown, @NonNull ImageView ivTopDjFlag, @NonNull ImageView ivTopFan,
      @NonNull ImageView ivTopFanCrown, @NonNull ImageView ivTopFanFlag,
      @NonNull ProgressBar loading, @NonNull Toolbar toolbar,
      @NonNull ConstraintLayout topDjContainer, @NonNull ConstraintLayout topFanContainer,
      @NonNull TextView tvTopDjName, @NonNull TextView tvTopDjSpoon, @NonNull TextView tvTopFanName,
      @NonNull TextView tvTopFanSpoon, @NonNull View vGroup) {
    this.rootView = rootView;
    this.btnTopDjFollow = btnTopDjFollow;
    this.btnTopFanFollow = btnTopFanFollow;
    this.groupEmpty = groupEmpty;
    this.ivTopDj = ivTopDj;
    this.ivTopDjCrown = ivTopDjCrown;
    this.ivTopDjFlag = ivTopDjFlag;
    this.ivTopFan = ivTopFan;
    this.ivTopFanCrown = ivTopFanCrown;
    this.ivTopFanFlag = ivTopFanFlag;
    this.loading = loading;
    this.toolbar = toolbar;
    this.topDjContainer = topDjContainer;
    this.topFanContainer = topFanContainer;
    this.tvTopDjName = tvTopDjName;
    this.tvTopDjSpoon = tvTopDjSpoon;
    this.tvTopFanName = tvTopFanName;
    this.tvTopFanSpoon = tvTopFanSpoon;
    this.vGroup = vGroup;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView attaches the root and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.ranking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The search order roughly follows the ID names, not the screen layout, and it stops at the
   * first missing view.
   */
  @NonNull
  public static RankingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_top_dj_follow;
      ImageButton btnTopDjFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnTopDjFollow == null) {
        break missingId;
      }

      id = R.id.btn_top_fan_follow;
      ImageButton btnTopFanFollow = ViewBindings.findChildViewById(rootView, id);
      if (btnTopFanFollow == null) {
        break missingId;
      }

      id = R.id.group_empty;
      // The result is cast to Group on assignment; a different element class under this ID throws
      // ClassCastException instead of being reported as missing.
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.iv_top_dj;
      ImageView ivTopDj = ViewBindings.findChildViewById(rootView, id);
      if (ivTopDj == null) {
        break missingId;
      }

      id = R.id.iv_top_dj_crown;
      ImageView ivTopDjCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivTopDjCrown == null) {
        break missingId;
      }

      id = R.id.iv_top_dj_flag;
      ImageView ivTopDjFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivTopDjFlag == null) {
        break missingId;
      }

      id = R.id.iv_top_fan;
      ImageView ivTopFan = ViewBindings.findChildViewById(rootView, id);
      if (ivTopFan == null) {
        break missingId;
      }

      id = R.id.iv_top_fan_crown;
      ImageView ivTopFanCrown = ViewBindings.findChildViewById(rootView, id);
      if (ivTopFanCrown == null) {
        break missingId;
      }

      id = R.id.iv_top_fan_flag;
      ImageView ivTopFanFlag = ViewBindings.findChildViewById(rootView, id);
      if (ivTopFanFlag == null) {
        break missingId;
      }

      // Declared as loading, unlike loading_view or progressbar in other layouts, so the layout
      // must use exactly this ID.
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Found by ID like any other view even though it is itself a container.
      id = R.id.top_dj_container;
      ConstraintLayout topDjContainer = ViewBindings.findChildViewById(rootView, id);
      if (topDjContainer == null) {
        break missingId;
      }

      id = R.id.top_fan_container;
      ConstraintLayout topFanContainer = ViewBindings.findChildViewById(rootView, id);
      if (topFanContainer == null) {
        break missingId;
      }

      id = R.id.tv_top_dj_name;
      TextView tvTopDjName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDjName == null) {
        break missingId;
      }

      id = R.id.tv_top_dj_spoon;
      TextView tvTopDjSpoon = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDjSpoon == null) {
        break missingId;
      }

      id = R.id.tv_top_fan_name;
      TextView tvTopFanName = ViewBindings.findChildViewById(rootView, id);
      if (tvTopFanName == null) {
        break missingId;
      }

      id = R.id.tv_top_fan_spoon;
      TextView tvTopFanSpoon = ViewBindings.findChildViewById(rootView, id);
      if (tvTopFanSpoon == null) {
        break missingId;
      }

      // Last lookup; reaching past it means all 18 views exist.
      id = R.id.v_group;
      View vGroup = ViewBindings.findChildViewById(rootView, id);
      if (vGroup == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or the cast throws ClassCastException.
      return new RankingBinding((ConstraintLayout) rootView, btnTopDjFollow, btnTopFanFollow,
          groupEmpty, ivTopDj, ivTopDjCrown, ivTopDjFlag, ivTopFan, ivTopFanCrown, ivTopFanFlag,
          loading, toolbar, topDjContainer, topFanContainer, tvTopDjName, tvTopDjSpoon,
          tvTopFanName, tvTopFanSpoon, vGroup);
    }
    // Example: if iv_top_fan is missing, the six lookups before it succeed, id holds
    // R.id.iv_top_fan, and the message names it; the remaining views are not searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
