/*
 * Exposes the views of the mailbox list fragment layout as final fields, which a data binding
 * subclass fills once when inflate runs. The fragment inflates through the three-argument
 * overload, which forwards its container and attach flag with the default binding component. Two
 * accessors return the list and one text view under the names the screen uses, while the fields
 * themselves keep generic names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

import com.google.android.material.appbar.AppBarLayout;

public abstract class FragmentMailboxListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView ivFirst;

  @NonNull
  public final ImageView ivSecond;

  @NonNull
  public final ImageView ivThird;

  @NonNull
  public final LinearLayout layoutFirst;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final TextView tvFourth;

  @NonNull
  public final TextView tvFifth;

  /**
   * Each view argument is stored unchanged into a field declared non-null, so the subclass must
   * find every one of these views in the layout.
   */
  protected FragmentMailboxListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, ComposeView composeView,
      ImageView ivFirst, ImageView ivSecond, ImageView ivThird, LinearLayout layoutFirst,
      RecyclerView recyclerView, Toolbar toolbar, TextView tvFirst, TextView tvSecond,
      TextView tvThird, TextView tvFourth, TextView tvFifth) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.composeView = composeView;
    this.ivFirst = ivFirst;
    this.ivSecond = ivSecond;
    this.ivThird = ivThird;
    this.layoutFirst = layoutFirst;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvFourth = tvFourth;
    this.tvFifth = tvFifth;
  }

  @NonNull
  public static FragmentMailboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Takes the component set globally through DataBindingUtil, which is null when none was ever
    // set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMailboxListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a non-null root and attachToRoot false, root only supplies layout parameters for the
    // new view; a fragment usually passes false because the fragment manager adds the view itself.
    return ViewDataBinding.<FragmentMailboxListBinding>inflateInternal(inflater, R.layout.fragment_mailbox_list, root, attachToRoot, component);
  }

  // The names the mailbox list screen reads these views under.

  public RecyclerView getRvStoryList() {
    // Returns the same RecyclerView instance as the field, so an adapter or layout manager set
    // through this accessor is set on recyclerView as well.
    return recyclerView;
  }

  /**
   * Returns tvThird itself; pointing this at another view changes which label the screen treats as
   * its empty-state text.
   */
  public TextView getTvEmpty() {
    return tvThird;
  }
}
