/*
 * Maps numeric indexes to three server environments with string values.
 */
package co.elvovik.core.model.server

enum class ServerType(val index: Int, val value: String) {
    PROD(0, "product"),
    STAGE(1, "stage"),
    DEV(2, "develop");

    companion object {
        fun find(index: Int): ServerType {
            ServerType.values().forEach {
                if (index == it.index) {
                    return it
                }
            }
            // Unmatched indexes, such as 5 or -1, fall back to PROD.
            return PROD
        }
    }
}
