/*
 * Declares the typed binding for fragment_add_cast as an abstract ViewDataBinding: the constructor
 * stores the child views it is given, and the two variables, a boolean flag and an
 * AddCastViewModel, are set through abstract setters that a subclass implements. The static
 * inflate methods go through ViewDataBinding.inflateInternal, which creates the concrete binding
 * for the layout and returns it cast to this type. Both always inflate with no parent and without
 * attaching, so the returned hierarchy starts detached.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import co.elvovik.cast.addedit.AddCastViewModel;
import co.elvovik.view.EqualizerView;
import co.elvovik.view.SpoonTagView;

import com.elvovik.ui.widget.imageview.RoundedImageView;

public abstract class FragmentAddCastBinding extends ViewDataBinding {
    /**
     * Current value of the boolean variable; protected so the implementing subclass can read it
     * when it binds.
     */
    protected boolean mEnabled;
    /**
     * The bound view model, or null until setViewModel is called; held for the implementing
     * subclass.
     */
    protected AddCastViewModel mViewModel;
    public final ImageView imageView1;
    public final TextView textView1;
    public final ImageButton imageButton1;
    public final ImageView imageView2;
    public final ImageButton imageButton2;
    public final ImageButton imageButton3;
    public final ImageView imageView3;
    public final ImageButton imageButton4;
    public final EqualizerView equalizerView;
    public final EditText editText;
    public final Group group1;
    public final Group group2;
    public final Group group3;
    public final Group group4;
    public final Group group5;
    public final Group group6;
    public final ImageView imageView4;
    public final ImageView imageView5;
    public final ImageView imageView6;
    public final ImageView imageView7;
    public final RoundedImageView roundedImageView;
    public final ProgressBar progressBar;
    public final Toolbar toolbar;
    public final TextView textView2;
    public final TextView textView3;
    public final TextView textView4;
    public final TextView textView5;
    public final TextView textView6;
    public final TextView textView7;
    public final TextView textView8;
    public final TextView textView9;
    public final TextView textView10;
    public final View dividerView;
    public final SpoonTagView spoonTagView;

    /**
     * Protected: only a subclass builds this, passing every view already found; localFieldCount
     * goes to ViewDataBinding, which uses it to size its tracking of observable fields.
     */
    protected FragmentAddCastBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView imageView1, TextView textView1, ImageButton imageButton1, ImageView imageView2,
            ImageButton imageButton2, ImageButton imageButton3, ImageView imageView3, ImageButton imageButton4,
            EqualizerView equalizerView, EditText editText, Group group1, Group group2, Group group3,
            Group group4, Group group5, Group group6, ImageView imageView4, ImageView imageView5,
            ImageView imageView6, ImageView imageView7, RoundedImageView roundedImageView,
            ProgressBar progressBar, Toolbar toolbar, TextView textView2, TextView textView3,
            TextView textView4, TextView textView5, TextView textView6, TextView textView7,
            TextView textView8, TextView textView9, TextView textView10, View dividerView,
            SpoonTagView spoonTagView) {
        super(bindingComponent, root, localFieldCount);
        this.imageView1 = imageView1;
        this.textView1 = textView1;
        this.imageButton1 = imageButton1;
        this.imageView2 = imageView2;
        this.imageButton2 = imageButton2;
        this.imageButton3 = imageButton3;
        this.imageView3 = imageView3;
        this.imageButton4 = imageButton4;
        this.equalizerView = equalizerView;
        this.editText = editText;
        this.group1 = group1;
        this.group2 = group2;
        this.group3 = group3;
        this.group4 = group4;
        this.group5 = group5;
        this.group6 = group6;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.roundedImageView = roundedImageView;
        this.progressBar = progressBar;
        this.toolbar = toolbar;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView7 = textView7;
        this.textView8 = textView8;
        this.textView9 = textView9;
        this.textView10 = textView10;
        this.dividerView = dividerView;
        this.spoonTagView = spoonTagView;
    }

    /**
     * Inflates the layout with the default binding component.
     */
    public static FragmentAddCastBinding inflate(LayoutInflater inflater) {
        // Uses the app-wide default component from DataBindingUtil, which may be null if none was
        // set.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with the given binding component, without a parent.
     */
    @Deprecated
    public static FragmentAddCastBinding inflateWithComponent(LayoutInflater inflater,
            Object component) {
        // Passes a null parent and false, so no layout params come from a parent; the cast holds
        // because inflateInternal builds the binding declared for this layout.
        return (FragmentAddCastBinding) ViewDataBinding.inflateInternal(inflater,
                co.elvovik.R.layout.fragment_add_cast, null, false, component);
    }

    /**
     * Implemented by the subclass; the rules for storing the value and rebinding live there.
     */
    public abstract void setBindingFlag(boolean bindingFlag);

    /**
     * Implemented by the subclass, which stores the model and schedules a rebind; passing null is
     * a subclass concern.
     */
    public abstract void setViewModel(AddCastViewModel viewModel);
}
