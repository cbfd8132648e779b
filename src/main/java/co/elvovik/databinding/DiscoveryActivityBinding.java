/*
 * Binds the discovery_activity layout: buttons, two ViewPagers, a progress bar and a count label
 * under a ConstraintLayout root. inflate builds the tree and hands it to bind, which resolves nine
 * views in a fixed order and throws on the first missing one. Only bind calls the private
 * constructor, so every field of a returned binding is non-null. setLoading then drives the
 * progress bar's visibility and records the value in mLoading.
 */
package co.elvovik.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for discovery_activity.
 */
public final class DiscoveryActivityBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnClose;

  /**
   * Named like a button but typed TextView, so the layout element must be a TextView or a subclass
   * for the cast in bind to succeed.
   */
  @NonNull
  public final TextView btnEnter;

  /**
   * btnNext and btnPrev are plain View, so any element class carrying these IDs is accepted.
   */
  @NonNull
  public final View btnNext;

  @NonNull
  public final View btnPrev;

  /**
   * Two separate ViewPager instances; bind only finds them and sets no adapters.
   */
  @NonNull
  public final ViewPager livePager;

  @NonNull
  public final ViewPager profilePager;

  @NonNull
  public final ProgressBar progressbar;

  @NonNull
  public final TextView tvMemberCount;

  private DiscoveryActivityBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnBack,
      @NonNull ImageView btnClose, @NonNull TextView btnEnter, @NonNull View btnNext,
      @NonNull View btnPrev, @NonNull ViewPager livePager, @NonNull ViewPager profilePager,
      @NonNull ProgressBar progressbar, @NonNull TextView tvMemberCount) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnClose = btnClose;
    this.btnEnter = btnEnter;
    this.btnNext = btnNext;
    this.btnPrev = btnPrev;
    this.livePager = livePager;
    this.profilePager = profilePager;
    this.progressbar = progressbar;
    this.tvMemberCount = tvMemberCount;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoveryActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoveryActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only; addView does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.discovery_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoveryActivityBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, leaving id on that view; later views are not searched.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_enter;
      TextView btnEnter = ViewBindings.findChildViewById(rootView, id);
      if (btnEnter == null) {
        break missingId;
      }

      id = R.id.btn_next;
      View btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_prev;
      View btnPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnPrev == null) {
        break missingId;
      }

      id = R.id.live_pager;
      ViewPager livePager = ViewBindings.findChildViewById(rootView, id);
      if (livePager == null) {
        break missingId;
      }

      id = R.id.profile_pager;
      ViewPager profilePager = ViewBindings.findChildViewById(rootView, id);
      if (profilePager == null) {
        break missingId;
      }

      id = R.id.progressbar;
      ProgressBar progressbar = ViewBindings.findChildViewById(rootView, id);
      if (progressbar == null) {
        break missingId;
      }

      id = R.id.tv_member_count;
      TextView tvMemberCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMemberCount == null) {
        break missingId;
      }

      // Reached only with all nine views found; the root must be a ConstraintLayout or the cast
      // throws.
      return new DiscoveryActivityBinding((ConstraintLayout) rootView, btnBack, btnClose, btnEnter,
          btnNext, btnPrev, livePager, profilePager, progressbar, tvMemberCount);
    }
    // Example: without profile_pager, the six earlier lookups succeed and the message names
    // profile_pager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private boolean mLoading;

  /**
   * Shows the progress bar while the lives load.
   */
  public void setLoading(boolean loading) {
    this.mLoading = loading;
    // GONE takes the progress bar out of the layout entirely; setLoading(true) shows it again.
    progressbar.setVisibility(loading ? View.VISIBLE : View.GONE);
  }
}
