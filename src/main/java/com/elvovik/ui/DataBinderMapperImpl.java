/*
 * Maps the four native ad layouts to their binding classes in both directions. getLayoutId turns
 * an inflated root view's tag into a layout id, and getDataBinder turns that id into a new binding
 * over the view. An unknown id gives null and an unknown tag gives 0, both meaning this mapper has
 * no binding.
 */
package com.elvovik.ui;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.shared.NativeAdContentBindingImpl;
import app.binding.shared.NativeAdImagesBindingImpl;
import app.binding.shared.NativeAdLayoutBindingImpl;
import app.binding.shared.NativeAdPlaceholderBindingImpl;

/**
 * Mapper of the ui module's data-binding layouts (the native ad views), consulted by the app's
 * mapper for layouts it does not know.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    if (layoutId == co.elvovik.R.layout.native_ad_content) return new NativeAdContentBindingImpl(component, view);
    // view_ad_native_placeholder is bound with NativeAdImagesBindingImpl, not with a class named
    // after that layout.
    if (layoutId == co.elvovik.R.layout.view_ad_native_placeholder) return new NativeAdImagesBindingImpl(component, view);
    if (layoutId == co.elvovik.R.layout.native_ad_layout) return new NativeAdLayoutBindingImpl(component, view);
    if (layoutId == co.elvovik.R.layout.native_ad_placeholder) return new NativeAdPlaceholderBindingImpl(component, view);
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of these layouts is bound from an array of root views, so this overload always returns
    // null.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Each tag is the layout path plus _0 and maps to an id that getDataBinder checks, so a tag
    // found here always yields a binding there.
    if ("layout/native_ad_content_0".equals(tag)) return co.elvovik.R.layout.native_ad_content;
    if ("layout/view_ad_native_placeholder_0".equals(tag)) return co.elvovik.R.layout.view_ad_native_placeholder;
    if ("layout/native_ad_layout_0".equals(tag)) return co.elvovik.R.layout.native_ad_layout;
    if ("layout/native_ad_placeholder_0".equals(tag)) return co.elvovik.R.layout.native_ad_placeholder;
    return 0;
  }
}
