/*
 * Gives typed access to the fragment_staff_message layout: send and add buttons, a message list
 * and a plain view. inflate creates the root, attaches it only when asked and passes it to bind.
 * bind looks up the four children by id in order and throws with the resource name of the first
 * one missing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;

/**
 * Only bind constructs this class, so all four view fields are non-null in any instance.
 */
public final class StaffMessageBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnStaffAdd;

  @NonNull
  public final RecyclerView recyclerMessage;

  @NonNull
  public final View viewSpoon;

  private StaffMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSend,
      @NonNull Button btnStaffAdd, @NonNull RecyclerView recyclerMessage, @NonNull View viewSpoon) {
    this.rootView = rootView;
    this.btnSend = btnSend;
    this.btnStaffAdd = btnStaffAdd;
    this.recyclerMessage = recyclerMessage;
    this.viewSpoon = viewSpoon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StaffMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, supplies layout params. With attachToParent true it must be non-null,
    // since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_staff_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StaffMessageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_send;
      Button btnSend = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btn_staff_add;
      Button btnStaffAdd = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnStaffAdd == null) {
        break missingId;
      }

      id = R.id.recycler_message;
      RecyclerView recyclerMessage = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerMessage == null) {
        break missingId;
      }

      id = R.id.view_spoon;
      // Not cast, so view_spoon may be any View type.
      View viewSpoon = ViewBindings.findChildViewById(rootView, id);
      if (viewSpoon == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException.
      return new StaffMessageBinding((ConstraintLayout) rootView, btnSend, btnStaffAdd,
          recyclerMessage, viewSpoon);
    }
    // Reached only through a break, while id still holds the id that failed, so the message names
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
