/*
 * Holds typed references to every view of the fragment_choice_taste layout, so a subclass can fill
 * them and screens can reach them without lookups. inflate supplies the default binding component
 * and hands off to inflateWithComponent, which asks the data binding runtime to inflate the layout
 * and casts the result to this type. A second set of getters returns some of the same views under
 * other names, so one view can be read through two names.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import co.elvovik.R;

public abstract class ChoiceTasteBinding extends ViewDataBinding {

    public final Button btnApply;
    public final ConstraintLayout clContent;
    public final ConstraintLayout clHeader;
    public final ImageView ivClose;
    public final LinearLayout llContainer;
    public final NestedScrollView nsContainer;
    public final ProgressBar progressLoading;
    public final RecyclerView rvTasteFirst;
    public final RecyclerView rvTasteSecond;
    public final RecyclerView rvTasteThird;
    public final TextView tvCount;
    public final TextView tvDescription;
    public final TextView tvHint;
    public final TextView tvSkip;
    public final TextView tvStep;
    public final TextView tvSubtitle;
    public final TextView tvTitle;

    @Deprecated
    public static ChoiceTasteBinding inflateWithComponent(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, Object component) {
        // The cast holds only because the runtime returns the binding created for this layout,
        // which is a subclass of this class.
        return (ChoiceTasteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_choice_taste, viewGroup, attachToParent, component);
    }

    /**
     * A subclass must pass the views in this parameter order, which differs from the field order:
     * clHeader comes before clContent, and the three lists come before nsContainer. Swapping two
     * views of the same type still compiles but wires the wrong view to a field.
     */
    protected ChoiceTasteBinding(Object component, View root, int localFieldCount, Button button, ConstraintLayout clHeader, ConstraintLayout clContent, ImageView ivClose, LinearLayout llContainer, ProgressBar progressLoading, RecyclerView rvTasteFirst, RecyclerView rvTasteSecond, RecyclerView rvTasteThird, NestedScrollView nsContainer, TextView tvTitle, TextView tvDescription, TextView tvSubtitle, TextView tvStep, TextView tvCount, TextView tvHint, TextView tvSkip) {
        super(component, root, localFieldCount);
        this.btnApply = button;
        this.clHeader = clHeader;
        this.clContent = clContent;
        this.ivClose = ivClose;
        this.llContainer = llContainer;
        this.progressLoading = progressLoading;
        this.rvTasteFirst = rvTasteFirst;
        this.rvTasteSecond = rvTasteSecond;
        this.rvTasteThird = rvTasteThird;
        this.nsContainer = nsContainer;
        this.tvTitle = tvTitle;
        this.tvDescription = tvDescription;
        this.tvSubtitle = tvSubtitle;
        this.tvStep = tvStep;
        this.tvCount = tvCount;
        this.tvHint = tvHint;
        this.tvSkip = tvSkip;
    }

    public static ChoiceTasteBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        // The default component is whatever was set through DataBindingUtil.setDefaultComponent
        // and may be null, in which case the runtime inflates without one.
        return inflateWithComponent(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

  // The names the taste screen reads these views under.

  public RecyclerView getRvCategory() {
    // getRvCategory, getRvAge and getRvGender return rvTasteFirst, rvTasteSecond and rvTasteThird,
    // so code using either name gets the same RecyclerView instance.
    return rvTasteFirst;
  }

  public RecyclerView getRvAge() {
    return rvTasteSecond;
  }

  public RecyclerView getRvGender() {
    return rvTasteThird;
  }

  public ProgressBar getProgLoading() {
    return progressLoading;
  }

  /**
   * The remaining aliases map as follows: the category title is clHeader, the age title is
   * tvSubtitle, the gender title is tvHint and the empty state is clContent.
   */
  public ConstraintLayout getClCategoryTitle() {
    return clHeader;
  }

  public TextView getTvAgeTitle() {
    return tvSubtitle;
  }

  public TextView getTvGenderTitle() {
    return tvHint;
  }

  public ConstraintLayout getClEmpty() {
    return clContent;
  }
}
