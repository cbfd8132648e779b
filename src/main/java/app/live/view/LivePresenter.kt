/*
 * Adds no members to Lifecycle; LiveBusPresenter implements its create and destroy.
 */
package app.live.view

import core.coroutine.Lifecycle

interface LivePresenter : Lifecycle
