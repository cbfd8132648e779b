/*
 * Holds direct references to the views of the schedule registration layout, so callers read them
 * as fields instead of searching the tree each time. inflate builds the tree from
 * R.layout.activity_register_schedule and hands the new root to bind. bind looks up the twenty
 * child views by id in a fixed order. It either passes them all to the private constructor or
 * throws, naming the first id it could not find. All fields are final and set once, so a binding
 * keeps pointing at the tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityRegisterScheduleBinding {
  /**
   * This is the layout's top view. bind casts whatever root it receives to ConstraintLayout, so a
   * layout whose root has another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageButton btnTitleErase;

  @NonNull
  public final CheckBox cbFixedSchedule;

  @NonNull
  public final ConstraintLayout clLiveScheduleUse;

  @NonNull
  public final ConstraintLayout clSelectDay;

  @NonNull
  public final EditText etInputTitle;

  @NonNull
  public final ProgressBar progLoading;

  @NonNull
  public final SwitchCompat switchLiveScheduleUse;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView tvDatePick;

  @NonNull
  public final TextView tvFri;

  @NonNull
  public final TextView tvLiveScheduleUse;

  @NonNull
  public final TextView tvMon;

  @NonNull
  public final TextView tvSat;

  @NonNull
  public final TextView tvSun;

  @NonNull
  public final TextView tvThu;

  @NonNull
  public final TextView tvTimePick;

  @NonNull
  public final TextView tvTue;

  @NonNull
  public final TextView tvWed;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * every view was found.
   */
  private ActivityRegisterScheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageButton btnTitleErase,
      @NonNull CheckBox cbFixedSchedule, @NonNull ConstraintLayout clLiveScheduleUse,
      @NonNull ConstraintLayout clSelectDay, @NonNull EditText etInputTitle,
      @NonNull ProgressBar progLoading, @NonNull SwitchCompat switchLiveScheduleUse,
      @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle, @NonNull TextView tvDatePick,
      @NonNull TextView tvFri, @NonNull TextView tvLiveScheduleUse, @NonNull TextView tvMon,
      @NonNull TextView tvSat, @NonNull TextView tvSun, @NonNull TextView tvThu,
      @NonNull TextView tvTimePick, @NonNull TextView tvTue, @NonNull TextView tvWed) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnTitleErase = btnTitleErase;
    this.cbFixedSchedule = cbFixedSchedule;
    this.clLiveScheduleUse = clLiveScheduleUse;
    this.clSelectDay = clSelectDay;
    this.etInputTitle = etInputTitle;
    this.progLoading = progLoading;
    this.switchLiveScheduleUse = switchLiveScheduleUse;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvDatePick = tvDatePick;
    this.tvFri = tvFri;
    this.tvLiveScheduleUse = tvLiveScheduleUse;
    this.tvMon = tvMon;
    this.tvSat = tvSat;
    this.tvSun = tvSun;
    this.tvThu = tvThu;
    this.tvTimePick = tvTimePick;
    this.tvTue = tvTue;
    this.tvWed = tvWed;
  }

  /**
   * Returns the same view bind was given, already cast to ConstraintLayout.
   */
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterScheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterScheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here because with true LayoutInflater returns the parent instead of
    // the inflated view, and bind would then search and cast the wrong view. A non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_register_schedule, parent, false);
    // Attaching by hand keeps root as the value handed to bind. attachToParent set to true with a
    // null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterScheduleBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so when the labeled block is left early it still holds the id
    // of the view that was not found.
    int id;
    // Breaking out of missingId skips the return and falls through to the exception. Lookups run
    // in this order, so if tv_fri and tv_wed are both absent, only tv_fri is reported.
    missingId: {
      id = R.id.appbar;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_title_erase;
      ImageButton btnTitleErase = ViewBindings.findChildViewById(rootView, id);
      if (btnTitleErase == null) {
        break missingId;
      }

      id = R.id.cb_fixed_schedule;
      CheckBox cbFixedSchedule = ViewBindings.findChildViewById(rootView, id);
      if (cbFixedSchedule == null) {
        break missingId;
      }

      id = R.id.cl_live_schedule_use;
      ConstraintLayout clLiveScheduleUse = ViewBindings.findChildViewById(rootView, id);
      if (clLiveScheduleUse == null) {
        break missingId;
      }

      id = R.id.cl_select_day;
      ConstraintLayout clSelectDay = ViewBindings.findChildViewById(rootView, id);
      if (clSelectDay == null) {
        break missingId;
      }

      id = R.id.et_input_title;
      EditText etInputTitle = ViewBindings.findChildViewById(rootView, id);
      if (etInputTitle == null) {
        break missingId;
      }

      id = R.id.prog_loading;
      ProgressBar progLoading = ViewBindings.findChildViewById(rootView, id);
      if (progLoading == null) {
        break missingId;
      }

      id = R.id.switch_live_schedule_use;
      SwitchCompat switchLiveScheduleUse = ViewBindings.findChildViewById(rootView, id);
      if (switchLiveScheduleUse == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.tv_date_pick;
      TextView tvDatePick = ViewBindings.findChildViewById(rootView, id);
      if (tvDatePick == null) {
        break missingId;
      }

      id = R.id.tv_fri;
      TextView tvFri = ViewBindings.findChildViewById(rootView, id);
      if (tvFri == null) {
        break missingId;
      }

      id = R.id.tv_live_schedule_use;
      TextView tvLiveScheduleUse = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveScheduleUse == null) {
        break missingId;
      }

      id = R.id.tv_mon;
      TextView tvMon = ViewBindings.findChildViewById(rootView, id);
      if (tvMon == null) {
        break missingId;
      }

      id = R.id.tv_sat;
      TextView tvSat = ViewBindings.findChildViewById(rootView, id);
      if (tvSat == null) {
        break missingId;
      }

      id = R.id.tv_sun;
      TextView tvSun = ViewBindings.findChildViewById(rootView, id);
      if (tvSun == null) {
        break missingId;
      }

      id = R.id.tv_thu;
      TextView tvThu = ViewBindings.findChildViewById(rootView, id);
      if (tvThu == null) {
        break missingId;
      }

      id = R.id.tv_time_pick;
      TextView tvTimePick = ViewBindings.findChildViewById(rootView, id);
      if (tvTimePick == null) {
        break missingId;
      }

      id = R.id.tv_tue;
      TextView tvTue = ViewBindings.findChildViewById(rootView, id);
      if (tvTue == null) {
        break missingId;
      }

      id = R.id.tv_wed;
      TextView tvWed = ViewBindings.findChildViewById(rootView, id);
      if (tvWed == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned a view.
      return new ActivityRegisterScheduleBinding((ConstraintLayout) rootView, appBar, btnTitleErase,
          cbFixedSchedule, clLiveScheduleUse, clSelectDay, etInputTitle, progLoading,
          switchLiveScheduleUse, toolbar, toolbarTitle, tvDatePick, tvFri, tvLiveScheduleUse, tvMon,
          tvSat, tvSun, tvThu, tvTimePick, tvTue, tvWed);
    }
    // getResourceName turns the numeric id into its full resource name for a readable message, for
    // example one ending in id/btn_title_erase when that button is the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
