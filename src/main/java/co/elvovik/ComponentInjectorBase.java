package co.elvovik;

import components.ModelLevelComponent;

import factories.ViewModelKeys;

import generated.GeneratedMarker;

/**
 * Model-level base that also exposes ViewModelKeys.KeysEntry from the same type.
 */
public abstract class ComponentInjectorBase
        implements ModelLevelComponent,
        ViewModelKeys.KeysEntry,
        GeneratedMarker{}
