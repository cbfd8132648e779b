/*
 * Binds the eight views of a dialog layout rooted in a LinearLayout: two text buttons, a SeekBar
 * and five text views. inflate inflates the layout, optionally adds it to the given parent and
 * passes the root to bind. bind finds each view by id and throws NullPointerException naming the
 * first id it cannot find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

public final class DialogSleepModeBinding {
  /**
   * Set from the root passed to bind, cast to LinearLayout; a root of another type throws
   * ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tv1Hour;

  @NonNull
  public final TextView tv2Hour;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvTitle;

  private DialogSleepModeBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull SeekBar seekBar, @NonNull TextView tv1Hour,
      @NonNull TextView tv2Hour, @NonNull TextView tvComment, @NonNull TextView tvMessage,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.seekBar = seekBar;
    this.tv1Hour = tv1Hour;
    this.tv2Hour = tv2Hour;
    this.tvComment = tvComment;
    this.tvMessage = tvMessage;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static DialogSleepModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed for layout params only. The addView below does the attaching and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_sleep_mode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSleepModeBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup stores its id before searching. A null result breaks out with that id still
    // set, and the later lookups are skipped.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tv_1hour;
      TextView tv1Hour = ViewBindings.findChildViewById(rootView, id);
      if (tv1Hour == null) {
        break missingId;
      }

      id = R.id.tv_2hour;
      TextView tv2Hour = ViewBindings.findChildViewById(rootView, id);
      if (tv2Hour == null) {
        break missingId;
      }

      id = R.id.tv_comment;
      TextView tvComment = ViewBindings.findChildViewById(rootView, id);
      if (tvComment == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all eight views were found. The seven TextView arguments share a type,
      // so their order must match the constructor's parameters by position.
      return new DialogSleepModeBinding((LinearLayout) rootView, btnCancel, btnOk, seekBar, tv1Hour,
          tv2Hour, tvComment, tvMessage, tvTitle);
    }
    // Converts the id of the failed lookup to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
