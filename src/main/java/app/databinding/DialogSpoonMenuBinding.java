/*
 * Collects the six text views of a menu layout with a LinearLayout root, named for the blind,
 * delete, download, modify, reply and report actions. inflate hands the inflated root to bind.
 * bind requires each of the six ids in turn and throws on the first one absent. The root is held
 * privately and no method here exposes it.
 */
package app.databinding;

import androidx.viewbinding.ViewBindings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.elvovik.R;

public final class DialogSpoonMenuBinding {
  private final LinearLayout rootView;

  public final TextView btnBlind;

  public final TextView btnDelete;

  public final TextView btnDownload;

  public final TextView btnModify;

  public final TextView btnReply;

  public final TextView btnReport;

  private DialogSpoonMenuBinding(LinearLayout rootView, TextView btnBlind,
      TextView btnDelete, TextView btnDownload, TextView btnModify,
      TextView btnReply, TextView btnReport) {
    this.rootView = rootView;
    this.btnBlind = btnBlind;
    this.btnDelete = btnDelete;
    this.btnDownload = btnDownload;
    this.btnModify = btnModify;
    this.btnReply = btnReply;
    this.btnReport = btnReport;
  }

  public static DialogSpoonMenuBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching separately keeps the layout root as the
    // value passed to bind.
    View root = inflater.inflate(R.layout.dialog_spoon_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogSpoonMenuBinding bind(View rootView) {
    int id;
    // Ids are checked in field order, so if both btn_delete and btn_report are absent, the
    // exception names btn_delete.
    missingId: {
      id = R.id.btn_blind;
      TextView btnBlind = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnBlind == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      TextView btnDelete = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_download;
      TextView btnDownload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_modify;
      TextView btnModify = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnModify == null) {
        break missingId;
      }

      id = R.id.btn_reply;
      TextView btnReply = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnReply == null) {
        break missingId;
      }

      id = R.id.btn_report;
      TextView btnReport = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      // The root is cast last, so a root that is not a LinearLayout is only detected after all six
      // lookups succeed.
      return new DialogSpoonMenuBinding((LinearLayout) rootView, btnBlind, btnDelete, btnDownload,
          btnModify, btnReply, btnReport);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
