/*
 * Declares the abstract data-binding class for fragment_my_subscribers. It has nine final view
 * fields set by the constructor, a primitive boolean variable mRefreshing, and inflate helpers
 * that ask the data binding library for the concrete binding of that layout. Unlike a boxed
 * variable, mRefreshing cannot be null and starts as false.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentMySubscribersBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layout;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final androidx.constraintlayout.widget.Group group;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.TextView countText;

    // variables
    protected boolean mRefreshing;

    /**
     * localFieldCount is passed on to ViewDataBinding unchanged; the views are stored exactly as
     * passed, with no lookups or null checks here.
     */
    protected FragmentMySubscribersBinding(@NonNull java.lang.Object bindingComponent, @NonNull android.view.View root, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout layout
        , android.view.View divider
        , androidx.constraintlayout.widget.Group group
        , android.widget.ImageView imageView
        , android.widget.ProgressBar progressBar
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , android.widget.TextView titleText
        , android.widget.TextView countText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.layout = layout;
        this.divider = divider;
        this.group = group;
        this.imageView = imageView;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.titleText = titleText;
        this.countText = countText;
    }

    /**
     * Takes a primitive, so a caller holding a Boolean must unbox it, and a null Boolean throws
     * NullPointerException at the call site.
     */
    public abstract void setRefreshing(boolean Refreshing);

    @NonNull
    public static FragmentMySubscribersBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses DataBindingUtil.getDefaultComponent, which returns whatever component was set
        // globally, or null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentMySubscribersBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        // The cast requires the binding created for this layout to extend
        // FragmentMySubscribersBinding; otherwise it throws ClassCastException.
        return (FragmentMySubscribersBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.elvovik.R.layout.fragment_my_subscribers, root, attachToRoot, bindingComponent);
    }
}
