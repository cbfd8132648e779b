/*
 * Abstract base for one optimisation setting, with an optional string key, an Int title and
 * optional Int desc and details. Subclasses may override each of them.
 */
package co.elvovik.core.model.live

abstract class OptimizeSetting(
    open val key: String? = null,
    open val title: Int,
    open val desc: Int? = null,
    open val details: Int? = null,
)
