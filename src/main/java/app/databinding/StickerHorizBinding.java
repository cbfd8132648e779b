/*
 * Binds the fragment_sticker_horiz layout, which holds a sticker pager with its indicator, a send
 * button, a spoon count label, a Lottie animation and several plain View children. inflate
 * inflates it detached, optionally adds the root to the parent, and passes it to bind. bind looks
 * up ten required children in a fixed order and builds the instance only when all are found. The
 * first missing child stops the search and becomes a NullPointerException naming its resource, so
 * later children are not checked.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import co.elvovik.R;
import co.elvovik.view.SIndicatorView;

import com.airbnb.lottie.LottieAnimationView;

import androidx.viewbinding.ViewBindings;

public final class StickerHorizBinding {
  @NonNull
  public final Button btnSendSpoon;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final View ivArrowMargin;

  @NonNull
  public final LottieAnimationView lottieSpoon;

  @NonNull
  public final TextView tvSpoonCount;

  @NonNull
  public final View viewBackground;

  @NonNull
  public final View viewSpoon;

  @NonNull
  public final View viewStickerUpperside;

  @NonNull
  public final SIndicatorView viewpagerIndicator;

  @NonNull
  public final ViewPager viewpagerSticker;

  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The constructor is private, so bind is the only way to get an instance, and every field is
   * non-null.
   */
  private StickerHorizBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnSendSpoon,
      @NonNull ImageView ivArrow, @NonNull View ivArrowMargin,
      @NonNull LottieAnimationView lottieSpoon, @NonNull TextView tvSpoonCount,
      @NonNull View viewBackground, @NonNull View viewSpoon, @NonNull View viewStickerUpperside,
      @NonNull SIndicatorView viewpagerIndicator, @NonNull ViewPager viewpagerSticker) {
    this.rootView = rootView;
    this.btnSendSpoon = btnSendSpoon;
    this.ivArrow = ivArrow;
    this.ivArrowMargin = ivArrowMargin;
    this.lottieSpoon = lottieSpoon;
    this.tvSpoonCount = tvSpoonCount;
    this.viewBackground = viewBackground;
    this.viewSpoon = viewSpoon;
    this.viewStickerUpperside = viewStickerUpperside;
    this.viewpagerIndicator = viewpagerIndicator;
    this.viewpagerSticker = viewpagerSticker;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StickerHorizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding the root below keeps the return value the layout's own root.
    // Inflating with attachment would return the parent instead. When attachToParent is true,
    // parent must be non-null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_sticker_horiz, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StickerHorizBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block routes every failed lookup to one error path, with id keeping the last id
    // tried. For example, if the first three children are found but lottie_spoon is missing, id
    // equals R.id.lottie_spoon when the block exits.
    missingId: {
      id = R.id.btn_send_spoon;
      Button btnSendSpoon = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnSendSpoon == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.iv_arrow_margin;
      // No cast is applied, so a view of any type with this id is accepted. The same applies to
      // the three plain View lookups below.
      View ivArrowMargin = ViewBindings.findChildViewById(rootView, id);
      if (ivArrowMargin == null) {
        break missingId;
      }

      id = R.id.lottie_spoon;
      // Because of the typed cast, a child with this id but another type throws ClassCastException
      // rather than the missing-view message.
      LottieAnimationView lottieSpoon = (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (lottieSpoon == null) {
        break missingId;
      }

      id = R.id.tv_spoon_count;
      TextView tvSpoonCount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSpoonCount == null) {
        break missingId;
      }

      id = R.id.view_background;
      View viewBackground = ViewBindings.findChildViewById(rootView, id);
      if (viewBackground == null) {
        break missingId;
      }

      id = R.id.view_spoon;
      View viewSpoon = ViewBindings.findChildViewById(rootView, id);
      if (viewSpoon == null) {
        break missingId;
      }

      id = R.id.view_sticker_upperside;
      View viewStickerUpperside = ViewBindings.findChildViewById(rootView, id);
      if (viewStickerUpperside == null) {
        break missingId;
      }

      id = R.id.viewpager_indicator;
      SIndicatorView viewpagerIndicator = (SIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (viewpagerIndicator == null) {
        break missingId;
      }

      id = R.id.viewpager_sticker;
      ViewPager viewpagerSticker = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewpagerSticker == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The root cast fails with ClassCastException if
      // the root is not a ConstraintLayout.
      return new StickerHorizBinding((ConstraintLayout) rootView, btnSendSpoon, ivArrow,
          ivArrowMargin, lottieSpoon, tvSpoonCount, viewBackground, viewSpoon, viewStickerUpperside,
          viewpagerIndicator, viewpagerSticker);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
