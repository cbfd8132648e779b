/*
 * Wraps one recent-search keyword row from contents_search_recent_keyword_item: a root
 * ConstraintLayout, a delete ImageView and the keyword TextView, plus a SearchKeyword slot that
 * the implementing subclass fills through setKeyword. inflate forwards to inflateWithComponent
 * with the default binding component, which inflates the layout and casts the resulting binding to
 * this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.live.model.SearchKeyword;

import co.elvovik.R;

public abstract class ContentsSearchRecentKeywordItemBinding extends ViewDataBinding {

    public final ImageView ivDelete;
    /**
     * Null until setKeyword runs, because the constructor leaves it unset.
     */
    protected SearchKeyword keyword;
    public final ConstraintLayout rootLayout;
    public final TextView tvKeyword;

    /**
     * Views are stored without null checks, so the caller must supply all three.
     */
    protected ContentsSearchRecentKeywordItemBinding(Object bindingComponent, View root, int localFieldCount, ConstraintLayout rootLayout, ImageView ivDelete, TextView tvKeyword) {
        super(bindingComponent, root, localFieldCount);
        this.ivDelete = ivDelete;
        this.rootLayout = rootLayout;
        this.tvKeyword = tvKeyword;
    }

    public abstract void setKeyword(SearchKeyword keyword);

    public static ContentsSearchRecentKeywordItemBinding inflate(LayoutInflater inflater,
                                                                 ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentsSearchRecentKeywordItemBinding inflateWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only provides layout parameters; when it is true, the
        // row is added to root during inflation.
        return (ContentsSearchRecentKeywordItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.contents_search_recent_keyword_item, root, attachToRoot, component);
    }
}
