/*
 * Abstract data binding for one cast item row. It exposes the row's views as public final fields
 * and holds the bound CastItem. The generated subclass passes the views to the constructor and
 * implements setCastItem. getCastItem returns whatever the subclass last stored in mCastItem. The
 * inflate methods inflate content_cast_main_item through the data binding library, which creates
 * the concrete subclass mapped to that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;
import co.elvovik.domain.models.CastItem;
import co.elvovik.home.live.view.CastCoverView;

import com.elvovik.ui.widget.imageview.RoundedImageView;

/**
 * UI 형식 상속 클래스, content_cast_main_item.xml 파일의 UI 형식에 따라 자동으로 생성
 */
public abstract class CastMainItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView coinIcon;

  @NonNull
  public final CastCoverView coverView;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView followerText;

  @NonNull
  public final ImageView liveIcon;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final RoundedImageView profileImage;

  @NonNull
  public final ImageView starIcon;

  @NonNull
  public final ImageView verifiedIcon;

  /**
   * Null until a subclass assigns it; getCastItem returns this value unchanged.
   */
  protected CastItem mCastItem;

  /**
   * Arguments are stored as passed, with no null checks. Neighbours share types (four ImageViews,
   * then four TextViews), so a swapped argument still compiles and binds the wrong view.
   */
  protected CastMainItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout container, ConstraintLayout content, RoundedImageView profileImage,
      ImageView coinIcon, ImageView liveIcon, ImageView starIcon, ImageView verifiedIcon,
      TextView countText, TextView descText, TextView followerText, TextView nameText,
      View divider, CastCoverView coverView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.content = content;
    this.coinIcon = coinIcon;
    this.coverView = coverView;
    this.countText = countText;
    this.divider = divider;
    this.descText = descText;
    this.followerText = followerText;
    this.liveIcon = liveIcon;
    this.nameText = nameText;
    this.profileImage = profileImage;
    this.starIcon = starIcon;
    this.verifiedIcon = verifiedIcon;
  }

  /**
   * The subclass decides how the item reaches the views; null is allowed by the annotation.
   */
  public abstract void setCastItem(@Nullable CastItem castItem);

  /**
   * Returns null before any item has been stored.
   */
  @Nullable
  public CastItem getCastItem() {
    return mCastItem;
  }

  @NonNull
  public static CastMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component from DataBindingUtil, which is null unless one was
    // registered, and delegates to the overload below.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CastMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast holds because the library maps this layout id to a subclass of this type. With
    // attachToRoot true, the inflated row is added to root, and getRoot() of the result is still
    // the row.
    return (CastMainItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.content_cast_main_item, root, attachToRoot, component);
  }
}
