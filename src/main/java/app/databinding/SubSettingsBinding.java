/*
 * Binds a settings screen with four row layouts, a more-terms row, two guidelines, a toolbar and
 * four text views, all required and all exposed as public final fields. inflate delegates to
 * inflateAttached with no parent. inflateAttached inflates the layout, adds it to the parent only
 * when asked, and calls bind. bind looks up each view by id in a fixed order and returns the
 * binding once all are found. It throws a NullPointerException naming the first missing one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class SubSettingsBinding {
  /**
   * Held privately and exposed through getRoot. bind requires the inflated root to be a
   * CoordinatorLayout.
   */
  private final CoordinatorLayout rootView;

  public final ConstraintLayout ebizRulesLayout;

  public final ConstraintLayout settlementLayout;

  public final ConstraintLayout termLayout;

  public final ConstraintLayout versionLayout;

  public final LinearLayout termMoreLayout;

  public final Guideline termGuideline;

  public final Toolbar toolbar;

  public final TextView currentVersionText;

  public final TextView licenceText;

  public final TextView newVersionText;

  public final TextView termText;

  public final Guideline versionGuideline;

  private SubSettingsBinding(CoordinatorLayout rootView,
      ConstraintLayout ebizRulesLayout, ConstraintLayout settlementLayout,
      ConstraintLayout termLayout, ConstraintLayout versionLayout,
      LinearLayout termMoreLayout, Guideline termGuideline,
      Toolbar toolbar, TextView currentVersionText, TextView licenceText,
      TextView newVersionText, TextView termText,
      Guideline versionGuideline) {
    this.rootView = rootView;
    this.ebizRulesLayout = ebizRulesLayout;
    this.settlementLayout = settlementLayout;
    this.termLayout = termLayout;
    this.versionLayout = versionLayout;
    this.termMoreLayout = termMoreLayout;
    this.termGuideline = termGuideline;
    this.toolbar = toolbar;
    this.currentVersionText = currentVersionText;
    this.licenceText = licenceText;
    this.newVersionText = newVersionText;
    this.termText = termText;
    this.versionGuideline = versionGuideline;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static SubSettingsBinding inflate(LayoutInflater inflater) {
    // With a null parent and attach false, the root is returned detached for the caller to place.
    return inflateAttached(inflater, null, false);
  }

  public static SubSettingsBinding inflateAttached(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attach is always false here so that bind receives the inflated root, not the parent. The
    // manual addView below makes a non-null parent required when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sub_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SubSettingsBinding bind(View rootView) {
    int id;
    // All twelve lookups sit inside this labeled block. Any null result breaks out to the throw,
    // with id still set to the failed lookup.
    missingId: {
      // The lookup order decides which view is reported when several are missing. For example, if
      // toolbar and tv_licence are both absent, the message names toolbar.
      id = R.id.cl_ebizrules;
      ConstraintLayout ebizRulesLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (ebizRulesLayout == null) {
        break missingId;
      }

      id = R.id.cl_settlement;
      ConstraintLayout settlementLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (settlementLayout == null) {
        break missingId;
      }

      id = R.id.cl_term;
      ConstraintLayout termLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (termLayout == null) {
        break missingId;
      }

      id = R.id.cl_version;
      ConstraintLayout versionLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (versionLayout == null) {
        break missingId;
      }

      id = R.id.ll_term_more;
      LinearLayout termMoreLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (termMoreLayout == null) {
        break missingId;
      }

      // Guidelines are looked up like any other child, and a missing one fails the whole bind.
      id = R.id.term_guideline;
      Guideline termGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (termGuideline == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_current_version;
      TextView currentVersionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (currentVersionText == null) {
        break missingId;
      }

      id = R.id.tv_licence;
      TextView licenceText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (licenceText == null) {
        break missingId;
      }

      id = R.id.tv_new_version;
      TextView newVersionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (newVersionText == null) {
        break missingId;
      }

      id = R.id.tv_term;
      TextView termText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (termText == null) {
        break missingId;
      }

      id = R.id.version_guideline;
      Guideline versionGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (versionGuideline == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The casts in each lookup, and this cast of
      // the root, throw ClassCastException if a view has another type.
      return new SubSettingsBinding((CoordinatorLayout) rootView, ebizRulesLayout, settlementLayout,
          termLayout, versionLayout, termMoreLayout, termGuideline, toolbar, currentVersionText,
          licenceText, newVersionText, termText, versionGuideline);
    }
    // Turns the failed id into its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
