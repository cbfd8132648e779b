/*
 * Binds the thirteen child views of the activity_following_alarm_settings layout under a
 * CoordinatorLayout root. They are a toolbar, top and bottom line images, a switch row with its
 * title and guide text, a RecyclerView with a progress bar, an empty state with its image, a
 * Group, and the view with id view_list_disable. inflate builds the tree and calls bind. bind
 * resolves every child by id before it constructs the binding, and otherwise throws
 * NullPointerException naming the first absent id. The list can be reached both through the
 * followingsList field and through getRvFollowings.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class FollowingAlarmSettingsBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView bottomLine;

  @NonNull
  public final SwitchCompat alarmFanSwitch;

  @NonNull
  public final ConstraintLayout alarmFanLayout;

  @NonNull
  public final ConstraintLayout emptyView;

  /**
   * A ConstraintLayout Group: visibility set on it is applied to the views it references, and
   * those references live in the layout, not in this binding.
   */
  @NonNull
  public final Group alarmLiveGroup;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RecyclerView followingsList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView topLine;

  @NonNull
  public final TextView alarmFanGuide;

  @NonNull
  public final TextView alarmFanTitle;

  @NonNull
  public final View listDisableView;

  private FollowingAlarmSettingsBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ImageView bottomLine, @NonNull SwitchCompat alarmFanSwitch,
      @NonNull ConstraintLayout alarmFanLayout, @NonNull ConstraintLayout emptyView,
      @NonNull Group alarmLiveGroup, @NonNull ImageView emptyImage,
      @NonNull ProgressBar loadingProgress, @NonNull RecyclerView followingsList,
      @NonNull Toolbar toolbar, @NonNull ImageView topLine, @NonNull TextView alarmFanGuide,
      @NonNull TextView alarmFanTitle, @NonNull View listDisableView) {
    this.rootView = rootView;
    this.bottomLine = bottomLine;
    this.alarmFanSwitch = alarmFanSwitch;
    this.alarmFanLayout = alarmFanLayout;
    this.emptyView = emptyView;
    this.alarmLiveGroup = alarmLiveGroup;
    this.emptyImage = emptyImage;
    this.loadingProgress = loadingProgress;
    this.followingsList = followingsList;
    this.toolbar = toolbar;
    this.topLine = topLine;
    this.alarmFanGuide = alarmFanGuide;
    this.alarmFanTitle = alarmFanTitle;
    this.listDisableView = listDisableView;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FollowingAlarmSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no layout params derived from a parent until
    // something adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FollowingAlarmSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the tree; parent only supplies layout
    // params. addView below attaches the tree when requested, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_following_alarm_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FollowingAlarmSettingsBinding bind(@NonNull View rootView) {
    int id;
    // Each of the thirteen lookups assigns id before searching, so at a break id names exactly the
    // view that was absent. For example, a layout without tv_alarm_fan_bj_guide fails here after
    // the first ten lookups succeed.
    missingId: {
      id = R.id.bottom_line;
      // findChildViewById searches the root's descendants, not the root itself, and returns null
      // when nothing matches instead of throwing.
      ImageView bottomLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine == null) {
        break missingId;
      }

      id = R.id.btn_alarm_fan_bj;
      SwitchCompat alarmFanSwitch = ViewBindings.findChildViewById(rootView, id);
      if (alarmFanSwitch == null) {
        break missingId;
      }

      id = R.id.cl_alarm_fan_bj;
      ConstraintLayout alarmFanLayout = ViewBindings.findChildViewById(rootView, id);
      if (alarmFanLayout == null) {
        break missingId;
      }

      id = R.id.empty_view;
      ConstraintLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.group_alarm_live;
      Group alarmLiveGroup = ViewBindings.findChildViewById(rootView, id);
      if (alarmLiveGroup == null) {
        break missingId;
      }

      id = R.id.iv_empty;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.prog_loading;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.rv_followings;
      RecyclerView followingsList = ViewBindings.findChildViewById(rootView, id);
      if (followingsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_line;
      ImageView topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.tv_alarm_fan_bj_guide;
      TextView alarmFanGuide = ViewBindings.findChildViewById(rootView, id);
      if (alarmFanGuide == null) {
        break missingId;
      }

      id = R.id.tv_alarm_fan_bj_title;
      TextView alarmFanTitle = ViewBindings.findChildViewById(rootView, id);
      if (alarmFanTitle == null) {
        break missingId;
      }

      id = R.id.view_list_disable;
      View listDisableView = ViewBindings.findChildViewById(rootView, id);
      if (listDisableView == null) {
        break missingId;
      }

      // The root must be a CoordinatorLayout; any other root type fails this cast after all
      // thirteen lookups have passed.
      return new FollowingAlarmSettingsBinding((CoordinatorLayout) rootView, bottomLine,
          alarmFanSwitch, alarmFanLayout, emptyView, alarmLiveGroup, emptyImage, loadingProgress,
          followingsList, toolbar, topLine, alarmFanGuide, alarmFanTitle, listDisableView);
    }
    // Only runs after a break. getResourceName expands the integer id into its package:type/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The name the following alarm screen reads the list under.

  public RecyclerView getRvFollowings() {
    // Returns the same instance held in followingsList, so both ways of access reach one
    // RecyclerView.
    return followingsList;
  }
}
