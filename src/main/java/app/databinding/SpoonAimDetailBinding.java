/*
 * Abstract data-binding base for the aim detail layout. It holds the root, an icon, a progress bar
 * and four text views, plus the SpoonAim that is currently bound. A concrete binding produced by
 * inflateInternal implements setAim, while getAim only reads back the protected mAim field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;
import co.elvovik.core.model.live.SpoonAim;

public abstract class SpoonAimDetailBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
        public final ImageView icon;
    @NonNull
        public final ProgressBar progress;
    @NonNull
        public final TextView titleText;
    @NonNull
        public final TextView subtitleText;
    @NonNull
        public final TextView descriptionText;
    @NonNull
        public final TextView valueText;
  /**
   * Null until assigned. This class never writes it, so its value depends on the subclass's
   * setAim.
   */
  protected SpoonAim mAim;

  protected SpoonAimDetailBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull ConstraintLayout rootLayout,
      @NonNull ImageView icon,
      @NonNull ProgressBar progress,
      @NonNull TextView titleText,
      @NonNull TextView subtitleText,
      @NonNull TextView descriptionText,
      @NonNull TextView valueText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.icon = icon;
    this.progress = progress;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.valueText = valueText;
  }

  public abstract void setAim(@Nullable SpoonAim aim);

  @Nullable
  public SpoonAim getAim() {
    return mAim;
  }

  @NonNull
  public static SpoonAimDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SpoonAimDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The cast relies on the registry mapping view_spoon_aim_detail to a subclass of this type.
    return ((SpoonAimDetailBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_spoon_aim_detail, root, attachToRoot, bindingComponent));
  }
}
