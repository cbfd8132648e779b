/*
 * Inflates or wraps the charge_limit layout and exposes its ConstraintLayout root and four
 * TextViews as final fields. inflate builds the view tree and then calls bind. bind looks up each
 * child by id in a fixed order and constructs the binding only when all four are found. Otherwise
 * it throws, naming the first id that was absent.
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
 * View binding for charge_limit.
 */
public final class ChargeLimitBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final TextView tvAvailablePrice;

  @NonNull
  public final TextView tvCustomerCenter;

  @NonNull
  public final TextView tvMonthlyLimit;

  private ChargeLimitBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull TextView tvAvailablePrice, @NonNull TextView tvCustomerCenter,
      @NonNull TextView tvMonthlyLimit) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.tvAvailablePrice = tvAvailablePrice;
    this.tvCustomerCenter = tvCustomerCenter;
    this.tvMonthlyLimit = tvMonthlyLimit;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargeLimitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets parent supply layout params for the root, while
    // the addView below does the attaching. parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.charge_limit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargeLimitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id to id before searching, so a break leaves the missing view's id
    // there for the message after the block. Lookups after a failed one are never run.
    missingId: {
      id = R.id.btn_confirm;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.tv_available_price;
      TextView tvAvailablePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvAvailablePrice == null) {
        break missingId;
      }

      id = R.id.tv_customer_center;
      TextView tvCustomerCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvCustomerCenter == null) {
        break missingId;
      }

      id = R.id.tv_monthly_limit;
      TextView tvMonthlyLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthlyLimit == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout. Any other root type throws
      // ClassCastException here, after all four children were found.
      return new ChargeLimitBinding((ConstraintLayout) rootView, btnConfirm, tvAvailablePrice,
          tvCustomerCenter, tvMonthlyLimit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
