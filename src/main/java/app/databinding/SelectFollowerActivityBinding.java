/*
 * View binding for the activity_select_follower layout. inflate always inflates detached and
 * attaches to the parent only on request, then bind looks up the OK button, user list, progress
 * bar, toolbar and title text in that order. The first lookup that finds nothing stops the search,
 * and bind throws a NullPointerException naming that ID's resource. A binding is therefore only
 * built when all five views are present.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;

public final class SelectFollowerActivityBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Button buttonOk;

  @NonNull
  public final ListView listUsers;

  @NonNull
  public final ProgressBar progressLoading;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  private SelectFollowerActivityBinding(@NonNull CoordinatorLayout rootView,
      @NonNull Button buttonOk, @NonNull ListView listUsers, @NonNull ProgressBar progressLoading,
      @NonNull Toolbar toolbar, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.listUsers = listUsers;
    this.progressLoading = progressLoading;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  /**
   * Returns the CoordinatorLayout that was passed to bind.
   */
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFollowerActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFollowerActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true, because inflating attached would
    // return the parent rather than the layout root that bind casts.
    View root = inflater.inflate(R.layout.activity_select_follower, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFollowerActivityBinding bind(@NonNull View rootView) {
    // Each step sets id before searching, so after a break it holds the missing ID. For example,
    // if the button and list exist but the progress bar does not, id is R.id.prog_loading and
    // later lookups never run.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button buttonOk = ViewBindings.findChildViewById(rootView, R.id.btn_ok);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.lv_user_list;
      ListView listUsers = ViewBindings.findChildViewById(rootView, R.id.lv_user_list);
      if (listUsers == null) {
        break missingId;
      }

      id = R.id.prog_loading;
      ProgressBar progressLoading = ViewBindings.findChildViewById(rootView, R.id.prog_loading);
      if (progressLoading == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, R.id.tv_title);
      if (titleText == null) {
        break missingId;
      }

      return new SelectFollowerActivityBinding((CoordinatorLayout) rootView, buttonOk, listUsers,
          progressLoading, toolbar, titleText);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
