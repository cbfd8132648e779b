package rx

import io.reactivex.Scheduler

/**
 * The schedulers that presenters and use cases subscribe and observe on: [io] for work off the
 * main thread, [main] for results on the Android main thread. Injected, so tests can hand in others.
 */
interface RxSchedulers {

    fun io(): Scheduler

    fun main(): Scheduler

    fun computation(): Scheduler

    fun newThread(): Scheduler

    val io: Scheduler get() = io()

    val main: Scheduler get() = main()

    val ui: Scheduler get() = main()

    fun ui(): Scheduler = main()

    fun mainThread(): Scheduler = main()

    fun ioScheduler(): Scheduler = io()

    fun mainScheduler(): Scheduler = main()

    val ioScheduler: Scheduler get() = io()

    val mainScheduler: Scheduler get() = main()

    fun network(): Scheduler = io()

    fun subscribeScheduler(): Scheduler = io()

    fun observeScheduler(): Scheduler = main()

    companion object {
        @JvmField
        val DEFAULT: RxSchedulers = DefaultRxSchedulers()
    }
}
