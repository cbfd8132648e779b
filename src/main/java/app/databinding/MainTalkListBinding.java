/*
 * Declares the views of a talk list screen for the data binding runtime: a coordinator layout with
 * an app bar and toolbar parts, a RecyclerView inside a SwipeRefreshLayout, dimming and top
 * images, and an included layout bound as ImageTextBinding. Its one bound variable is the loading
 * flag, which a concrete subclass applies through setLoading and which isLoading reads back from
 * mIsLoading. Instances are created through inflate, which lets the runtime build the binding
 * registered for this layout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.elvovik.R;

import com.google.android.material.appbar.AppBarLayout;

public abstract class MainTalkListBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ImageView dimImage;

  @NonNull
  public final ImageView ivTop;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView mainRecycler;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final ImageView toolbarImage;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final TextView toolbarView;

  /**
   * Binding of an included layout, so that layout's own views are reached through this object
   * rather than as fields of this class.
   */
  @NonNull
  public final ImageTextBinding toolbarViewLayout;

  /**
   * Defaults to false, so isLoading reports false until something assigns this field.
   */
  protected boolean mIsLoading;

  protected MainTalkListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout, ConstraintLayout container,
      ImageView dimImage, ImageView ivTop, LinearLayout linearLayout, RecyclerView mainRecycler,
      SwipeRefreshLayout swipeRefreshLayout, Toolbar toolbar, ImageView toolbarImage,
      TextView toolbarTitle, TextView toolbarView, ImageTextBinding toolbarViewLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.container = container;
    this.dimImage = dimImage;
    this.ivTop = ivTop;
    this.linearLayout = linearLayout;
    this.mainRecycler = mainRecycler;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.toolbarImage = toolbarImage;
    this.toolbarTitle = toolbarTitle;
    this.toolbarView = toolbarView;
    this.toolbarViewLayout = toolbarViewLayout;
  }

  public abstract void setLoading(boolean isLoading);

  public boolean isLoading() {
    return mIsLoading;
  }

  @NonNull
  public static MainTalkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The three-argument form supplies the default binding component and delegates to the
    // deprecated overload, so callers need not pass a component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MainTalkListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The runtime inflates the layout resource and creates the binding for it; the cast assumes
    // that binding is of this type.
    return (MainTalkListBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_talk_list, root, attachToRoot, component);
  }
}
