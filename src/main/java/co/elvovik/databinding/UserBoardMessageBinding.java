/*
 * Holds typed references to the container frame, title text and toolbar of the user_board_message
 * layout under a LinearLayout root. inflate builds the view tree and passes it to bind, which
 * finds the three views by id and alone calls the private constructor, throwing when any of them
 * is absent.
 */
package co.elvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for user_board_message.
 */
public final class UserBoardMessageBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  private UserBoardMessageBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout container,
      @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.title = title;
    this.toolbar = toolbar;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserBoardMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserBoardMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached and then added by hand, so the root gets the parent's layout params either
    // way; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.user_board_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserBoardMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run container, then title, then toolbar, and the first that returns null stops the
    // search.
    missingId: {
      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The unchecked cast assumes the layout's root is a LinearLayout; another root type throws
      // ClassCastException here.
      return new UserBoardMessageBinding((LinearLayout) rootView, container, title, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
