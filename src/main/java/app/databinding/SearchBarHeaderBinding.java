/*
 * Declares typed fields for the search bar header layout and inflates it through the data binding
 * library. focused and enabled are written by the subclass's setters and read back through
 * isFocused and isEnabled.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public abstract class SearchBarHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView titleText;

  /**
   * Both flags start false and change only when a subclass setter assigns them; this class writes
   * neither.
   */
  protected boolean focused;

  protected boolean enabled;

  protected SearchBarHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, EditText searchInput, ImageView clearIcon, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.searchInput = searchInput;
    this.clearIcon = clearIcon;
    this.titleText = titleText;
  }

  public abstract void setFocused(boolean focused);

  public abstract void setEnabled(boolean enabled);

  /**
   * Reports the stored field rather than asking searchInput or any other view, so it reflects only
   * what a setter last stored.
   */
  public boolean isEnabled() {
    return this.enabled;
  }

  public boolean isFocused() {
    return this.focused;
  }

  @NonNull
  public static SearchBarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent, which is null unless the app registered one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @Deprecated
  @NonNull
  public static SearchBarHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal adds the view to root when attachToRoot is true and returns the concrete
    // subclass.
    return ViewDataBinding.inflateInternal(inflater, R.layout.search_bar_header, root, attachToRoot, component);
  }
}
