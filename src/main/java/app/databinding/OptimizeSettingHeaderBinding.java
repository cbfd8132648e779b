/*
 * Binds a settings header layout that holds one required text view. inflate builds the layout and,
 * when asked, adds it to the parent, then hands the root to bind. bind finds the text view by id
 * and returns the binding. If the view is absent, bind throws a NullPointerException naming the
 * missing resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class OptimizeSettingHeaderBinding {
  private final ConstraintLayout rootView;

  public final TextView headerText;

  private OptimizeSettingHeaderBinding(ConstraintLayout rootView,
      TextView headerText) {
    this.rootView = rootView;
    this.headerText = headerText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static OptimizeSettingHeaderBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and then adds the view by hand. bind thus always gets the
    // inflated root itself, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_optimize_setting_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static OptimizeSettingHeaderBinding bind(View rootView) {
    int id;
    // Any missing view breaks out of this labeled block. Execution skips the return and reaches
    // the throw with id still holding the failed lookup.
    missingId: {
      id = R.id.tv_header;
      TextView headerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of another type fails with a
      // ClassCastException.
      return new OptimizeSettingHeaderBinding((ConstraintLayout) rootView, headerText);
    }
    // Turns the numeric id into its resource name so the exception message shows which view is
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
