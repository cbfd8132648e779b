/*
 * Abstract data binding for the item_live_advertise layout, holding its root ConstraintLayout and
 * an AdBannerView. The three-argument inflate passes the default DataBindingComponent to the
 * four-argument one, which inflates the layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

import com.elvovik.ui.widget.ad.AdBannerView;

public abstract class LiveAdvertiseBinding extends ViewDataBinding {

  public final ConstraintLayout rootLayout;

  public final AdBannerView adBannerView;

  protected LiveAdvertiseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, AdBannerView adBannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.adBannerView = adBannerView;
  }

  public static LiveAdvertiseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveAdvertiseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent,
      Object component) {
    // The cast relies on item_live_advertise producing a LiveAdvertiseBinding. attachToParent
    // decides whether the inflated root is added to parent.
    return (LiveAdvertiseBinding) inflateInternal(inflater, R.layout.item_live_advertise, parent, attachToParent, component);
  }
}
