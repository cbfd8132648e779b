/*
 * Abstract binding base that exposes a layout's ConstraintLayout root, an ImageView, a
 * RelativeLayout and a TextView as public final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ContentBinding extends ViewDataBinding {

    public final ImageView icon;

    public final RelativeLayout container;

    public final TextView label;

    protected ContentBinding(Object bindingComponent, View root, int localFieldCount
            , ConstraintLayout rootLayout
            , ImageView icon
            , RelativeLayout container
            , TextView label
    ) {
        // The superclass is set up first; the four views are then stored once from the subclass's
        // constructor call and never reassigned.
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.icon = icon;
        this.container = container;
        this.label = label;
    }

    public final ConstraintLayout rootLayout;
}
