/*
 * Pairs a numeric error code with a description, which the one-argument constructor fills in from
 * the ErrorCodes lookup.
 */
package com.lorsatro.sdk.common.error

class Error(var errorCode: Int, var errorDescription: String) {
  constructor(errorCode: Int) : this(errorCode, ErrorCodes.getErrorDescription(errorCode))

  override fun toString(): String {
    return ("""
            error code                : $errorCode
            description               : $errorDescription
            """).trimIndent()
  }
}
