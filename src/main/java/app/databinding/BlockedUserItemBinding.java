/*
 * Gives typed access to the four required child views of the blocked-user row layout. inflate
 * builds the view tree and passes its root to bind. bind looks up each child by id and returns a
 * binding holding all of them, or throws naming the first id it could not find. Every field is
 * final and set once by the private constructor, so a binding stays tied to the single tree it was
 * built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import co.elvovik.R;
import co.elvovik.view.common.view.SpoonImageView;

import androidx.viewbinding.ViewBindings;

public final class BlockedUserItemBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnUnblock;

  @NonNull
  public final SpoonImageView ivUserImage;

  @NonNull
  public final View strokeUser;

  @NonNull
  public final TextView tvUserName;

  private BlockedUserItemBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnUnblock,
      @NonNull SpoonImageView ivUserImage, @NonNull View strokeUser,
      @NonNull TextView tvUserName) {
    this.rootView = rootView;
    this.btnUnblock = btnUnblock;
    this.ivUserImage = ivUserImage;
    this.strokeUser = strokeUser;
    this.tvUserName = tvUserName;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockedUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes the call return the layout's own root instead of
    // the parent, which is what bind needs; the parent still supplies layout parameters. If
    // attachToParent is true, parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_blocked_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockedUserItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block past the return, so control falls to the
    // throw below with id still set to the view that was missing.
    missingId: {
      id = R.id.btn_unblock;
      Button btnUnblock = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnUnblock == null) {
        break missingId;
      }

      id = R.id.iv_user_image;
      SpoonImageView ivUserImage = (SpoonImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivUserImage == null) {
        break missingId;
      }

      id = R.id.stroke_user;
      View strokeUser = ViewBindings.findChildViewById(rootView, id);
      if (strokeUser == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      // Casting the root here means a root of any type other than ConstraintLayout throws
      // ClassCastException.
      return new BlockedUserItemBinding((ConstraintLayout) rootView, btnUnblock, ivUserImage,
          strokeUser, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
