/*
 * Binds the open_source layout: a LinearLayout root with a text view and a toolbar. The no-parent
 * inflate forwards to the full inflate, which inflates detached and calls bind. bind requires
 * text_open_source and toolbar, and otherwise throws NullPointerException with the missing
 * resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for open_source.
 */
public final class OpenSourceBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textOpenSource;

  @NonNull
  public final Toolbar toolbar;

  private OpenSourceBinding(@NonNull LinearLayout rootView, @NonNull TextView textOpenSource,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.textOpenSource = textOpenSource;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes null and false, so addView is never reached and the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.open_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenSourceBinding bind(@NonNull View rootView) {
    int id;
    // text_open_source is checked before toolbar, so when both are missing the error names
    // text_open_source.
    missingId: {
      id = R.id.text_open_source;
      TextView textOpenSource = ViewBindings.findChildViewById(rootView, id);
      if (textOpenSource == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new OpenSourceBinding((LinearLayout) rootView, textOpenSource, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
