/*
 * Holds direct references to the views of the activity_add_manager layout, so callers reach them
 * without repeated lookups. Both inflate methods inflate the layout and then hand its root to
 * bind. A caller can also pass an already inflated tree straight to bind. bind looks up each of
 * the eight required children by ID and builds the holder only when all of them are found. If one
 * is missing, it throws a NullPointerException that names that ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for activity_add_manager.
 */
public final class ActivityAddManagerBinding {
  /**
   * Top of the layout. bind casts the passed view to ConstraintLayout, so a root of any other type
   * fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ListView lvManager;

  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final ProgressBar progLoading;

  @NonNull
  public final RecyclerView rvUserList;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvGuide;

  @NonNull
  public final TextView tvManagerCount;

  private ActivityAddManagerBinding(@NonNull ConstraintLayout rootView, @NonNull ListView lvManager,
      @NonNull ProgressBar pbLoading, @NonNull ProgressBar progLoading,
      @NonNull RecyclerView rvUserList, @NonNull Toolbar toolbar, @NonNull TextView tvEmpty,
      @NonNull TextView tvGuide, @NonNull TextView tvManagerCount) {
    this.rootView = rootView;
    this.lvManager = lvManager;
    this.pbLoading = pbLoading;
    this.progLoading = progLoading;
    this.rvUserList = rvUserList;
    this.toolbar = toolbar;
    this.tvEmpty = tvEmpty;
    this.tvGuide = tvGuide;
    this.tvManagerCount = tvManagerCount;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means nothing is attached and no container is used when resolving the
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag passed here is always false, and attaching is done by hand next. Had inflate
    // attached the view itself, it would return the parent rather than the layout root, and bind
    // would then search the wrong tree.
    View root = inflater.inflate(R.layout.activity_add_manager, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent set to true throws a NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddManagerBinding bind(@NonNull View rootView) {
    // Holds the ID of the most recent lookup, so after a break it names exactly the child that was
    // not found.
    int id;
    // Each failed lookup breaks out of this block to the throw below, so the return is reached
    // only when all eight views exist. Example: if tv_empty is absent, the first five lookups
    // succeed, id becomes R.id.tv_empty, the break fires, and the message names that resource.
    missingId: {
      id = R.id.lv_manager;
      ListView lvManager = ViewBindings.findChildViewById(rootView, id);
      if (lvManager == null) {
        break missingId;
      }

      id = R.id.pb_loading;
      ProgressBar pbLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoading == null) {
        break missingId;
      }

      id = R.id.prog_loading;
      ProgressBar progLoading = ViewBindings.findChildViewById(rootView, id);
      if (progLoading == null) {
        break missingId;
      }

      id = R.id.rv_user_list;
      RecyclerView rvUserList = ViewBindings.findChildViewById(rootView, id);
      if (rvUserList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_guide;
      TextView tvGuide = ViewBindings.findChildViewById(rootView, id);
      if (tvGuide == null) {
        break missingId;
      }

      id = R.id.tv_manager_count;
      TextView tvManagerCount = ViewBindings.findChildViewById(rootView, id);
      if (tvManagerCount == null) {
        break missingId;
      }

      // The root is cast here, after every child has been found.
      return new ActivityAddManagerBinding((ConstraintLayout) rootView, lvManager, pbLoading,
          progLoading, rvUserList, toolbar, tvEmpty, tvGuide, tvManagerCount);
    }
    // getResourceName turns the numeric ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
