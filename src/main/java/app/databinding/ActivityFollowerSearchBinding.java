/*
 * Wraps the follower search screen's layout so its button, loading indicator, follower list and
 * toolbar are reached through typed final fields instead of repeated lookups. Both inflate
 * overloads end in bind. bind looks up each required child by id and either builds the holder or
 * throws, naming the first id it could not find. The root must be a CoordinatorLayout, since bind
 * casts it to that type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;

public final class ActivityFollowerSearchBinding {
  private final CoordinatorLayout rootView;

  public final Button btnOk;

  public final ProgressBar progLoading;

  public final RecyclerView rvFollowers;

  public final Toolbar toolbar;

  private ActivityFollowerSearchBinding(CoordinatorLayout rootView, Button btnOk,
      ProgressBar progLoading, RecyclerView rvFollowers,
      Toolbar toolbar) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.progLoading = progLoading;
    this.rvFollowers = rvFollowers;
    this.toolbar = toolbar;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static ActivityFollowerSearchBinding inflate(LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is never
    // attached here.
    return inflate(inflater, null, false);
  }

  public static ActivityFollowerSearchBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets the inflater build layout params from it,
    // while the explicit addView below does the attaching. A true flag with a null parent fails at
    // that addView call.
    View root = inflater.inflate(R.layout.activity_follower_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityFollowerSearchBinding bind(View rootView) {
    int id;
    // Each step stores its id before the lookup, so a break leaves id holding the missing view's
    // id for the message below. Lookups run in this order, so when several views are absent only
    // the first is reported.
    missingId: {
      id = R.id.btn_ok;
      Button btnOk = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.prog_loading;
      ProgressBar progLoading = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progLoading == null) {
        break missingId;
      }

      id = R.id.rv_followers;
      RecyclerView rvFollowers = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvFollowers == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityFollowerSearchBinding((CoordinatorLayout) rootView, btnOk, progLoading,
          rvFollowers, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
