/*
 * Abstract base for the data binding of the view_livecall_guests layout, exposing its RecyclerView
 * as guestList. Both inflate overloads end in ViewDataBinding.inflateInternal, which inflates the
 * layout and returns the generated binding, cast here to this type. Subclasses supply the local
 * field count.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class LiveCallGuestsBinding extends ViewDataBinding {
  public final RecyclerView guestList;

  protected LiveCallGuestsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView guestList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guestList = guestList;
  }

  public static LiveCallGuestsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Falls through to the component overload using the default component set on DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LiveCallGuestsBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return (LiveCallGuestsBinding) ViewDataBinding.inflateInternal(inflater, co.elvovik.R.layout.view_livecall_guests, root, attachToRoot, component);
  }
}
