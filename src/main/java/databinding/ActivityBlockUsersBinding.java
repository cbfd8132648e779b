/*
 * Binds the four required child views of activity_block_users to typed fields. Both inflate
 * methods create the layout without attaching it, optionally add it to the parent, and pass it to
 * bind. bind looks up each id in turn and throws with the resource name of the first one it cannot
 * find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for activity_block_users.
 */
public final class ActivityBlockUsersBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final RecyclerView rvUsers;

  @NonNull
  public final Toolbar toolbar;

  private ActivityBlockUsersBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupEmpty,
      @NonNull ProgressBar progress, @NonNull RecyclerView rvUsers, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.groupEmpty = groupEmpty;
    this.progress = progress;
    this.rvUsers = rvUsers;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBlockUsersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBlockUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach set to false and added by hand, so bind always receives the layout's
    // own root rather than the parent.
    View root = inflater.inflate(R.layout.activity_block_users, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBlockUsersBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break id names the view that was not found;
    // for example, a layout without rv_users makes the exception report that view's resource name.
    missingId: {
      id = R.id.group_empty;
      Group groupEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupEmpty == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.rv_users;
      RecyclerView rvUsers = ViewBindings.findChildViewById(rootView, id);
      if (rvUsers == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all four views were found; the cast requires the root to be a
      // ConstraintLayout, and any other root throws ClassCastException.
      return new ActivityBlockUsersBinding((ConstraintLayout) rootView, groupEmpty, progress,
          rvUsers, toolbar);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
