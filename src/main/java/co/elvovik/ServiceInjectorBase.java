/*
 * Joins the three service injector interfaces with Hilt's ServiceComponent and the
 * GeneratedComponent marker in one abstract type with no methods of its own.
 */
package co.elvovik;

import co.elvovik.live.service.SingBroadcastServiceComponent;
import co.elvovik.live.service.SoriBroadcastServiceComponent;
import co.elvovik.player.SpoonPlayServiceInjector;

import dagger.hilt.android.components.ServiceComponent;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ServiceInjectorBase
        implements SingBroadcastServiceComponent,
        SoriBroadcastServiceComponent,
        SpoonPlayServiceInjector,
        ServiceComponent,
        GeneratedComponent{}
