package co.elvovik;

import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import dagger.hilt.internal.GeneratedComponent;

/**
 * Model-level base that also exposes HiltViewModelFactory.ViewModelFactoriesEntryPoint from the same type.
 */
public abstract class ComponentInjectorBase
        implements ViewModelComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        GeneratedComponent{}
