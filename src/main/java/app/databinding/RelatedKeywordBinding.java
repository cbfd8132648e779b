/*
 * Abstract data binding base that holds one keyword text view and a protected RelatedKeyword slot
 * for subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import co.elvovik.core.model.search.RelatedKeyword;

public abstract class RelatedKeywordBinding extends ViewDataBinding {
    public final TextView keywordText;
    protected RelatedKeyword mRelatedKeyword;

    /**
     * _localFieldCount is passed through to ViewDataBinding, which sizes its observable-field
     * tracking with it.
     */
    protected RelatedKeywordBinding(Object _bindingComponent, View _root, int _localFieldCount
                                    , TextView keywordText
                                    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.keywordText = keywordText;
    }
}
