/*
 * Holds the views of a ranking block as final fields: a title, a list, and an empty state with its
 * icon and text. Two ConstraintLayout groups let a caller switch between showing the list and
 * showing the empty state. The binding is reached through inflate, which passes view_ranking to
 * ViewDataBinding.inflateInternal and casts the result.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

/**
 * Data binding base for view_ranking, a ranking list with its empty state. rvRanking is the
 * list under the name RankingView uses.
 */
public abstract class ViewRankingBindingBase extends ViewDataBinding {
  /**
   * ConstraintLayout groups set the visibility of every view they reference, so each of these two
   * switches a whole area with one call.
   */
  @NonNull
  public final Group groupContents;

  @NonNull
  public final Group groupEmpty;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView rvList;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView rvRanking;

  protected ViewRankingBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupContents, Group groupEmpty, ImageView ivArrow, ImageView ivEmpty,
      RecyclerView rvList, TextView tvEmpty, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupContents = groupContents;
    this.groupEmpty = groupEmpty;
    this.ivArrow = ivArrow;
    this.ivEmpty = ivEmpty;
    this.rvList = rvList;
    this.tvEmpty = tvEmpty;
    this.tvTitle = tvTitle;
    // rvRanking is the same RecyclerView object as rvList, so an adapter or layout manager set
    // through one is seen through the other.
    this.rvRanking = rvList;
  }

  @NonNull
  public static ViewRankingBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRankingBindingBase inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the binding made for view_ranking does not extend this
    // type.
    return (ViewRankingBindingBase) ViewDataBinding.inflateInternal(
        inflater, R.layout.view_ranking, root, attachToRoot, component);
  }
}
