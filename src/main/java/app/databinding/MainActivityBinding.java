/*
 * Binds the main screen layout, whose root is a DrawerLayout holding a NavigationView, an app bar
 * with toolbar and title, home containers, a bottom navigation bar with two divider images, an add
 * button, an event label, a playback bar, an intro container and a progress bar. inflate builds
 * the layout unattached and passes it to bind, which resolves fifteen views by id in a fixed order
 * and throws naming the first one missing. The drawer is the root itself, so it needs no lookup
 * and drawerLayout and getRoot return the same object.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import co.elvovik.R;
import co.elvovik.home.main.view.BottomPlayView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;

import androidx.viewbinding.ViewBindings;

public final class MainActivityBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BottomNavigationView bottomNavigation;

  @NonNull
  public final ImageView bottomNavigationLine;

  @NonNull
  public final ImageView bottomNavigationLine2;

  @NonNull
  public final ImageView btnAdd;

  @NonNull
  public final CoordinatorLayout clHome;

  /**
   * Same object as the root returned by getRoot, exposed under its layout name.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final TextView fabEvent;

  @NonNull
  public final FrameLayout flHome;

  @NonNull
  public final FrameLayout flSubView;

  @NonNull
  public final FrameLayout introLayout;

  @NonNull
  public final NavigationView naviView;

  /**
   * BottomPlayView is an app view class, so the layout must use exactly that class at this id for
   * the cast in bind to succeed.
   */
  @NonNull
  public final BottomPlayView playBar;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvToolbarTitle;

  private MainActivityBinding(@NonNull DrawerLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull BottomNavigationView bottomNavigation, @NonNull ImageView bottomNavigationLine,
      @NonNull ImageView bottomNavigationLine2, @NonNull ImageView btnAdd,
      @NonNull CoordinatorLayout clHome, @NonNull DrawerLayout drawerLayout,
      @NonNull TextView fabEvent, @NonNull FrameLayout flHome, @NonNull FrameLayout flSubView,
      @NonNull FrameLayout introLayout, @NonNull NavigationView naviView,
      @NonNull BottomPlayView playBar, @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar,
      @NonNull TextView tvToolbarTitle) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.bottomNavigation = bottomNavigation;
    this.bottomNavigationLine = bottomNavigationLine;
    this.bottomNavigationLine2 = bottomNavigationLine2;
    this.btnAdd = btnAdd;
    this.clHome = clHome;
    this.drawerLayout = drawerLayout;
    this.fabEvent = fabEvent;
    this.flHome = flHome;
    this.flSubView = flSubView;
    this.introLayout = introLayout;
    this.naviView = naviView;
    this.playBar = playBar;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvToolbarTitle = tvToolbarTitle;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the result is never attached and the caller places the root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The last argument is always false so the inflater returns the layout root instead of the
    // parent; attachment, when asked for, is done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main_renewal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so leaving this block through break carries the id of the first
    // view not found to the error path; the order below therefore decides which id is reported
    // when several are missing.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.bottom_navigation;
      BottomNavigationView bottomNavigation = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigation == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_line;
      ImageView bottomNavigationLine = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationLine == null) {
        break missingId;
      }

      id = R.id.bottom_navigation_line_2;
      ImageView bottomNavigationLine2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationLine2 == null) {
        break missingId;
      }

      id = R.id.btn_add;
      ImageView btnAdd = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.cl_home;
      CoordinatorLayout clHome = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (clHome == null) {
        break missingId;
      }

      // The drawer is taken by a cast instead of a lookup and id is not updated here; a root of
      // another type throws ClassCastException at this point, after the first six lookups have
      // passed.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fab_event;
      TextView fabEvent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fabEvent == null) {
        break missingId;
      }

      id = R.id.fl_home;
      FrameLayout flHome = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flHome == null) {
        break missingId;
      }

      id = R.id.fl_sub_view;
      FrameLayout flSubView = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flSubView == null) {
        break missingId;
      }

      id = R.id.intro_layout;
      FrameLayout introLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (introLayout == null) {
        break missingId;
      }

      id = R.id.navi_view;
      NavigationView naviView = (NavigationView) ViewBindings.findChildViewById(rootView, id);
      if (naviView == null) {
        break missingId;
      }

      id = R.id.play_bar;
      // findChildViewById returns a plain View, so a view of another type at this id fails the
      // cast with ClassCastException, not with the missing-view error.
      BottomPlayView playBar = (BottomPlayView) ViewBindings.findChildViewById(rootView, id);
      if (playBar == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_toolbar_title;
      TextView tvToolbarTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvToolbarTitle == null) {
        break missingId;
      }

      // Reaching this point means all fifteen lookups found their view; rootView and drawerLayout
      // are passed as the same object.
      return new MainActivityBinding((DrawerLayout) rootView, appBarLayout, bottomNavigation,
          bottomNavigationLine, bottomNavigationLine2, btnAdd, clHome, drawerLayout, fabEvent,
          flHome, flSubView, introLayout, naviView, playBar, progressBar, toolbar, tvToolbarTitle);
    }
    // For example, if only fl_sub_view were missing, the block exits after the flHome check passes
    // with id still holding R.id.fl_sub_view, whose resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
