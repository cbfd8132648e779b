package co.elvovik;

import dagger.hilt.android.components.ViewWithFragmentComponent;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Widget-level base that adds nothing beyond ViewWithFragmentComponent and the marker.
 */
public abstract class WidgetInjectorBase
        implements ViewWithFragmentComponent,
        GeneratedComponent{}
