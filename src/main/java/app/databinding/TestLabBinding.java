/*
 * View binding for the test_lab screen: a LinearLayout root with a button, a SwitchCompat, a
 * Toolbar and two TextViews. The one-argument inflate creates an unattached tree, the
 * three-argument form inflates and optionally adds it to the parent, and both end in bind, which
 * finds each view by id in order and throws with the resource name of the first that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for test_lab.
 */
public final class TestLabBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAbTest;

  @NonNull
  public final SwitchCompat switchRtmp;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvPort;

  private TestLabBinding(@NonNull LinearLayout rootView, @NonNull Button btnAbTest,
      @NonNull SwitchCompat switchRtmp, @NonNull Toolbar toolbar, @NonNull TextView tvAddress,
      @NonNull TextView tvPort) {
    this.rootView = rootView;
    this.btnAbTest = btnAbTest;
    this.switchRtmp = switchRtmp;
    this.toolbar = toolbar;
    this.tvAddress = tvAddress;
    this.tvPort = tvPort;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestLabBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the root's layout_ attributes are not turned into
    // layout params until the caller places the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestLabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.test_lab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestLabBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order; id is updated before each so the error path below reports the
    // exact view that was missing.
    missingId: {
      id = R.id.btn_ab_test;
      Button btnAbTest = ViewBindings.findChildViewById(rootView, id);
      if (btnAbTest == null) {
        break missingId;
      }

      id = R.id.switch_rtmp;
      SwitchCompat switchRtmp = ViewBindings.findChildViewById(rootView, id);
      if (switchRtmp == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_port;
      TextView tvPort = ViewBindings.findChildViewById(rootView, id);
      if (tvPort == null) {
        break missingId;
      }

      return new TestLabBinding((LinearLayout) rootView, btnAbTest, switchRtmp, toolbar, tvAddress,
          tvPort);
    }
    // getResourceName returns the full package:type/entry form, so the message names the missing
    // id unambiguously.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
