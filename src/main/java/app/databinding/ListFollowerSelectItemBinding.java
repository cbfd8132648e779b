/*
 * Binds a selectable follower row: a selection icon, a user image, an on-air label and a user name
 * in a ConstraintLayout root. inflate inflates list_follower_select_item and passes the view to
 * bind. bind resolves the four children by ID in order and builds the binding only when all are
 * found. Otherwise it throws NullPointerException carrying the missing ID's resource name.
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

import co.elvovik.R;
import androidx.viewbinding.ViewBindings;

@SuppressWarnings("unchecked")
public final class ListFollowerSelectItemBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView selectedIcon;

  @NonNull
  public final ImageView userImage;

  @NonNull
  public final TextView onAirText;

  @NonNull
  public final TextView userNameText;

  private ListFollowerSelectItemBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView selectedIcon, @NonNull ImageView userImage, @NonNull TextView onAirText,
      @NonNull TextView userNameText) {
    this.root = root;
    this.selectedIcon = selectedIcon;
    this.userImage = userImage;
    this.onAirText = onAirText;
    this.userNameText = userNameText;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ListFollowerSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false keeps the returned view as the row itself rather than the parent; root
    // still supplies layout params, and attaching is done below.
    View view = inflater.inflate(R.layout.list_follower_select_item, root, false);
    // Passing attachToRoot true with a null root fails at addView with NullPointerException.
    if (attachToRoot) {
      root.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ListFollowerSelectItemBinding bind(@NonNull View view) {
    int id;
    // The lookups run in the order iv_selected, iv_user_image, tv_on_air, tv_user_name, and the
    // first one that returns null breaks out with its ID still in id.
    missingId: {
      id = R.id.iv_selected;
      ImageView selectedIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_selected);
      if (selectedIcon == null) {
        break missingId;
      }

      id = R.id.iv_user_image;
      ImageView userImage = (ImageView) ViewBindings.findChildViewById(view, R.id.iv_user_image);
      if (userImage == null) {
        break missingId;
      }

      id = R.id.tv_on_air;
      TextView onAirText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_on_air);
      if (onAirText == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView userNameText = (TextView) ViewBindings.findChildViewById(view, R.id.tv_user_name);
      if (userNameText == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the layout's root is
      // another type.
      return new ListFollowerSelectItemBinding((ConstraintLayout) view, selectedIcon, userImage,
          onAirText, userNameText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
