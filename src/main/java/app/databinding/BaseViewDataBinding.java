/*
 * Abstract ViewDataBinding subclass that adds no behavior; its constructor passes all three
 * arguments to the superclass unchanged.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class BaseViewDataBinding extends ViewDataBinding {
    protected BaseViewDataBinding(Object bindingComponent, View root, int localFieldCount){
        super(bindingComponent, root, localFieldCount);
    }
}
