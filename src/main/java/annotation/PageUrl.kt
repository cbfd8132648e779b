package annotation

/**
 * Marks a parameter that takes the full address of the next page, as the server returned it,
 * rather than a path relative to the service.
 */
@Target(AnnotationTarget.VALUE_PARAMETER)
@Retention(AnnotationRetention.SOURCE)
annotation class PageUrl
