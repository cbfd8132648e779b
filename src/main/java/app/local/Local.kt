package app.local

/** The live screens name the region service Local; it is CountryManager. */
typealias Local = CountryManager
