package co.elvovik;

import components.WidgetLevelComponent;

import generated.GeneratedMarker;

/**
 * Widget-level base that adds nothing beyond WidgetLevelComponent and the marker.
 */
public abstract class WidgetInjectorBase
        implements WidgetLevelComponent,
        GeneratedMarker{}
