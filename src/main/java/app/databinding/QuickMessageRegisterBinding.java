/*
 * Abstract data binding for the fragment_quick_message_register layout, holding a ProgressBar, a
 * RecyclerView and a divider View. Instances come from the static inflate methods, which inflate
 * that layout and return its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

public abstract class QuickMessageRegisterBinding extends ViewDataBinding {

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final View dividerView;

  protected QuickMessageRegisterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, RecyclerView recyclerView,
      View dividerView) {
    // ViewDataBinding stores the root and sizes its observed-field table from _localFieldCount
    // before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.dividerView = dividerView;
  }

  public static QuickMessageRegisterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passes the default DataBindingComponent to the deprecated overload below, which does the
    // inflation.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static QuickMessageRegisterBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent,
      Object component) {
    return (QuickMessageRegisterBinding) inflateInternal(inflater, R.layout.fragment_quick_message_register, parent, attachToParent, component);
  }
}
