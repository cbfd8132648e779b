/*
 * Gives typed access to the app bar, toolbar and three switch rows of the activity_marketing_alarm
 * layout; one of the switches is a two-line switch. inflate creates the tree and always passes it
 * through bind. bind looks up the five children by id in order and returns a holder only when all
 * of them are present. The first one missing ends the search with a NullPointerException naming
 * its id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;
import co.elvovik.view.menu.SwitchMenu;
import co.elvovik.view.menu.TwoLineSwitchMenu;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

public final class ActivityMarketingAlarmBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final SwitchMenu emailSwitch;

  @NonNull
  public final TwoLineSwitchMenu nightModeSwitch;

  @NonNull
  public final SwitchMenu pushSwitch;

  @NonNull
  public final Toolbar toolbar;

  private ActivityMarketingAlarmBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull SwitchMenu emailSwitch,
      @NonNull TwoLineSwitchMenu nightModeSwitch, @NonNull SwitchMenu pushSwitch,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.emailSwitch = emailSwitch;
    this.nightModeSwitch = nightModeSwitch;
    this.pushSwitch = pushSwitch;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMarketingAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the returned root is unattached until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMarketingAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches; when attachToParent is true the root is added explicitly, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_marketing_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMarketingAlarmBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // id is reassigned before every lookup so the break reports exactly the view that failed.
    // Lookups run appbar_layout, switch_email, switch_night, switch_push, then toolbar, and once
    // one is missing the later ones are skipped.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, R.id.appbar_layout);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.switch_email;
      SwitchMenu emailSwitch = ViewBindings.findChildViewById(rootView, R.id.switch_email);
      if (emailSwitch == null) {
        break missingId;
      }

      id = R.id.switch_night;
      TwoLineSwitchMenu nightModeSwitch = ViewBindings.findChildViewById(rootView, R.id.switch_night);
      if (nightModeSwitch == null) {
        break missingId;
      }

      id = R.id.switch_push;
      SwitchMenu pushSwitch = ViewBindings.findChildViewById(rootView, R.id.switch_push);
      if (pushSwitch == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout; any other root type makes this cast throw.
      return new ActivityMarketingAlarmBinding((ConstraintLayout) rootView, appBar, emailSwitch,
          nightModeSwitch, pushSwitch, toolbar);
    }
    // Turns the failed id into its resource name so the exception shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
