/*
 * Declares a badge layout binding and static factories that inflate its layout through the data
 * binding library. Both inflate overloads end in inflateInternal; the three-argument one supplies
 * the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public abstract class LiveBadgeBinding extends ViewDataBinding {
  public final LinearLayout badgeLayout;

  protected LiveBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout badgeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.badgeLayout = badgeLayout;
  }

  /**
   * Returns the same view as the public badgeLayout field.
   */
  public LinearLayout getLlBadge() {
    return badgeLayout;
  }

  public static LiveBadgeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveBadgeBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The parent is passed through, and the library attaches the root to it only when
    // attachToParent is true.
    return (LiveBadgeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.renewal_view_live_badge, parent, attachToParent, component);
  }
}
