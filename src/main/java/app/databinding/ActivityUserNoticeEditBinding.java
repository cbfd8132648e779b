/*
 * Wraps the views of the activity_user_notice_edit layout in typed public fields, and the layout's
 * root must be a CoordinatorLayout. inflate builds the tree and hands it to bind, which looks up
 * nine children by id in a fixed order. bind returns a filled instance when every lookup succeeds,
 * or throws a NullPointerException naming the first id it could not find. The public root field
 * and getRoot return the same object, the CoordinatorLayout that was bound.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import co.elvovik.R;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class ActivityUserNoticeEditBinding {
  private final CoordinatorLayout rootView;

  public final AppBarLayout appbar;

  /**
   * Looked up as a plain View with no cast, so any view type with this id is accepted;
   * vNoticePushSetting is handled the same way.
   */
  public final View btnHideKeyboard;

  public final SwitchCompat btnNoticePushUpdate;

  public final Button btnSave;

  public final EditText etNotice;

  /**
   * Not looked up by id: bind assigns the root view itself, so this always equals what getRoot
   * returns.
   */
  public final CoordinatorLayout root;

  public final Toolbar toolbar;

  public final TextView tvNoticePushUpdate;

  public final TextView tvRemainCount;

  public final View vNoticePushSetting;

  private ActivityUserNoticeEditBinding(CoordinatorLayout rootView,
      AppBarLayout appbar, View btnHideKeyboard,
      SwitchCompat btnNoticePushUpdate, Button btnSave, EditText etNotice,
      CoordinatorLayout root, Toolbar toolbar, TextView tvNoticePushUpdate,
      TextView tvRemainCount, View vNoticePushSetting) {
    this.rootView = rootView;
    this.appbar = appbar;
    this.btnHideKeyboard = btnHideKeyboard;
    this.btnNoticePushUpdate = btnNoticePushUpdate;
    this.btnSave = btnSave;
    this.etNotice = etNotice;
    this.root = root;
    this.toolbar = toolbar;
    this.tvNoticePushUpdate = tvNoticePushUpdate;
    this.tvRemainCount = tvRemainCount;
    this.vNoticePushSetting = vNoticePushSetting;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityUserNoticeEditBinding inflate(LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so no parent layout params reach the root.
    return inflate(inflater, null, false);
  }

  public static ActivityUserNoticeEditBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the layout root instead of the parent; when
    // attachToParent is true the root is then added by hand, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_user_notice_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityUserNoticeEditBinding bind(View rootView) {
    int id;
    // id is set before every lookup so that, when a lookup returns null and breaks out, id still
    // names that view; with both appbar and toolbar missing, the message names appbar because it
    // is checked first.
    missingId: {
      id = R.id.appbar;
      AppBarLayout appbar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = R.id.btn_hide_keyboard;
      View btnHideKeyboard = ViewBindings.findChildViewById(rootView, id);
      if (btnHideKeyboard == null) {
        break missingId;
      }

      id = R.id.btn_notice_push_update;
      SwitchCompat btnNoticePushUpdate = (SwitchCompat) ViewBindings.findChildViewById(rootView, id);
      if (btnNoticePushUpdate == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.et_notice;
      EditText etNotice = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etNotice == null) {
        break missingId;
      }

      // The root needs no lookup; this cast throws ClassCastException if the layout root is not a
      // CoordinatorLayout.
      CoordinatorLayout root = (CoordinatorLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_notice_push_update;
      TextView tvNoticePushUpdate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNoticePushUpdate == null) {
        break missingId;
      }

      id = R.id.tv_remain_count;
      TextView tvRemainCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvRemainCount == null) {
        break missingId;
      }

      id = R.id.v_notice_push_setting;
      View vNoticePushSetting = ViewBindings.findChildViewById(rootView, id);
      if (vNoticePushSetting == null) {
        break missingId;
      }

      return new ActivityUserNoticeEditBinding((CoordinatorLayout) rootView, appbar, btnHideKeyboard,
          btnNoticePushUpdate, btnSave, etNotice, root, toolbar, tvNoticePushUpdate, tvRemainCount,
          vNoticePushSetting);
    }
    // getResourceName turns the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
