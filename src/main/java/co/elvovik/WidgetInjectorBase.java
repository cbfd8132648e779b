package co.elvovik;

import components.WidgetLevelComponent;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Widget-level base that adds nothing beyond WidgetLevelComponent and the marker.
 */
public abstract class WidgetInjectorBase
        implements WidgetLevelComponent,
        GeneratedComponent{}
