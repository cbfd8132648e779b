package co.elvovik.store.model

/** The listener's spoons as the live screen shows them; a negative count is not known yet. */
data class SpoonWallet(val spoonCount: Int)
