/*
 * Contract to save a SpoonConfig and read one back, which may be null.
 */
package spoon.data.remote

import co.elvovik.core.model.common.SpoonConfig

interface SpoonConfigStore {
    fun save(config: SpoonConfig)

    fun get(): SpoonConfig?
}
