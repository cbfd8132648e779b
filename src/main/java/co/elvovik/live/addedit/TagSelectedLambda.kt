/*
 * Sets the controller's hashtag text to its title, a space, and the tag.
 */
package co.elvovik.live.addedit

class TagSelectedLambda(private val fragment: AddLiveFragment) : Function1<String, Unit> {
    override fun invoke(targetTag: String): Unit {
        val text: String = fragment.getLiveControllerOf().title + " " + targetTag
        fragment.getLiveControllerOf().setHashtagText(text)
    }
}
