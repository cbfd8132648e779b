/*
 * Binds a layout whose root is a NestedScrollView that holds a post input view, a feed list and an
 * empty-state group with its image and text. bind finds five children by id and reuses the root
 * itself as the nestedScrollView field. inflate inflates the layout, optionally attaches it and
 * then binds.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

import com.elvovik.ui.widget.profile.PostInputView;

import androidx.viewbinding.ViewBindings;

public final class FragmentFanBoardBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Group grpEmptyContents;

  @NonNull
  public final ImageView ivEmptyContents;

  /**
   * Holds the same object as the private root, so this field and getRoot return the same view.
   */
  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final PostInputView postInputView;

  @NonNull
  public final RecyclerView rvFeeds;

  @NonNull
  public final TextView tvEmptyContents;

  private FragmentFanBoardBinding(@NonNull NestedScrollView rootView,
      @NonNull Group grpEmptyContents, @NonNull ImageView ivEmptyContents,
      @NonNull NestedScrollView nestedScrollView, @NonNull PostInputView postInputView,
      @NonNull RecyclerView rvFeeds, @NonNull TextView tvEmptyContents) {
    this.rootView = rootView;
    this.grpEmptyContents = grpEmptyContents;
    this.ivEmptyContents = ivEmptyContents;
    this.nestedScrollView = nestedScrollView;
    this.postInputView = postInputView;
    this.rvFeeds = rvFeeds;
    this.tvEmptyContents = tvEmptyContents;
  }

  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFanBoardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. The attaching is done by addView below, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_fan_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFanBoardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.grp_empty_contents;
      Group grpEmptyContents = ViewBindings.findChildViewById(rootView, id);
      if (grpEmptyContents == null) {
        break missingId;
      }

      id = R.id.iv_empty_contents;
      ImageView ivEmptyContents = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyContents == null) {
        break missingId;
      }

      // Not looked up, because the root itself is the scroll view. No id check runs for it, and a
      // root that is not a NestedScrollView throws ClassCastException here, before the remaining
      // lookups.
      NestedScrollView nestedScrollView = (NestedScrollView) rootView;

      id = R.id.post_input_view;
      PostInputView postInputView = ViewBindings.findChildViewById(rootView, id);
      if (postInputView == null) {
        break missingId;
      }

      id = R.id.rv_feeds;
      RecyclerView rvFeeds = ViewBindings.findChildViewById(rootView, id);
      if (rvFeeds == null) {
        break missingId;
      }

      id = R.id.tv_empty_contents;
      TextView tvEmptyContents = ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyContents == null) {
        break missingId;
      }

      // rootView is cast again for the root slot, so the same view fills both the root parameter
      // and the nestedScrollView parameter.
      return new FragmentFanBoardBinding((NestedScrollView) rootView, grpEmptyContents,
          ivEmptyContents, nestedScrollView, postInputView, rvFeeds, tvEmptyContents);
    }
    // The id left by the failed lookup is turned into its resource name for the message. The
    // nestedScrollView step never sets id, so it can never be reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
