/*
 * Declares the abstract data-binding class for fragment_search_after_tag. It holds a RecyclerView,
 * a SwipeRefreshLayout and the nested ContentBinding of an included layout, plus a nullable
 * Boolean variable whose setter is left to a subclass.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class FragmentSearchAfterTagBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView list;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh;
    /**
     * The included layout arrives as its own binding object, so its views are reached through
     * tagView rather than as fields of this class.
     */
    @NonNull
    public final app.databinding.ContentBinding tagView;

    // variables
    @Nullable
    protected java.lang.Boolean mEnabled;

    protected FragmentSearchAfterTagBinding(@NonNull java.lang.Object bindingComponent, @NonNull android.view.View root, int localFieldCount
        , androidx.recyclerview.widget.RecyclerView list
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefresh
        , app.databinding.ContentBinding tagView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.list = list;
        this.swipeRefresh = swipeRefresh;
        this.tagView = tagView;
    }

    public abstract void setEnabled(@Nullable java.lang.Boolean Enabled);

    @NonNull
    public static FragmentSearchAfterTagBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default binding component, which may be
        // null.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static FragmentSearchAfterTagBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable java.lang.Object bindingComponent) {
        // The cast requires the binding made for this layout to extend this class; otherwise it
        // throws ClassCastException.
        return (FragmentSearchAfterTagBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, co.elvovik.R.layout.fragment_search_after_tag, root, attachToRoot, bindingComponent);
    }
}
