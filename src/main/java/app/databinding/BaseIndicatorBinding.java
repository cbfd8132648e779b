/*
 * Abstract data binding for view_discovery_profile holding three views: its profile image, its
 * root ConstraintLayout and an indicator view. A concrete subclass fills these fields through the
 * protected constructor. Callers obtain an instance through inflate, which asks ViewDataBinding
 * for the binding class registered for that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

/**
 * Data binding base for view_discovery_profile, a profile image with its indicator.
 */
public abstract class BaseIndicatorBinding extends ViewDataBinding {
  @NonNull
  public final ImageView profileImage;

  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final View indicator;

  /**
   * Each field is assigned exactly once, here, from the views the subclass passes in.
   */
  protected BaseIndicatorBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView profileImage, ConstraintLayout clRoot, View indicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileImage = profileImage;
    this.clRoot = clRoot;
    this.indicator = indicator;
  }

  @NonNull
  public static BaseIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, which stays null unless one has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BaseIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding. The cast succeeds only while
    // that binding extends this class.
    return (BaseIndicatorBinding) ViewDataBinding.inflateInternal(
        inflater, R.layout.view_discovery_profile, root, attachToRoot, component);
  }
}
