/*
 * Abstract data-binding base that holds references to a root layout, two images, four text views
 * and one further view, all passed in by a subclass constructor. It also holds a nullable Integer
 * that subclasses may bind.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class BaseDataBinding extends ViewDataBinding {
    @Nullable
    public final ConstraintLayout rootLayout;
    /**
     * Not assigned here, so it stays null until a subclass sets it.
     */
    @Nullable
    protected Integer boxedValue;

    @NonNull
    public final ImageView primaryImage;

    @NonNull
    public final ImageView secondaryImage;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView tertiaryText;

    @NonNull
    public final TextView quaternaryText;

    @NonNull
    public final View primaryView;

    /**
     * primaryView comes first in the argument list although it is declared last among the fields,
     * so subclasses must keep this order.
     */
    protected BaseDataBinding(Object bindingComponent, View root, int localFieldCount, @NonNull View primaryView, @Nullable ConstraintLayout rootLayout, @Nullable ImageView primaryImage,
                              @Nullable ImageView secondaryImage, @Nullable TextView primaryText, @Nullable TextView secondaryText, @Nullable TextView tertiaryText, @Nullable TextView quaternaryText) {
        super(bindingComponent, root, localFieldCount);

        this.primaryView = primaryView;
        this.rootLayout = rootLayout;
        this.primaryImage = primaryImage;
        this.secondaryImage = secondaryImage;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.quaternaryText = quaternaryText;
    }

}
