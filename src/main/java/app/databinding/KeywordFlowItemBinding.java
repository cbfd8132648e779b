/*
 * Gives typed access to the keyword_flow_item layout, a FrameLayout root holding one title
 * TextView. Either inflate overload passes the new root to bind, which fails with the id's
 * resource name if the title view is not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import co.elvovik.R;

public final class KeywordFlowItemBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvKeywordTitle;

  private KeywordFlowItemBinding(@NonNull FrameLayout rootView,
      @NonNull TextView tvKeywordTitle) {
    this.rootView = rootView;
    this.tvKeywordTitle = tvKeywordTitle;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeywordFlowItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KeywordFlowItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.keyword_flow_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeywordFlowItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tv_keyword_title;
      TextView tvKeywordTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvKeywordTitle == null) {
        break missingId;
      }

      // Throws ClassCastException unless the root is a FrameLayout.
      return new KeywordFlowItemBinding((FrameLayout) rootView, tvKeywordTitle);
    }
    // Reached only through the break, when the title view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
