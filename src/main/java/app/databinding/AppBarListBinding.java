/*
 * Holds typed references to the views of a screen layout with an AppBarLayout, a toolbar with
 * icons and title texts, a SwipeRefreshLayout around a RecyclerView, an empty-state text, a
 * ComposeView and a nested ImageTextBinding. The class is abstract, so a subclass passes every
 * view into the protected constructor once. The public final fields then give callers direct
 * access to each view without findViewById lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

public abstract class AppBarListBinding extends ViewDataBinding {

  public final AppBarLayout appBarLayout;

  public final CoordinatorLayout coordinatorLayout;

  public final ConstraintLayout contentLayout;

  public final ConstraintLayout overlayLayout;

  public final ComposeView composeView;

  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final ImageView searchIcon;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final Toolbar toolbar;

  public final ImageView toolbarIcon;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView emptyText;

  /**
   * This field holds a binding object of type ImageTextBinding rather than a View, and it is
   * stored exactly as it is passed in.
   */
  public final ImageTextBinding imageText;

  protected boolean pendingChanges;

  protected AppBarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CoordinatorLayout coordinatorLayout,
      ConstraintLayout contentLayout, ConstraintLayout overlayLayout, ComposeView composeView,
      ImageView leftIcon, ImageView rightIcon, ImageView searchIcon, RecyclerView recyclerView,
      SwipeRefreshLayout swipeRefresh, Toolbar toolbar, ImageView toolbarIcon, TextView titleText,
      TextView subtitleText, TextView emptyText, ImageTextBinding imageText) {
    // This call must run before the field assignments, as Java requires. ViewDataBinding keeps the
    // root view and uses _localFieldCount to size its table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.contentLayout = contentLayout;
    this.overlayLayout = overlayLayout;
    this.composeView = composeView;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.searchIcon = searchIcon;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.toolbarIcon = toolbarIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.emptyText = emptyText;
    this.imageText = imageText;
  }
}
