/*
 * Binds the cu_members sheet layout: inflate creates it, and bind looks up its twelve required
 * children by id. bind returns a binding only if all twelve are found; otherwise it throws with
 * the name of the first missing id. The list is exposed twice, as rvList and as recyclerView,
 * which hold the same RecyclerView. Four getters give further names for title, emptyMessage,
 * rvList and progLoading, so code written against either set of names reads the same views.
 */
package app.binding.shared;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for cu_members, the list sheet. recyclerView is rvList under the name the fan list
 * uses.
 */
public final class CUMembersBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnEmptyAction;

  @NonNull
  public final View dividerSubHeader;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ProgressBar progLoading;

  @NonNull
  public final ConstraintLayout rankingHeader;

  @NonNull
  public final ImageView rankingInfo;

  @NonNull
  public final RecyclerView rvList;

  /**
   * This is the same object as rvList, because the constructor assigns both from one argument, so
   * setting an adapter on either affects the one list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvTotalCount;

  @NonNull
  public final ConstraintLayout vContent;

  /**
   * Takes twelve views plus the root; recyclerView has no parameter of its own.
   */
  private CUMembersBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnEmptyAction,
      @NonNull View dividerSubHeader,
      @NonNull TextView emptyMessage, @NonNull ImageView ivRefresh, @NonNull ProgressBar progLoading,
      @NonNull ConstraintLayout rankingHeader, @NonNull ImageView rankingInfo,
      @NonNull RecyclerView rvList, @NonNull TabLayout tabLayout, @NonNull TextView title,
      @NonNull TextView tvTotalCount, @NonNull ConstraintLayout vContent) {
    this.rootView = rootView;
    this.btnEmptyAction = btnEmptyAction;
    this.dividerSubHeader = dividerSubHeader;
    this.emptyMessage = emptyMessage;
    this.ivRefresh = ivRefresh;
    this.progLoading = progLoading;
    this.rankingHeader = rankingHeader;
    this.rankingInfo = rankingInfo;
    this.rvList = rvList;
    // recyclerView aliases rvList rather than being looked up separately, so the layout needs only
    // the rv_list id for both.
    this.recyclerView = rvList;
    this.tabLayout = tabLayout;
    this.title = title;
    this.tvTotalCount = tvTotalCount;
    this.vContent = vContent;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CUMembersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used for layout params only. Attaching happens on the next line when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.cu_members, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CUMembersBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id first, so a break leaves id naming the absent view. A layout
    // missing both tv_total_count and v_content reports tv_total_count, the earlier one.
    missingId: {
      id = R.id.btn_empty_action;
      TextView btnEmptyAction = ViewBindings.findChildViewById(rootView, id);
      if (btnEmptyAction == null) {
        break missingId;
      }

      id = R.id.divider_sub_header;
      View dividerSubHeader = ViewBindings.findChildViewById(rootView, id);
      if (dividerSubHeader == null) {
        break missingId;
      }

      id = R.id.empty_message;
      TextView emptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (emptyMessage == null) {
        break missingId;
      }

      id = R.id.iv_refresh;
      ImageView ivRefresh = ViewBindings.findChildViewById(rootView, id);
      if (ivRefresh == null) {
        break missingId;
      }

      id = R.id.prog_loading;
      ProgressBar progLoading = ViewBindings.findChildViewById(rootView, id);
      if (progLoading == null) {
        break missingId;
      }

      id = R.id.ranking_header;
      ConstraintLayout rankingHeader = ViewBindings.findChildViewById(rootView, id);
      if (rankingHeader == null) {
        break missingId;
      }

      id = R.id.ranking_info;
      ImageView rankingInfo = ViewBindings.findChildViewById(rootView, id);
      if (rankingInfo == null) {
        break missingId;
      }

      id = R.id.rv_list;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_total_count;
      TextView tvTotalCount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalCount == null) {
        break missingId;
      }

      id = R.id.v_content;
      ConstraintLayout vContent = ViewBindings.findChildViewById(rootView, id);
      if (vContent == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so bind also fails on a layout whose root is of
      // another type.
      return new CUMembersBinding((ConstraintLayout) rootView, btnEmptyAction, dividerSubHeader, emptyMessage, ivRefresh,
          progLoading, rankingHeader, rankingInfo, rvList, tabLayout, title, tvTotalCount, vContent);
    }
    // The exception message carries the resource name of the missing id, looked up from the root's
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  // The names the banned-user and like-user sheets read these views under.

  public TextView getTvTitle() {
    return title;
  }

  public TextView getTvEmptyMsg() {
    return emptyMessage;
  }

  /**
   * Returns the same RecyclerView as rvList and recyclerView.
   */
  public RecyclerView getRvUsers() {
    return rvList;
  }

  public ProgressBar getProgressBar() {
    return progLoading;
  }
}
