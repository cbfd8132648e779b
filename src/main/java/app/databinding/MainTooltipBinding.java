/*
 * Declares the typed view fields and a tooltip text variable for the fragment_main_tooltip layout,
 * and inflates that layout. Both inflate overloads end in inflateInternal, which creates the
 * binding class for the layout id; the returned object is then cast to this type. mTooltipText
 * holds the value that subclasses receive through setTooltipText.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.R;

public abstract class MainTooltipBinding extends ViewDataBinding {
    public final ConstraintLayout container;
    public final Group firstGroup;
    public final Group secondGroup;
    public final TextView titleText;
    public final TextView messageText;
    public final TextView positiveText;
    public final TextView negativeText;
    public final View dimView;
    public final View anchorView;
    protected String mTooltipText;

    /**
     * Stores each view exactly as passed; the order of the parameters is the order the subclass
     * constructor must supply them in.
     */
    protected MainTooltipBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout container, Group firstGroup, Group secondGroup, TextView titleText, TextView messageText, TextView positiveText, TextView negativeText, View dimView, View anchorView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
        this.titleText = titleText;
        this.messageText = messageText;
        this.positiveText = positiveText;
        this.negativeText = negativeText;
        this.dimView = dimView;
        this.anchorView = anchorView;
    }

    public abstract void setTooltipText(String tooltipText);

    /**
     * Delegates to the four-argument overload with whatever default component DataBindingUtil
     * currently holds.
     */
    public static MainTooltipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MainTooltipBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (MainTooltipBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_main_tooltip, root, attachToRoot, component);
    }

}
