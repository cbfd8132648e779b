/*
 * Holds direct references to the views of the activity_live_settings layout, so callers can use
 * them without repeated lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up each required child by id and builds the holder only when all ten are found. The
 * root is kept privately and returned by getRoot. A missing child stops binding with an exception
 * that names the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBindings;

/**
 * Immutable after construction: each field is assigned once in the private constructor, and only
 * bind calls it, so every public view field is non-null on any instance.
 */
public final class ActivityLiveSettingsBinding {
  public final EditText etChatUrl;

  public final EditText etPlayName;

  public final EditText etPlayUrl;

  public final EditText etPublicName;

  public final EditText etPublicPassword;

  public final EditText etPublicUrl;

  public final NestedScrollView svLiveSetting;

  public final SwitchCompat switchShowRequestChatTime;

  public final Toolbar toolbar;

  public final TextView tvLivePlay;

  /**
   * Typed as CoordinatorLayout because bind casts the view it is given to that type; a root of
   * another type fails there with ClassCastException.
   */
  private final CoordinatorLayout rootView;

  private ActivityLiveSettingsBinding(CoordinatorLayout rootView, EditText etChatUrl,
      EditText etPlayName, EditText etPlayUrl, EditText etPublicName, EditText etPublicPassword,
      EditText etPublicUrl, NestedScrollView svLiveSetting, SwitchCompat switchShowRequestChatTime,
      Toolbar toolbar, TextView tvLivePlay) {
    this.rootView = rootView;
    this.etChatUrl = etChatUrl;
    this.etPlayName = etPlayName;
    this.etPlayUrl = etPlayUrl;
    this.etPublicName = etPublicName;
    this.etPublicPassword = etPublicPassword;
    this.etPublicUrl = etPublicUrl;
    this.svLiveSetting = svLiveSetting;
    this.switchShowRequestChatTime = switchShowRequestChatTime;
    this.toolbar = toolbar;
    this.tvLivePlay = tvLivePlay;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityLiveSettingsBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  public static ActivityLiveSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attachToRoot false so the parent still supplies layout params;
    // attaching is done by the addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(co.elvovik.R.layout.activity_live_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityLiveSettingsBinding bind(View rootView) {
    int id;
    // Labeled block: id is set before each lookup, so a break leaves id naming the view that was
    // not found and jumps straight to the error path after the block.
    missingId: {
      id = co.elvovik.R.id.et_chat_url;
      EditText etChatUrl = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etChatUrl == null) {
        break missingId;
      }

      id = co.elvovik.R.id.et_play_name;
      EditText etPlayName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPlayName == null) {
        break missingId;
      }

      id = co.elvovik.R.id.et_play_url;
      EditText etPlayUrl = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPlayUrl == null) {
        break missingId;
      }

      id = co.elvovik.R.id.et_public_name;
      EditText etPublicName = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPublicName == null) {
        break missingId;
      }

      id = co.elvovik.R.id.et_public_password;
      EditText etPublicPassword = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPublicPassword == null) {
        break missingId;
      }

      id = co.elvovik.R.id.et_public_url;
      EditText etPublicUrl = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etPublicUrl == null) {
        break missingId;
      }

      id = co.elvovik.R.id.sv_live_setting;
      NestedScrollView svLiveSetting = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (svLiveSetting == null) {
        break missingId;
      }

      id = co.elvovik.R.id.switch_show_request_chat_time;
      SwitchCompat switchShowRequestChatTime = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (switchShowRequestChatTime == null) {
        break missingId;
      }

      id = co.elvovik.R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = co.elvovik.R.id.tv_live_play;
      TextView tvLivePlay = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLivePlay == null) {
        break missingId;
      }

      // Reached only when all ten lookups succeed; the order of the checks decides which id is
      // reported, e.g. with both et_chat_url and toolbar absent, et_chat_url is named.
      return new ActivityLiveSettingsBinding((CoordinatorLayout) rootView, etChatUrl, etPlayName, etPlayUrl, etPublicName, etPublicPassword, etPublicUrl, svLiveSetting, switchShowRequestChatTime, toolbar, tvLivePlay);
    }
    // Turns the numeric id into its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
