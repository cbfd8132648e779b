/*
 * Stamps a LogBuilder's key-value parameters with a severity level and passes it to the single
 * Observer given at construction. Callers get a fresh builder from builder() and chain add calls
 * keyed by LogParams. Each level helper writes LEVEL and then calls notifyObserver, which delivers
 * under the tracer's lock.
 */
package com.lorsatro.sdk.sing.utils

class SingTracer(private val observer: Observer) {


	interface Observer {
		fun onTrace(logBuilder: LogBuilder)
	}

	/**
	 * Synchronized, so onTrace calls from one tracer never overlap; the observer runs while the
	 * lock is held.
	 */
	@Synchronized
	fun notifyObserver(logBuilder: LogBuilder) {
		observer.onTrace(logBuilder)
	}


	fun debug(logBuilder: LogBuilder) {
		// Overwrites any earlier LEVEL, storing DEBUG as the string "3".
		logBuilder.add(LogParams.LEVEL, DEBUG)
		notifyObserver(logBuilder)
	}

	fun info(logBuilder: LogBuilder) {
		logBuilder.add(LogParams.LEVEL, INFO)
		notifyObserver(logBuilder)
	}

	fun warn(logBuilder: LogBuilder) {
		logBuilder.add(LogParams.LEVEL, WARN)
		notifyObserver(logBuilder)
	}

	fun error(logBuilder: LogBuilder) {
		logBuilder.add(LogParams.LEVEL, ERROR)
		notifyObserver(logBuilder)
	}


	enum class LogParams(var parameter: String) {
		ERROR_CODE("error_code"),
		TYPE("type"),
		LEVEL("level"),
		DESCRIPTION("description"),

	}

	class LogBuilder {
		/**
		 * Keyed by enum, so each parameter keeps one value and a repeated add replaces the earlier
		 * one.
		 */
		val params = HashMap<LogParams, String>()

		fun add(param: LogParams, value: String): LogBuilder {
			params[param] = value
			return this
		}

		/**
		 * The order follows HashMap iteration, not insertion, and keys print as enum names. For
		 * example, {LEVEL:"4"} gives "LogBuilderLEVEL 4\n", and an empty map gives "LogBuilder".
		 */
		override fun toString(): String {
			val stringBuilder = StringBuilder()
			for ((key, value) in params) {
				stringBuilder.append(key)
					.append(" ")
					.append(value)
					.append("\n")
			}
			return "LogBuilder" + stringBuilder
		}

		fun add(param: LogParams, value: Int): LogBuilder {
			params[param] = value.toString()
			return this
		}

		fun add(param: LogParams, value: Boolean): LogBuilder {
			params[param] = value.toString()
			return this
		}
	}

	enum class Type(var type: String) {
		COMMON("Common"),
		STATE("State"),
		ROOM("Room"),
		SESSION("Session"),
		WEBSOCKET("WebSocket"),
		MESSAGE("Message"),
		SDP("SDP"),
		ICE("ICE"),
		EVENT("EVENT"),
		OP("OP"),
		DTLS("DTLS"),
		TURN("Turn"),
		PC("PC"),
		AUDIO("Audio"),
		VIDEO("Video"),
		MUTE("Mute"),
		DENOISE("Denoise"),
		GUEST("Guest"),
		DEVICE("Device"),
	}

	data class Log(
		val level: Int, val type: String, val userId: String, val userTx: String,
		val description: String, val errorCode: Int = 0
	)


	companion object {

		/**
		 * Levels rise with severity from 2 to 7; the helpers above use DEBUG through ERROR.
		 */
		@JvmField
		val VERBOSE = 0x02

		@JvmField
		val DEBUG = 0x03

		@JvmField
		val INFO = 0x04

		@JvmField
		val WARN = 0x05

		@JvmField
		val ERROR = 0x06

		@JvmField
		val ASSERT = 0x07

		@JvmStatic
		fun builder(): LogBuilder {
			return LogBuilder()
		}
	}


}
