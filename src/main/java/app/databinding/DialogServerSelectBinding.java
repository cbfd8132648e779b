/*
 * View binding for dialog_server_select: a LinearLayout root with close and confirm TextViews and
 * eight RadioButtons, five for regions and three for servers. inflate builds the tree and calls
 * bind, which fetches the ten children by id in declaration order. It constructs the binding only
 * when every one of them is present. A missing child stops the lookups and is reported as a
 * NullPointerException carrying that child's resource name. Nothing in this class sets or reads
 * checked state; that is left to callers.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for dialog_server_select.
 */
public final class DialogServerSelectBinding {
  /**
   * Private, so the root is reached only through getRoot, which returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnClose;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final RadioButton rbRegionDefault;

  @NonNull
  public final RadioButton rbRegionJapan;

  @NonNull
  public final RadioButton rbRegionKorea;

  @NonNull
  public final RadioButton rbRegionSaudi;

  @NonNull
  public final RadioButton rbRegionUsa;

  @NonNull
  public final RadioButton rbServerDev;

  @NonNull
  public final RadioButton rbServerProd;

  @NonNull
  public final RadioButton rbServerStage;

  /**
   * Only stores the references. Within this class, bind is the only caller, so every instance has
   * passed all ten lookups.
   */
  private DialogServerSelectBinding(@NonNull LinearLayout rootView, @NonNull TextView btnClose,
      @NonNull TextView btnConfirm, @NonNull RadioButton rbRegionDefault,
      @NonNull RadioButton rbRegionJapan, @NonNull RadioButton rbRegionKorea,
      @NonNull RadioButton rbRegionSaudi, @NonNull RadioButton rbRegionUsa,
      @NonNull RadioButton rbServerDev, @NonNull RadioButton rbServerProd,
      @NonNull RadioButton rbServerStage) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnConfirm = btnConfirm;
    this.rbRegionDefault = rbRegionDefault;
    this.rbRegionJapan = rbRegionJapan;
    this.rbRegionKorea = rbRegionKorea;
    this.rbRegionSaudi = rbRegionSaudi;
    this.rbRegionUsa = rbRegionUsa;
    this.rbServerDev = rbServerDev;
    this.rbServerProd = rbServerProd;
    this.rbServerStage = rbServerStage;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogServerSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root, while
    // addView does the attaching. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_server_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogServerSelectBinding bind(@NonNull View rootView) {
    int id;
    // Ten lookups run inside the labeled block. With rb_region_japan absent, for example, the
    // break skips the six lookups after it and the resource name of rb_region_japan goes into the
    // message.
    missingId: {
      id = R.id.btn_close;
      TextView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.rb_region_default;
      RadioButton rbRegionDefault = ViewBindings.findChildViewById(rootView, id);
      if (rbRegionDefault == null) {
        break missingId;
      }

      id = R.id.rb_region_japan;
      RadioButton rbRegionJapan = ViewBindings.findChildViewById(rootView, id);
      if (rbRegionJapan == null) {
        break missingId;
      }

      id = R.id.rb_region_korea;
      RadioButton rbRegionKorea = ViewBindings.findChildViewById(rootView, id);
      if (rbRegionKorea == null) {
        break missingId;
      }

      id = R.id.rb_region_saudi;
      RadioButton rbRegionSaudi = ViewBindings.findChildViewById(rootView, id);
      if (rbRegionSaudi == null) {
        break missingId;
      }

      id = R.id.rb_region_usa;
      RadioButton rbRegionUsa = ViewBindings.findChildViewById(rootView, id);
      if (rbRegionUsa == null) {
        break missingId;
      }

      id = R.id.rb_server_dev;
      RadioButton rbServerDev = ViewBindings.findChildViewById(rootView, id);
      if (rbServerDev == null) {
        break missingId;
      }

      id = R.id.rb_server_prod;
      RadioButton rbServerProd = ViewBindings.findChildViewById(rootView, id);
      if (rbServerProd == null) {
        break missingId;
      }

      id = R.id.rb_server_stage;
      RadioButton rbServerStage = ViewBindings.findChildViewById(rootView, id);
      if (rbServerStage == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout assumes the layout root has that type. Otherwise
      // ClassCastException is thrown, but only after all ten children were found.
      return new DialogServerSelectBinding((LinearLayout) rootView, btnClose, btnConfirm,
          rbRegionDefault, rbRegionJapan, rbRegionKorea, rbRegionSaudi, rbRegionUsa, rbServerDev,
          rbServerProd, rbServerStage);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
