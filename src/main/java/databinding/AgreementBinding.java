/*
 * Binds the agreement layout, whose LinearLayout root holds ten TextViews. inflate creates the
 * views and passes the root to bind. bind finds each TextView by id in a fixed order and builds
 * the object only when all ten are present. The first missing id is turned into its resource name
 * and thrown in a NullPointerException, so a partly bound instance is never returned.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for agreement.
 */
public final class AgreementBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView checkAll;

  @NonNull
  public final TextView marketing;

  @NonNull
  public final TextView personalInfo;

  @NonNull
  public final TextView personalInfoOptional;

  @NonNull
  public final TextView personalLink;

  @NonNull
  public final TextView profileLink;

  @NonNull
  public final TextView service;

  @NonNull
  public final TextView termLink;

  @NonNull
  public final TextView under14;

  @NonNull
  public final TextView validity;

  private AgreementBinding(@NonNull LinearLayout rootView, @NonNull TextView checkAll,
      @NonNull TextView marketing, @NonNull TextView personalInfo,
      @NonNull TextView personalInfoOptional, @NonNull TextView personalLink,
      @NonNull TextView profileLink, @NonNull TextView service, @NonNull TextView termLink,
      @NonNull TextView under14, @NonNull TextView validity) {
    this.rootView = rootView;
    this.checkAll = checkAll;
    this.marketing = marketing;
    this.personalInfo = personalInfo;
    this.personalInfoOptional = personalInfoOptional;
    this.personalLink = personalLink;
    this.profileLink = profileLink;
    this.service = service;
    this.termLink = termLink;
    this.under14 = under14;
    this.validity = validity;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form is offered. When attachToParent is true, parent must be
   * non-null, because the root is then added with addView.
   */
  @NonNull
  public static AgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false here and done by addView below, so the returned view is the layout's
    // root and not the parent.
    View root = inflater.inflate(R.layout.agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AgreementBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so that after a break it still names the view that was not
    // found.
    int id;
    missingId: {
      id = R.id.check_all;
      TextView checkAll = ViewBindings.findChildViewById(rootView, id);
      if (checkAll == null) {
        break missingId;
      }

      id = R.id.marketing;
      TextView marketing = ViewBindings.findChildViewById(rootView, id);
      if (marketing == null) {
        break missingId;
      }

      id = R.id.personal_info;
      TextView personalInfo = ViewBindings.findChildViewById(rootView, id);
      if (personalInfo == null) {
        break missingId;
      }

      id = R.id.personal_info_optional;
      TextView personalInfoOptional = ViewBindings.findChildViewById(rootView, id);
      if (personalInfoOptional == null) {
        break missingId;
      }

      id = R.id.personal_link;
      TextView personalLink = ViewBindings.findChildViewById(rootView, id);
      if (personalLink == null) {
        break missingId;
      }

      id = R.id.profile_link;
      TextView profileLink = ViewBindings.findChildViewById(rootView, id);
      if (profileLink == null) {
        break missingId;
      }

      id = R.id.service;
      TextView service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.term_link;
      TextView termLink = ViewBindings.findChildViewById(rootView, id);
      if (termLink == null) {
        break missingId;
      }

      id = R.id.under_14;
      TextView under14 = ViewBindings.findChildViewById(rootView, id);
      if (under14 == null) {
        break missingId;
      }

      id = R.id.validity;
      TextView validity = ViewBindings.findChildViewById(rootView, id);
      if (validity == null) {
        break missingId;
      }

      // The cast requires the root passed to bind to be a LinearLayout. Any other view type throws
      // ClassCastException, even after all ten lookups have succeeded.
      return new AgreementBinding((LinearLayout) rootView, checkAll, marketing, personalInfo,
          personalInfoOptional, personalLink, profileLink, service, termLink, under14, validity);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
