/*
 * Wraps one inflated applicant row. It looks up six required child views by id, keeps them in
 * public final fields next to the ConstraintLayout root, and fails at once if any is absent.
 * Callers either inflate the row layout through inflate, which then calls bind, or pass a view
 * they already inflated straight to bind. The constructor is private, so both paths go through
 * bind's lookups.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;

public final class ItemCalluApplicantBinding {
  /**
   * Exposed only through getRoot. bind casts the passed root to ConstraintLayout, so a root of any
   * other class fails there with ClassCastException.
   */
  private final ConstraintLayout rootView;

  public final Guideline guidelineNickname;

  public final ImageView ivAccept;

  public final ImageView ivProfile;

  public final ImageView ivSubscriberBadge;

  public final TextView tvManager;

  public final TextView tvNickname;

  private ItemCalluApplicantBinding(ConstraintLayout rootView,
      Guideline guidelineNickname, ImageView ivAccept,
      ImageView ivProfile, ImageView ivSubscriberBadge,
      TextView tvManager, TextView tvNickname) {
    this.rootView = rootView;
    this.guidelineNickname = guidelineNickname;
    this.ivAccept = ivAccept;
    this.ivProfile = ivProfile;
    this.ivSubscriberBadge = ivSubscriberBadge;
    this.tvManager = tvManager;
    this.tvNickname = tvNickname;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ItemCalluApplicantBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. The view is added below only when asked, so parent may be null only when
    // attachToParent is false.
    View root = inflater.inflate(R.layout.item_callu_applicant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemCalluApplicantBinding bind(View rootView) {
    // id always holds the id being looked up. When a lookup returns null, the break leaves id
    // naming that first missing view. For example, if the guideline is found but the accept icon
    // is not, id is R.id.iv_accept.
    int id;
    missingId: {
      id = R.id.guideline_nickname;
      Guideline guidelineNickname = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guidelineNickname == null) {
        break missingId;
      }

      id = R.id.iv_accept;
      ImageView ivAccept = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAccept == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      ImageView ivProfile = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.iv_subscriber_badge;
      ImageView ivSubscriberBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSubscriberBadge == null) {
        break missingId;
      }

      id = R.id.tv_manager;
      TextView tvManager = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvManager == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvNickname == null) {
        break missingId;
      }

      return new ItemCalluApplicantBinding((ConstraintLayout) rootView, guidelineNickname, ivAccept,
          ivProfile, ivSubscriberBadge, tvManager, tvNickname);
    }
    // Reached only through a break. The resource name turns the numeric id into readable text for
    // the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
