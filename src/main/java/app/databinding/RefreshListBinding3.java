/*
 * Abstract data binding base for a refreshable list layout with an empty state, a loading
 * indicator and back and close images. It only stores the views a subclass passes in; the empty
 * state includes another layout whose binding is held as emptyView and is also returned by
 * getIncCurrentLiveItem.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public abstract class RefreshListBinding3 extends ViewDataBinding {

    public final ConstraintLayout clEmpty;
    public final ConstraintLayout clRoot;
    /**
     * Binding of an included layout, not a view; its own views are reached through it.
     */
    public final CardShowLiveListItemBinding emptyView;
    public final ImageView ivBack;
    public final ImageView ivCloseIcon;
    public final ProgressBar progressLoading;
    public final RecyclerView rvList;
    public final SwipeRefreshLayout srlRefresh;
    public final TextView tvEmpty;

    /**
     * Views must be passed in this parameter order, which lists clRoot before clEmpty, the reverse
     * of the field order.
     */
    protected RefreshListBinding3(Object component, View root, int localFieldCount, ConstraintLayout clRoot, ConstraintLayout clEmpty, CardShowLiveListItemBinding emptyView, ImageView ivBack, ImageView ivCloseIcon, ProgressBar progressLoading, RecyclerView rvList, SwipeRefreshLayout srlRefresh, TextView tvEmpty) {
        super(component, root, localFieldCount);
        this.clRoot = clRoot;
        this.clEmpty = clEmpty;
        this.emptyView = emptyView;
        this.ivBack = ivBack;
        this.ivCloseIcon = ivCloseIcon;
        this.progressLoading = progressLoading;
        this.rvList = rvList;
        this.srlRefresh = srlRefresh;
        this.tvEmpty = tvEmpty;
    }

  // The names the live rank popup reads these views under.

  public CardShowLiveListItemBinding getIncCurrentLiveItem() {
    // Returns the same included binding as emptyView, so both names refer to one object.
    return emptyView;
  }
}
