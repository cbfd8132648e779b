/*
 * Gives typed access to the four required child views of the action guide layout. inflate builds
 * the view tree and passes its root to bind. bind finds each view by id in a fixed order and
 * either returns a binding holding them or throws with the name of the first missing id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class ViewActionGuideBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView textArrow;

  @NonNull
  public final TextView textRect;

  @NonNull
  public final ConstraintLayout layoutButton;

  @NonNull
  public final TextView textMessage;

  private ViewActionGuideBinding(@NonNull ConstraintLayout rootView, @NonNull TextView textArrow,
      @NonNull TextView textRect, @NonNull ConstraintLayout layoutButton,
      @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.textArrow = textArrow;
    this.textRect = textRect;
    this.layoutButton = layoutButton;
    this.textMessage = textMessage;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewActionGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout root rather than the parent, which bind
    // requires. With attachToParent true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.view_action_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewActionGuideBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      // Both btn_guide ids are read as TextView, and cl_btn is read as a ConstraintLayout stored
      // in layoutButton. A view of an unrelated class under any of these ids throws
      // ClassCastException instead of the missing-view error.
      id = R.id.btn_guide_arrow;
      TextView textArrow = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textArrow == null) {
        break missingId;
      }

      id = R.id.btn_guide_rect;
      TextView textRect = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textRect == null) {
        break missingId;
      }

      id = R.id.cl_btn;
      ConstraintLayout layoutButton = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutButton == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView textMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; if tv_message alone is absent, the three
      // earlier views resolve but id is left at R.id.tv_message and the throw names it.
      return new ViewActionGuideBinding((ConstraintLayout) rootView, textArrow, textRect,
          layoutButton, textMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
