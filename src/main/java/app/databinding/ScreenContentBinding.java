/*
 * Abstract holder for the views of a scrolling screen with four lists. Subclasses pass the
 * resolved views to the constructor, which stores them in public final fields, and four getters
 * expose some of them under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScreenContentBinding extends ViewDataBinding {
    public final Button actionButton;

    public final LinearLayout container;

    public final NestedScrollView scrollView;

    public final RecyclerView firstList;

    public final RecyclerView secondList;

    public final RecyclerView thirdList;

    public final RecyclerView fourthList;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView footerView;

    public final View divider;

    /**
     * localFieldCount goes straight to ViewDataBinding; every view argument is stored as given,
     * with no null check.
     */
    protected ScreenContentBinding(Object bindingComponent, View root, int localFieldCount,
            Button actionButton, LinearLayout container, NestedScrollView scrollView,
            RecyclerView firstList, RecyclerView secondList, RecyclerView thirdList, RecyclerView fourthList,
            TextView titleView, TextView subtitleView, TextView footerView, View divider) {
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.container = container;
        this.scrollView = scrollView;
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.divider = divider;
    }

  // The names the live filter sheet reads these views under.

  public RecyclerView getRvCountrySelector() {
    // Returns firstList itself, so both names refer to the same RecyclerView.
    return firstList;
  }

  public View getVDivider() {
    return divider;
  }

  public TextView getTvCountrySelectTitle() {
    // Maps to subtitleView, not titleView.
    return subtitleView;
  }

  /**
   * Same scroll view as the public scrollView field.
   */
  public NestedScrollView getNsContainer() {
    return scrollView;
  }
}
