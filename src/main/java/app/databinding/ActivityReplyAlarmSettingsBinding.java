/*
 * Binds the reply alarm settings screen. Its root is a CoordinatorLayout holding a toolbar and
 * three alarm rows (cast, fan board, talk), each a container with a title and a switch. Both
 * inflate overloads inflate the layout and hand the view to bind. bind looks up every child by ID
 * in a fixed order and either builds the binding or throws, naming the first ID not found.
 * Instances are only made through bind, so every field is non-null once a binding exists.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import co.elvovik.R;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unchecked")
public final class ActivityReplyAlarmSettingsBinding {
  @NonNull
  private final CoordinatorLayout root;

  @NonNull
  public final SwitchCompat castAlarmSwitch;

  @NonNull
  public final SwitchCompat fanBoardAlarmSwitch;

  @NonNull
  public final SwitchCompat talkAlarmSwitch;

  @NonNull
  public final ConstraintLayout castAlarmLayout;

  @NonNull
  public final ConstraintLayout fanBoardAlarmLayout;

  @NonNull
  public final ConstraintLayout talkAlarmLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView castAlarmTitle;

  @NonNull
  public final TextView fanBoardAlarmTitle;

  @NonNull
  public final TextView talkAlarmTitle;

  private ActivityReplyAlarmSettingsBinding(@NonNull CoordinatorLayout root,
      @NonNull SwitchCompat castAlarmSwitch, @NonNull SwitchCompat fanBoardAlarmSwitch,
      @NonNull SwitchCompat talkAlarmSwitch, @NonNull ConstraintLayout castAlarmLayout,
      @NonNull ConstraintLayout fanBoardAlarmLayout, @NonNull ConstraintLayout talkAlarmLayout,
      @NonNull Toolbar toolbar, @NonNull TextView castAlarmTitle,
      @NonNull TextView fanBoardAlarmTitle, @NonNull TextView talkAlarmTitle) {
    this.root = root;
    this.castAlarmSwitch = castAlarmSwitch;
    this.fanBoardAlarmSwitch = fanBoardAlarmSwitch;
    this.talkAlarmSwitch = talkAlarmSwitch;
    this.castAlarmLayout = castAlarmLayout;
    this.fanBoardAlarmLayout = fanBoardAlarmLayout;
    this.talkAlarmLayout = talkAlarmLayout;
    this.toolbar = toolbar;
    this.castAlarmTitle = castAlarmTitle;
    this.fanBoardAlarmTitle = fanBoardAlarmTitle;
    this.talkAlarmTitle = talkAlarmTitle;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityReplyAlarmSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReplyAlarmSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Always inflates with attachToRoot false. The parent still supplies layout params, while
    // inflate returns the layout's own root rather than the parent, which is what bind expects.
    // Attaching, when asked, is done by hand below.
    View view = inflater.inflate(R.layout.activity_reply_alarm_settings, root, false);
    // Passing attachToRoot true with a null root fails here with NullPointerException.
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ActivityReplyAlarmSettingsBinding bind(@NonNull View view) {
    // Records the lookup in progress, so that breaking out of the labeled block leaves the ID of
    // the missing view here for the error message.
    int id;
    // Each failed lookup breaks out of this block, and only a complete set of views reaches the
    // return inside it. For example, if btn_alarm_cast and btn_alarm_fan_board are found but
    // btn_alarm_talk is not, id still holds btn_alarm_talk when control reaches the throw.
    missingId: {
      id = R.id.btn_alarm_cast;
      SwitchCompat castAlarmSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.btn_alarm_cast);
      if (castAlarmSwitch == null) {
        break missingId;
      }

      id = R.id.btn_alarm_fan_board;
      SwitchCompat fanBoardAlarmSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.btn_alarm_fan_board);
      if (fanBoardAlarmSwitch == null) {
        break missingId;
      }

      id = R.id.btn_alarm_talk;
      SwitchCompat talkAlarmSwitch = (SwitchCompat) ViewBindings.findChildViewById(view, R.id.btn_alarm_talk);
      if (talkAlarmSwitch == null) {
        break missingId;
      }

      id = R.id.cl_alarm_cast;
      ConstraintLayout castAlarmLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_alarm_cast);
      if (castAlarmLayout == null) {
        break missingId;
      }

      id = R.id.cl_alarm_fan_board;
      ConstraintLayout fanBoardAlarmLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_alarm_fan_board);
      if (fanBoardAlarmLayout == null) {
        break missingId;
      }

      id = R.id.cl_alarm_talk;
      ConstraintLayout talkAlarmLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.cl_alarm_talk);
      if (talkAlarmLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_alarm_cast_title;
      TextView castAlarmTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_alarm_cast_title);
      if (castAlarmTitle == null) {
        break missingId;
      }

      id = R.id.tv_alarm_fan_board_title;
      TextView fanBoardAlarmTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_alarm_fan_board_title);
      if (fanBoardAlarmTitle == null) {
        break missingId;
      }

      id = R.id.tv_alarm_talk_title;
      TextView talkAlarmTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tv_alarm_talk_title);
      if (talkAlarmTitle == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout, so a layout whose root is another type fails with
      // ClassCastException rather than the missing-ID error.
      return new ActivityReplyAlarmSettingsBinding((CoordinatorLayout) view, castAlarmSwitch,
          fanBoardAlarmSwitch, talkAlarmSwitch, castAlarmLayout, fanBoardAlarmLayout, talkAlarmLayout,
          toolbar, castAlarmTitle, fanBoardAlarmTitle, talkAlarmTitle);
    }
    // getResourceName returns the full package:type/entry form, so the message ends with something
    // like id/btn_alarm_talk after the package name.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
