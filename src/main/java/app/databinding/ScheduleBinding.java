/*
 * View-binding holder for the schedule screen layout, rooted at a ConstraintLayout. Both inflate
 * methods create the layout and pass its root to bind. bind finds ten required children by id in a
 * fixed order and wraps them with the root, or throws NullPointerException naming the first child
 * it cannot find. The fields are final, so a holder always refers to the views of one inflated
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBindings;

public final class ScheduleBinding {
  private final ConstraintLayout rootView;

  public final AppBarLayout appBar;

  public final TextView registerButton;

  public final ConstraintLayout scheduleRegister;

  public final ImageView plusIcon;

  public final ProgressBar loadingProgress;

  public final RecyclerView recyclerView;

  public final ScrollView scrollView;

  public final Toolbar toolbar;

  public final TextView toolbarTitle;

  public final TextView noticeText;

  private ScheduleBinding(ConstraintLayout rootView, AppBarLayout appBar,
      TextView registerButton, ConstraintLayout scheduleRegister,
      ImageView plusIcon, ProgressBar loadingProgress,
      RecyclerView recyclerView, ScrollView scrollView,
      Toolbar toolbar, TextView toolbarTitle, TextView noticeText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.registerButton = registerButton;
    this.scheduleRegister = scheduleRegister;
    this.plusIcon = plusIcon;
    this.loadingProgress = loadingProgress;
    this.recyclerView = recyclerView;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.noticeText = noticeText;
  }

  /**
   * Returns the root passed to bind, which is the same view inflate created.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ScheduleBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from one and stays unattached.
    return inflate(inflater, null, false);
  }

  public static ScheduleBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // When present, the parent only supplies layout params here; attachToParent alone decides the
    // addView, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_schedule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the ten ids, not only a root created by inflate.
   */
  public static ScheduleBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.appbar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btn_register;
      TextView registerButton = ViewBindings.findChildViewById(rootView, id);
      if (registerButton == null) {
        break missingId;
      }

      id = R.id.cl_schedule_register;
      ConstraintLayout scheduleRegister = ViewBindings.findChildViewById(rootView, id);
      if (scheduleRegister == null) {
        break missingId;
      }

      id = R.id.iv_plus;
      ImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.prog_loading;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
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

      id = R.id.tv_notice;
      TextView noticeText = ViewBindings.findChildViewById(rootView, id);
      if (noticeText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ScheduleBinding((ConstraintLayout) rootView, appBar, registerButton,
          scheduleRegister, plusIcon, loadingProgress, recyclerView, scrollView, toolbar,
          toolbarTitle, noticeText);
    }
    // Example: with every view present except tv_notice, id is R.id.tv_notice, and its resource
    // name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
