package co.elvovik.live.addedit

/** The spoon amount of the running live, kept while the DJ's screen shows it. */
object SpoonCountHolder {
    var spoonAmount: Int = 0
        private set

    fun updateSpoonAmount(amount: Int) {
        spoonAmount = amount
    }
}
