/*
 * Empty final class; it declares no fields or methods at all.
 */
package co.elvovik.player;

public final class PlayerUtils {}
