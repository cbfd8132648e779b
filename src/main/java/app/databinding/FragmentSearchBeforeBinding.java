/*
 * Gives typed access to the views of the search screen's initial layout, together with an included
 * empty-state binding. That layout holds five container layouts, four lists, a refresh wrapper, a
 * scroll view, an animation view and four text views. The concrete subclass passes every view to
 * the constructor once, and the fields never change afterwards. Callers inflate through the
 * three-argument overload, which adds the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import co.elvovik.R;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentSearchBeforeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout layoutFirst;

  @NonNull
  public final LinearLayout layoutSecond;

  @NonNull
  public final ConstraintLayout layoutThird;

  @NonNull
  public final ConstraintLayout layoutFourth;

  @NonNull
  public final ConstraintLayout layoutFifth;

  /**
   * Holds the reference only; nothing in this class starts, stops or sets an animation.
   */
  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RecyclerView recyclerViewFirst;

  @NonNull
  public final RecyclerView recyclerViewSecond;

  @NonNull
  public final RecyclerView recyclerViewThird;

  @NonNull
  public final RecyclerView recyclerViewFourth;

  /**
   * Pull-to-refresh wrapper; its listener and spinner state are set by whoever owns this binding,
   * since this class sets neither.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView tvFirst;

  @NonNull
  public final TextView tvSecond;

  @NonNull
  public final TextView tvThird;

  @NonNull
  public final TextView tvFourth;

  /**
   * A nested binding object for an included layout, not a View; the views inside that include are
   * reached through its own fields.
   */
  @NonNull
  public final TextPairBinding includedEmpty;

  /**
   * This class declares no bindable variables, so any observable slots counted in _localFieldCount
   * belong to the concrete subclass.
   */
  protected FragmentSearchBeforeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout layoutFirst, LinearLayout layoutSecond,
      ConstraintLayout layoutThird, ConstraintLayout layoutFourth, ConstraintLayout layoutFifth,
      LottieAnimationView lottieView, NestedScrollView nestedScrollView,
      RecyclerView recyclerViewFirst, RecyclerView recyclerViewSecond,
      RecyclerView recyclerViewThird, RecyclerView recyclerViewFourth,
      SwipeRefreshLayout swipeRefresh, TextView tvFirst, TextView tvSecond, TextView tvThird,
      TextView tvFourth, TextPairBinding includedEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.layoutFourth = layoutFourth;
    this.layoutFifth = layoutFifth;
    this.lottieView = lottieView;
    this.nestedScrollView = nestedScrollView;
    this.recyclerViewFirst = recyclerViewFirst;
    this.recyclerViewSecond = recyclerViewSecond;
    this.recyclerViewThird = recyclerViewThird;
    this.recyclerViewFourth = recyclerViewFourth;
    this.swipeRefresh = swipeRefresh;
    this.tvFirst = tvFirst;
    this.tvSecond = tvSecond;
    this.tvThird = tvThird;
    this.tvFourth = tvFourth;
    this.includedEmpty = includedEmpty;
  }

  @NonNull
  public static FragmentSearchBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the component set globally through DataBindingUtil, keeping callers off the
    // deprecated overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSearchBeforeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // A non-null root with attachToRoot false only supplies layout parameters; with attachToRoot
    // true the runtime adds the inflated view to root.
    return ViewDataBinding.<FragmentSearchBeforeBinding>inflateInternal(inflater, R.layout.fragment_search_before, root, attachToRoot, component);
  }
}
