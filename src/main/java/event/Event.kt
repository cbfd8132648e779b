package event

/**
 * A value that LiveData hands out once: [getContentIfNotHandled] gives it to the first observer
 * that asks and null after that, so a toast or a navigation does not repeat when the screen is
 * re-created. [content] and [peekContent] read it without using it up.
 */
open class Event<out T>(val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    fun peekContent(): T = content

    fun get(): T? = getContentIfNotHandled()
}
