/*
 * Abstract data binding base for the contents_search_related_keyword_item layout that exposes its
 * single TextView and creates instances through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public abstract class KeywordBindingBase extends ViewDataBinding {

    public final TextView textView;

    protected KeywordBindingBase(Object _bindingComponent, View _root, int _localFieldCount, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    public static KeywordBindingBase inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component registered with DataBindingUtil.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static KeywordBindingBase inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attachment, so the returned binding's root is unattached
        // and gets no parent layout params.
        return ViewDataBinding.inflateInternal(inflater, R.layout.contents_search_related_keyword_item, null, false, component);
    }
}
