/*
 * Wraps a layout that consists of a single FrameLayout with no named children, so the binding
 * holds only its root. inflate builds it unattached, optionally adds it to the parent and calls
 * bind either way.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.elvovik.R;

public final class ListSettingSepItemBinding {
  @NonNull
  private final FrameLayout rootView;

  private ListSettingSepItemBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSettingSepItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.list_setting_sep_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSettingSepItemBinding bind(@NonNull View rootView) {
    // With no child lookups that could fail, the only checks are this null test and the
    // FrameLayout cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListSettingSepItemBinding((FrameLayout) rootView);
  }
}
