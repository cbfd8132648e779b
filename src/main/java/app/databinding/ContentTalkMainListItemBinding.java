/*
 * Declares the data-binding holder for a talk list item layout: a root container, a rounded image
 * and a bottom view, plus a TalkItem variable whose binding logic lives in a subclass. Inflation
 * goes through the data binding library, which creates the concrete binding mapped to this layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;
import co.elvovik.domain.models.TalkItem;

import com.elvovik.ui.widget.imageview.RoundedImageView;

public abstract class ContentTalkMainListItemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final RoundedImageView imageView;
    public final View bottomView;
    /**
     * Backing field for the item variable; only subclasses can set or read it.
     */
    protected TalkItem mTalkItem;

    protected ContentTalkMainListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout rootLayout
        , RoundedImageView imageView
        , View bottomView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.bottomView = bottomView;
    }
    public abstract void setTalkItem(TalkItem talkItem);

    public static ContentTalkMainListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default component, which is null if none was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ContentTalkMainListItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.content_talk_main_list_item, root, attachToRoot, component);
    }
}
