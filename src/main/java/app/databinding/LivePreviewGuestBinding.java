/*
 * Wraps the guest preview layout, whose only required child is the guest RecyclerView. inflate
 * builds the layout and bind checks for that list by id, throwing a NullPointerException with its
 * resource name when it is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;
import androidx.viewbinding.ViewBindings;

public final class LivePreviewGuestBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView guestList;

  private LivePreviewGuestBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView guestList) {
    this.rootView = rootView;
    this.guestList = guestList;
  }

  @NonNull
  public static LivePreviewGuestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and attached by hand, so bind always receives the layout root;
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.live_preview_guest, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LivePreviewGuestBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rv_callu_guests;
      RecyclerView guestList = ViewBindings.findChildViewById(rootView, R.id.rv_callu_guests);
      if (guestList == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a layout with another root type throws
      // ClassCastException here.
      return new LivePreviewGuestBinding((ConstraintLayout) rootView, guestList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
