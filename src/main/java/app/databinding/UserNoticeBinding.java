/*
 * Maps the user notice screen, rooted at a CoordinatorLayout, to a toolbar and a notice text view.
 * The inflate overloads build the view tree unattached and pass it to bind. bind throws a
 * NullPointerException naming toolbar or tv_notice, whichever is missing first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBindings;
import co.elvovik.R;

public final class UserNoticeBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView noticeText;

  private UserNoticeBinding(@NonNull CoordinatorLayout rootView, @NonNull Toolbar toolbar,
      @NonNull TextView noticeText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.noticeText = noticeText;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent and never attached, so the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_user_notice, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserNoticeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_notice;
      TextView noticeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      // The CoordinatorLayout cast runs only after both children are found, so a wrong root type
      // surfaces as ClassCastException rather than a missing-view message.
      return new UserNoticeBinding((CoordinatorLayout) rootView, toolbar, noticeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
