package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;
import co.elvovik.user.ProfileLikeListHeaderView;

import androidx.viewbinding.ViewBindings;

public final class ProfileLikeListHeaderBinding {
  @NonNull
  private final ProfileLikeListHeaderView rootView;

  /**
   * The same object as rootView, exposed publicly under this name.
   */
  @NonNull
  public final ProfileLikeListHeaderView headerView;

  @NonNull
  public final RecyclerView likeList;

  @NonNull
  public final ProfileLikeListTitleBinding titleInclude;

  private ProfileLikeListHeaderBinding(@NonNull ProfileLikeListHeaderView rootView,
      @NonNull ProfileLikeListHeaderView headerView, @NonNull RecyclerView likeList,
      @NonNull ProfileLikeListTitleBinding titleInclude) {
    this.rootView = rootView;
    this.headerView = headerView;
    this.likeList = likeList;
    this.titleInclude = titleInclude;
  }

  @NonNull
  public ProfileLikeListHeaderView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileLikeListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_like_list_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileLikeListHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.inc_live_like_title;
      // Looked up as a plain View and handed to the nested binding, which owns the include's typed
      // fields.
      View titleInclude = ViewBindings.findChildViewById(rootView, id);
      if (titleInclude == null) {
        break missingId;
      }
      // Built right after the include is found, before the root cast and the list lookup.
      ProfileLikeListTitleBinding binding_titleInclude = ProfileLikeListTitleBinding.bind(titleInclude);

      // Casts the root itself; a root of any other type throws ClassCastException here, before
      // likeList is looked up.
      ProfileLikeListHeaderView headerView = (ProfileLikeListHeaderView) rootView;
      id = R.id.recycle_live_list;
      RecyclerView likeList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (likeList == null) {
        break missingId;
      }

      return new ProfileLikeListHeaderBinding((ProfileLikeListHeaderView) rootView, headerView,
          likeList, binding_titleInclude);
    }
    // Example: if inc_live_like_title is present but recycle_live_list is not, id still holds
    // R.id.recycle_live_list and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
