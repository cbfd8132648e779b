/*
 * Gives typed access to the four required child views of the search layout, among them
 * SearchEditTextView and NonSwipeableViewPager widgets. inflate creates the view tree and passes
 * its root to bind. bind resolves each id in turn and either returns a binding holding the views
 * or throws naming the first id not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;
import co.elvovik.view.common.view.SearchEditTextView;
import co.elvovik.view.viewpager.NonSwipeableViewPager;

import androidx.viewbinding.ViewBindings;

public final class SearchBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flSheet;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final SearchEditTextView searchView;

  @NonNull
  public final NonSwipeableViewPager vpSearchPager;

  private SearchBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flSheet,
      @NonNull ImageView ivClose, @NonNull SearchEditTextView searchView,
      @NonNull NonSwipeableViewPager vpSearchPager) {
    this.rootView = rootView;
    this.flSheet = flSheet;
    this.ivClose = ivClose;
    this.searchView = searchView;
    this.vpSearchPager = vpSearchPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind casts to
    // ConstraintLayout. parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A null lookup jumps out of this block past the return. For example, if fl_sheet and iv_close
    // resolve but search_view does not, id holds R.id.search_view and the pager is never looked
    // up.
    missingId: {
      id = R.id.fl_sheet;
      FrameLayout flSheet = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSheet == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.search_view;
      // The custom widget classes are cast as well, so a view with this id but an unrelated class
      // throws ClassCastException rather than the missing-view error.
      SearchEditTextView searchView = (SearchEditTextView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.vp_search_pager;
      NonSwipeableViewPager vpSearchPager = (NonSwipeableViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpSearchPager == null) {
        break missingId;
      }

      return new SearchBinding((ConstraintLayout) rootView, flSheet, ivClose, searchView, vpSearchPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
