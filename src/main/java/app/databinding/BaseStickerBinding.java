/*
 * Abstract data binding for fragment_sticker_container that exposes sixteen views. They include a
 * TabLayout with a ViewPager2, a send button, the storage group with its counts, a Lottie
 * animation view and several image and background views. A concrete subclass fills every field
 * through the protected constructor. Callers obtain an instance through inflate, which passes the
 * layout's ID to ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.elvovik.R;
import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.tabs.TabLayout;

/**
 * Data binding base for fragment_sticker_container, the sticker tabs and pages with the send
 * button and the storage count.
 */
public abstract class BaseStickerBinding extends ViewDataBinding {
  @NonNull
  public final Button btnSend;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ConstraintLayout clMainStickerContainer;

  @NonNull
  public final FrameLayout flItemContainer;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivItemArrow;

  @NonNull
  public final ImageView ivItemStore;

  @NonNull
  public final ImageView ivStorageNew;

  /**
   * Despite its prefix, this field is typed ConstraintLayout, so any code must treat it as that
   * type and not as a LinearLayout.
   */
  @NonNull
  public final ConstraintLayout llStorage;

  /**
   * A Lottie view that plays animations from the Lottie library inside this layout.
   */
  @NonNull
  public final LottieAnimationView lottieSpoon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvStorageCount;

  @NonNull
  public final TextView tvSpoonCount;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewSpoon;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Arguments are stored in the order they are declared. A subclass that passes two views of the
   * same type in the wrong order would swap them without any error, for example tvStorageCount and
   * tvSpoonCount, or viewBackground and viewSpoon.
   */
  protected BaseStickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnSend, ConstraintLayout rootLayout, ConstraintLayout clMainStickerContainer,
      FrameLayout flItemContainer, ImageView ivArrow, ImageView ivItemArrow, ImageView ivItemStore,
      ImageView ivStorageNew, ConstraintLayout llStorage, LottieAnimationView lottieSpoon,
      TabLayout tabLayout, TextView tvStorageCount, TextView tvSpoonCount, View viewBackground,
      View viewSpoon, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSend = btnSend;
    this.rootLayout = rootLayout;
    this.clMainStickerContainer = clMainStickerContainer;
    this.flItemContainer = flItemContainer;
    this.ivArrow = ivArrow;
    this.ivItemArrow = ivItemArrow;
    this.ivItemStore = ivItemStore;
    this.ivStorageNew = ivStorageNew;
    this.llStorage = llStorage;
    this.lottieSpoon = lottieSpoon;
    this.tabLayout = tabLayout;
    this.tvStorageCount = tvStorageCount;
    this.tvSpoonCount = tvSpoonCount;
    this.viewBackground = viewBackground;
    this.viewSpoon = viewSpoon;
    this.viewPager = viewPager;
  }

  @NonNull
  public static BaseStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which stays null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. The cast succeeds only while
    // the binding class for fragment_sticker_container extends this class.
    return (BaseStickerBinding) ViewDataBinding.inflateInternal(
        inflater, R.layout.fragment_sticker_container, root, attachToRoot, component);
  }
}
