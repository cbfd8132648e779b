/*
 * Abstract data-binding base for a hashtag list screen that holds eleven views: content and footer
 * layouts, a ComposeView, two images, a progress bar, a RecyclerView, a SwipeRefreshLayout, a
 * retry button and two text views. Inflation goes through ViewDataBinding.inflateInternal with
 * R.layout.fragment_main_live_event_hashtag_list, which creates the concrete binding. The fields
 * are set once in the constructor, and two accessors return contentLayout and progLoading under
 * other names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.elvovik.R;

public abstract class FragmentMainLiveEventHashtagListBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ImageView ivRefresh;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final ProgressBar progLoading;

  @NonNull
  public final RecyclerView rcList;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Button btnRetry;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvCount;

  /**
   * The caller passes views it has already found. _localFieldCount goes to ViewDataBinding, which
   * sizes its table of watched observable fields by it.
   */
  protected FragmentMainLiveEventHashtagListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout contentLayout, ConstraintLayout footerLayout,
      ComposeView composeView, ImageView ivRefresh, ImageView ivEmpty, ProgressBar progLoading,
      RecyclerView rcList, SwipeRefreshLayout refreshLayout, Button btnRetry, TextView tvTitle,
      TextView tvCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.composeView = composeView;
    this.ivRefresh = ivRefresh;
    this.ivEmpty = ivEmpty;
    this.progLoading = progLoading;
    this.rcList = rcList;
    this.refreshLayout = refreshLayout;
    this.btnRetry = btnRetry;
    this.tvTitle = tvTitle;
    this.tvCount = tvCount;
  }

  @NonNull
  public static FragmentMainLiveEventHashtagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the DataBindingComponent registered through DataBindingUtil, which is null when none
    // has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMainLiveEventHashtagListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight through, so with true the layout is added to root during
    // inflation. The cast assumes this layout maps to this binding type.
    return (FragmentMainLiveEventHashtagListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_live_event_hashtag_list,
                    root, attachToRoot, component);
  }

  // The names the event hashtag list reads these views under.

  public ConstraintLayout getClEmptyContents() {
    // Returns the same object as the public contentLayout field.
    return contentLayout;
  }

  public ProgressBar getProgressBar() {
    // Returns the same object as the public progLoading field.
    return progLoading;
  }
}
