/*
 * View-binding holder for the gift dialog layout, whose root must be a LinearLayout. inflate
 * builds the layout and hands the root to bind. bind looks up five required children by id and
 * either returns a holder for them or throws, naming the first one it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.Group;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class DialogGiftBinding {
  private final LinearLayout rootView;

  public final Button confirmButton;

  public final EditText countInput;

  public final ImageView countLine;

  public final Group countGroup;

  public final ImageView stickerView;

  private DialogGiftBinding(LinearLayout rootView, Button confirmButton,
      EditText countInput, ImageView countLine, Group countGroup,
      ImageView stickerView) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.countInput = countInput;
    this.countLine = countLine;
    this.countGroup = countGroup;
    this.stickerView = stickerView;
  }

  public static DialogGiftBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach false lets it supply layout params, while attaching happens
    // only on the flag. A null parent with attachToParent true makes addView throw
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogGiftBinding bind(View rootView) {
    // Each required view is looked up in turn; the first missing one leaves the block
    // and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_ok;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.et_gift_spoon_count;
      EditText countInput = ViewBindings.findChildViewById(rootView, id);
      if (countInput == null) {
        break missingId;
      }

      id = R.id.et_gift_spoon_line;
      ImageView countLine = ViewBindings.findChildViewById(rootView, id);
      if (countLine == null) {
        break missingId;
      }

      id = R.id.group_gift_spoon_count;
      Group countGroup = ViewBindings.findChildViewById(rootView, id);
      if (countGroup == null) {
        break missingId;
      }

      id = R.id.iv_sticker;
      ImageView stickerView = ViewBindings.findChildViewById(rootView, id);
      if (stickerView == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails here with ClassCastException.
      return new DialogGiftBinding((LinearLayout) rootView, confirmButton, countInput, countLine,
          countGroup, stickerView);
    }
    // id still holds the lookup that broke out; for example, if every child but the sticker was
    // found, the message names the resource of R.id.iv_sticker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
