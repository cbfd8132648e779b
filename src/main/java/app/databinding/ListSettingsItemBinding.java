/*
 * Typed holder for one settings list row with an on/off switch, an arrow icon and a title. inflate
 * creates the row and passes it to bind, which looks up the three children by id in order. bind
 * throws a NullPointerException naming the first child that is absent. getBtnOnOff exposes the
 * switch under a second name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;
import androidx.viewbinding.ViewBindings;

public final class ListSettingsItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwitchCompat switchOnOff;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView title;

  private ListSettingsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwitchCompat switchOnOff, @NonNull ImageView arrowIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.switchOnOff = switchOnOff;
    this.arrowIcon = arrowIcon;
    this.title = title;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSettingsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; the row is added to parent only when attachToParent is true, and
    // then parent must not be null.
    View root = inflater.inflate(R.layout.list_settings_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSettingsItemBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a missing one can be reported.
    int id;
    // id always holds the lookup in progress, so on a break the message names that view.
    // btn_on_off is checked first, then iv_arrow, then tv_title.
    missingId: {
      id = R.id.btn_on_off;
      SwitchCompat switchOnOff = ViewBindings.findChildViewById(rootView, R.id.btn_on_off);
      if (switchOnOff == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView arrowIcon = ViewBindings.findChildViewById(rootView, R.id.iv_arrow);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView title = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (title == null) {
        break missingId;
      }

      // Casts the root, so the row layout's top view must be a ConstraintLayout.
      return new ListSettingsItemBinding((ConstraintLayout) rootView, switchOnOff, arrowIcon,
          title);
    }
    // Resolves the id to its resource name so the exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The name the settings list reads the switch under.

  public SwitchCompat getBtnOnOff() {
    // Same object as the public switchOnOff field; no lookup is done.
    return switchOnOff;
  }
}
