/*
 * Gives typed access to the keyword_item layout's container and keyword text. inflate creates the
 * view tree detached, optionally adds it to parent, and passes it to bind. bind requires both
 * cl_container and tv_keyword and casts the root to ConstraintLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for keyword_item.
 */
public final class KeywordItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clContainer;

  @NonNull
  public final TextView tvKeyword;

  private KeywordItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clContainer, @NonNull TextView tvKeyword) {
    this.rootView = rootView;
    this.clContainer = clContainer;
    this.tvKeyword = tvKeyword;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KeywordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets its layout params apply without adding the view
    // twice. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.keyword_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KeywordItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cl_container, then tv_keyword. The first null breaks out with id naming it, and
    // the code after the block throws NullPointerException with that resource name.
    missingId: {
      id = R.id.cl_container;
      ConstraintLayout clContainer = ViewBindings.findChildViewById(rootView, id);
      if (clContainer == null) {
        break missingId;
      }

      id = R.id.tv_keyword;
      TextView tvKeyword = ViewBindings.findChildViewById(rootView, id);
      if (tvKeyword == null) {
        break missingId;
      }

      return new KeywordItemBinding((ConstraintLayout) rootView, clContainer, tvKeyword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
