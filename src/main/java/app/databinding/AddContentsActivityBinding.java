/*
 * Binds the add-contents activity layout and exposes its TabLayout and ViewPager2 as final fields,
 * so callers can link tabs to pages. A subclass supplies the views through the protected
 * constructor, and callers get an instance through inflate.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import co.elvovik.R;

import com.google.android.material.tabs.TabLayout;

public abstract class AddContentsActivityBinding extends ViewDataBinding {

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    protected AddContentsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TabLayout tabLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static AddContentsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static AddContentsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates activity_add_contents with no parent and attachToRoot false, so the returned
        // root carries no layout params from a container. component may be null.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_contents, null, false, component);
    }
}
