/*
 * Ban text parts filled from JSON; their setters are private, so other code can only read them.
 */
package co.elvovik.server.rx

class BanInfo {
    var content: String? = null
        private set
    var main: String? = null
        private set
    var sub: String? = null
        private set
    var detail: String? = null
        private set
}
