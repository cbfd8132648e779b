/*
 * Maps the more-item layout's root and its icon and text views to fields. inflate inflates
 * unattached, optionally adds the root to parent, and calls bind. bind throws a
 * NullPointerException naming whichever of iv_more or tv_more is missing first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import co.elvovik.R;

public final class MainMoreItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final TextView moreText;

  private MainMoreItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView moreIcon,
      @NonNull TextView moreText) {
    this.rootView = rootView;
    this.rootLayout = rootLayout;
    this.moreIcon = moreIcon;
    this.moreText = moreText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Needs a non-null parent when attachToParent is true, since addView is called on it directly.
    View root = inflater.inflate(R.layout.content_main_more_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainMoreItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root doubles as rootLayout; casting it first means a non-ConstraintLayout root fails
      // with ClassCastException before either child is checked.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;
      id = R.id.iv_more;
      ImageView moreIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.tv_more;
      TextView moreText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (moreText == null) {
        break missingId;
      }

      // rootView and rootLayout receive the same object.
      return new MainMoreItemBinding(rootLayout, rootLayout, moreIcon, moreText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
