/*
 * Enumerates the analytics providers that the app names as enum constants.
 */
package analytics

enum class AnalyticsProvider {
    AMPLITUDE, APPSFLYER, BRAZE, FIREBASE
}
