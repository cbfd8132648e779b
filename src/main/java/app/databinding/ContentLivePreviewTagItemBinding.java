/*
 * Binds a layout whose root is itself a single TextView, so rootView and textView are the same
 * object and getRoot returns the view that shows the text. There are no id lookups: bind only
 * checks for null and casts.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.elvovik.R;

public final class ContentLivePreviewTagItemBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView textView;

  private ContentLivePreviewTagItemBinding(@NonNull TextView rootView,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLivePreviewTagItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.content_live_preview_tag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLivePreviewTagItemBinding bind(@NonNull View rootView) {
    // Casting null would succeed silently, so this check is what stops a null root from being
    // stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout root is any view other than a TextView.
    TextView textView = (TextView) rootView;

    return new ContentLivePreviewTagItemBinding((TextView) rootView, textView);
  }
}
