/*
 * Gives typed access to the views of the badge request layout, so callers need no view lookups of
 * their own. Either inflate method builds the tree from R.layout.activity_badge_request and passes
 * it to bind. bind looks up each required child by ID and fails fast, giving the resource name of
 * the first one it cannot find. The resulting object keeps the root and the child references (a
 * button, a toolbar and twelve text views) and does no further work after construction.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;
import androidx.viewbinding.ViewBindings;

public final class ActivityBadgeRequestBinding {
  /**
   * Root of the layout. bind casts the passed view to ConstraintLayout, so a root of any other
   * type throws ClassCastException there.
   */
  private final ConstraintLayout rootView;

  public final Button btnBadgeRequest;

  public final Toolbar toolbar;

  public final TextView toolbarTitle;

  public final TextView tvBadgeRequirement;

  public final TextView tvLblBadgeDesc;

  public final TextView tvLblBadgeDescSub;

  public final TextView tvLblBadgeIdCard;

  public final TextView tvLblBadgeRequestTitle;

  public final TextView tvLblBadgeSubmissionContents;

  public final TextView tvLblBadgeSubmissionDesc;

  public final TextView tvLblBadgeSubmissionWarning;

  public final TextView tvLblBadgeUserName;

  public final TextView tvLblBadgeUserNickname;

  public final TextView tvLblBadgeUserTag;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null. The parameter order must match the argument order in bind's final new call: many
   * parameters share the TextView type, so a swap would still compile but wire labels to the wrong
   * fields.
   */
  private ActivityBadgeRequestBinding(ConstraintLayout rootView,
      Button btnBadgeRequest, Toolbar toolbar, TextView toolbarTitle,
      TextView tvBadgeRequirement, TextView tvLblBadgeDesc,
      TextView tvLblBadgeDescSub, TextView tvLblBadgeIdCard,
      TextView tvLblBadgeRequestTitle, TextView tvLblBadgeSubmissionContents,
      TextView tvLblBadgeSubmissionDesc, TextView tvLblBadgeSubmissionWarning,
      TextView tvLblBadgeUserName, TextView tvLblBadgeUserNickname,
      TextView tvLblBadgeUserTag) {
    this.rootView = rootView;
    this.btnBadgeRequest = btnBadgeRequest;
    this.toolbar = toolbar;
    this.toolbarTitle = toolbarTitle;
    this.tvBadgeRequirement = tvBadgeRequirement;
    this.tvLblBadgeDesc = tvLblBadgeDesc;
    this.tvLblBadgeDescSub = tvLblBadgeDescSub;
    this.tvLblBadgeIdCard = tvLblBadgeIdCard;
    this.tvLblBadgeRequestTitle = tvLblBadgeRequestTitle;
    this.tvLblBadgeSubmissionContents = tvLblBadgeSubmissionContents;
    this.tvLblBadgeSubmissionDesc = tvLblBadgeSubmissionDesc;
    this.tvLblBadgeSubmissionWarning = tvLblBadgeSubmissionWarning;
    this.tvLblBadgeUserName = tvLblBadgeUserName;
    this.tvLblBadgeUserNickname = tvLblBadgeUserNickname;
    this.tvLblBadgeUserTag = tvLblBadgeUserTag;
  }

  /**
   * Returns the view bind was given, which is the top of the inflated tree holding every field
   * below.
   */
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false, so the root's layout parameters are not resolved against any
   * container and nothing is attached.
   */
  public static ActivityBadgeRequestBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBadgeRequestBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters. Attaching is done explicitly below, so root is always the layout's own
    // top view rather than the parent.
    View root = inflater.inflate(R.layout.activity_badge_request, parent, false);
    // When attachToParent is true, parent must be non-null or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBadgeRequestBinding bind(View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labeled block
    // leaves id naming exactly the view that was missing. Lookups run in field order, and only the
    // first absent view is reported.
    missingId: {
      id = R.id.btn_badge_request;
      Button btnBadgeRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnBadgeRequest == null) {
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

      id = R.id.tv_badge_requirement;
      TextView tvBadgeRequirement = ViewBindings.findChildViewById(rootView, id);
      if (tvBadgeRequirement == null) {
        break missingId;
      }

      id = R.id.tv_lbl_badge_desc;
      TextView tvLblBadgeDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLblBadgeDesc == null) {
        break missingId;
      }

      id = R.id.tv_lbl_badge_desc_sub;
      TextView tvLblBadgeDescSub = ViewBindings.findChildViewById(rootView, id);
      if (tvLblBadgeDescSub == null) {
        break missingId;
      }

      id = R.id.tv_lbl_badge_id_card;
      TextView tvLblBadgeIdCard = ViewBindings.findChildViewById(rootView, id);
      if (tvLblBadgeIdCard == null) {
        break missingId;
      }

      id = R.id.tv_lbl_badge_request_title;
      TextView tvLblBadgeRequestTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvLblBadgeRequestTitle == null) {
        break missingId;
      }

      id = R.id.tv_lbl_badge_submission_contents;
      TextView tvLblBadgeSubmissionContents = ViewBindings.findChildViewById(rootView, id);
      if (tvLblBadgeSubmissionContents == null) {
        break missingId;
      }

      id = R.id.tv_lbl_badge_submission_desc;
      TextView tvLblBadgeSubmissionDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvLblBadgeSubmissionDesc == null) {
        break missingId;
      }

      id = R.id.tv_lbl_badge_submission_warning;
      TextView tvLblBadgeSubmissionWarning = ViewBindings.findChildViewById(rootView, id);
      if (tvLblBadgeSubmissionWarning == null) {
        break missingId;
      }

      id = R.id.tv_lbl_badge_user_name;
      TextView tvLblBadgeUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvLblBadgeUserName == null) {
        break missingId;
      }

      id = R.id.tv_lbl_badge_user_nickname;
      TextView tvLblBadgeUserNickname = ViewBindings.findChildViewById(rootView, id);
      if (tvLblBadgeUserNickname == null) {
        break missingId;
      }

      id = R.id.tv_lbl_badge_user_tag;
      TextView tvLblBadgeUserTag = ViewBindings.findChildViewById(rootView, id);
      if (tvLblBadgeUserTag == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded. The root is cast rather than looked up
      // because it is the view passed in.
      return new ActivityBadgeRequestBinding((ConstraintLayout) rootView, btnBadgeRequest, toolbar,
          toolbarTitle, tvBadgeRequirement, tvLblBadgeDesc, tvLblBadgeDescSub, tvLblBadgeIdCard,
          tvLblBadgeRequestTitle, tvLblBadgeSubmissionContents, tvLblBadgeSubmissionDesc,
          tvLblBadgeSubmissionWarning, tvLblBadgeUserName, tvLblBadgeUserNickname,
          tvLblBadgeUserTag);
    }
    // Turns the integer ID into its full resource name for the message; for example, a missing
    // toolbar reports the name registered for R.id.toolbar rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
