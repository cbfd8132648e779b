package co.elvovik

/**
 * Marker interface.
 */
interface Marker<out T> {}
