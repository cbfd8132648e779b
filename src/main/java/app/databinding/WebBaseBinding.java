/*
 * Holds the views of the activitiy_item_store screen: a WebView under a title bar with back, close
 * and history controls and their new-item markers. There are no bindable variables, so the class
 * only carries view references set once by a concrete subclass. All three inflate overloads end in
 * ViewDataBinding.inflateInternal with that layout, and the result is cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

/**
 * Data binding base for activitiy_item_store, the item store web page with its title bar.
 */
public abstract class WebBaseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivHistoryNew;

  @NonNull
  public final ImageView ivStorage;

  @NonNull
  public final ImageView ivStorageNew;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vBackground;

  @NonNull
  public final WebView webView;

  protected WebBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, ImageView ivClose, ImageView ivHistoryNew, ImageView ivStorage,
      ImageView ivStorageNew, TextView tvHistory, TextView tvTitle, View vBackground,
      WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.ivHistoryNew = ivHistoryNew;
    this.ivStorage = ivStorage;
    this.ivStorageNew = ivStorageNew;
    this.tvHistory = tvHistory;
    this.tvTitle = tvTitle;
    this.vBackground = vBackground;
    this.webView = webView;
  }

  @NonNull
  public static WebBaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the view is not attached and the root's layout params from
    // the XML are not resolved against any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Routes to the four-argument overload with DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WebBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast throws ClassCastException if the binding made for activitiy_item_store does not
    // extend this type.
    return (WebBaseBinding) ViewDataBinding.inflateInternal(
        inflater, R.layout.activitiy_item_store, root, attachToRoot, component);
  }
}
