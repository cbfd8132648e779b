/*
 * Base class of the data binding for content_talk_main_item, holding its root layout, a
 * RoundedImageView, a gradient view and a bindable TalkItem. setItem is left to the concrete
 * subclass, and getItem returns whatever was last stored in mItem. The inflate methods go through
 * ViewDataBinding.inflateInternal, which builds the concrete subclass for the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;
import co.elvovik.domain.models.TalkItem;
import com.elvovik.ui.widget.imageview.RoundedImageView;

/**
 * Data binding base for content_talk_main_item, one talk with its image.
 */
public abstract class TalkItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final RoundedImageView ivImage;

  @NonNull
  public final View ivBackgroundGradient;

  @Bindable
  protected TalkItem mItem;

  protected TalkItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clRoot, RoundedImageView ivImage, View ivBackgroundGradient) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clRoot = clRoot;
    this.ivImage = ivImage;
    this.ivBackgroundGradient = ivBackgroundGradient;
  }

  public abstract void setItem(@Nullable TalkItem item);

  @Nullable
  public TalkItem getItem() {
    return mItem;
  }

  @NonNull
  public static TalkItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Falls back to the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static TalkItemBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TalkItemBaseBinding) ViewDataBinding.inflateInternal(
        inflater, R.layout.content_talk_main_item, root, attachToRoot, component);
  }
}
