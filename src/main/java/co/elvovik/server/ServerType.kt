/*
 * Lists the server environments, each with a numeric index and a short tag; find maps an index
 * back to its entry and returns PROD for any index that matches none.
 */
package co.elvovik.server

enum class ServerType(val index: Int, val tag: String) {
    PROD(0, "prod"),
    STAGE(1, "stg"),
    DEV(2, "dev");

    companion object {
        fun find(index: Int): ServerType {
            for (type in values()) {
                if (index == type.index) {
                    return type
                }
            }
            return PROD
        }
    }
}
