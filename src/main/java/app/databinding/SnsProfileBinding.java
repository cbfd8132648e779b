/*
 * View binding for the sns_profile layout that looks up a Group and a RecyclerView under a
 * ConstraintLayout root and exposes them as final fields. inflate builds the tree and passes it to
 * bind, which resolves each id in turn and throws with the resource name of the first one it
 * cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for sns_profile.
 */
public final class SnsProfileBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group grpSnsOffer;

  @NonNull
  public final RecyclerView rvSns;

  private SnsProfileBinding(@NonNull ConstraintLayout rootView, @NonNull Group grpSnsOffer,
      @NonNull RecyclerView rvSns) {
    this.rootView = rootView;
    this.grpSnsOffer = grpSnsOffer;
    this.rvSns = rvSns;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SnsProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and adds the view afterwards, so the view handed to bind is the
    // inflated layout root rather than the parent.
    View root = inflater.inflate(R.layout.sns_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnsProfileBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.grp_sns_offer;
      Group grpSnsOffer = ViewBindings.findChildViewById(rootView, id);
      if (grpSnsOffer == null) {
        break missingId;
      }

      id = R.id.rv_sns;
      RecyclerView rvSns = ViewBindings.findChildViewById(rootView, id);
      if (rvSns == null) {
        break missingId;
      }

      return new SnsProfileBinding((ConstraintLayout) rootView, grpSnsOffer, rvSns);
    }
    // id still holds the lookup that failed, so the message names that view, e.g. the rv_sns id
    // when only the group was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
