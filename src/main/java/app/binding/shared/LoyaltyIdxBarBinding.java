/*
 * Binds the loyalty_idx_bar layout, a LinearLayout that holds five views, bar1 to bar5, so code
 * can change each bar without doing its own lookups. inflate creates the tree and passes its root
 * to bind. bind finds the bars in numeric order and throws on the first one that is absent.
 */
package app.binding.shared;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import co.elvovik.R;

import androidx.viewbinding.ViewBindings;

/**
 * View binding for loyalty_idx_bar.
 */
public final class LoyaltyIdxBarBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The bars are typed as plain View, so any view class in the layout fits, and each bar is kept
   * in its own field.
   */
  @NonNull
  public final View bar1;

  @NonNull
  public final View bar2;

  @NonNull
  public final View bar3;

  @NonNull
  public final View bar4;

  @NonNull
  public final View bar5;

  private LoyaltyIdxBarBinding(@NonNull LinearLayout rootView, @NonNull View bar1,
      @NonNull View bar2, @NonNull View bar3, @NonNull View bar4, @NonNull View bar5) {
    this.rootView = rootView;
    this.bar1 = bar1;
    this.bar2 = bar2;
    this.bar3 = bar3;
    this.bar4 = bar4;
    this.bar5 = bar5;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoyaltyIdxBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind needs; the root
    // is added to the parent afterwards only when asked. attachToParent true requires a non-null
    // parent.
    View root = inflater.inflate(R.layout.loyalty_idx_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoyaltyIdxBarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run bar1 to bar5. If bar1 to bar3 exist but bar4 does not, bar5 is never
      // searched and the error names bar4.
      id = R.id.bar1;
      View bar1 = ViewBindings.findChildViewById(rootView, id);
      if (bar1 == null) {
        break missingId;
      }

      id = R.id.bar2;
      View bar2 = ViewBindings.findChildViewById(rootView, id);
      if (bar2 == null) {
        break missingId;
      }

      id = R.id.bar3;
      View bar3 = ViewBindings.findChildViewById(rootView, id);
      if (bar3 == null) {
        break missingId;
      }

      id = R.id.bar4;
      View bar4 = ViewBindings.findChildViewById(rootView, id);
      if (bar4 == null) {
        break missingId;
      }

      id = R.id.bar5;
      View bar5 = ViewBindings.findChildViewById(rootView, id);
      if (bar5 == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new LoyaltyIdxBarBinding((LinearLayout) rootView, bar1, bar2, bar3, bar4, bar5);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
