/*
 * Queues incoming toast messages and hands them, one at a time and about seven seconds apart, to a
 * registered listener through a shared instance. Callers add a message with show and then call
 * scheduleDispatch on the returned instance. After a 300 ms timer, the main handler submits the
 * dispatcher to a small thread pool. The dispatcher moves pending messages into a ready queue and,
 * if no run is active, starts a single-thread scheduler that gives one message to the listener per
 * tick and shuts down once the queue is empty. clearToasts drops everything and stops the
 * scheduler.
 */
package app.toast

import android.os.CountDownTimer
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import java.util.Queue
import java.util.concurrent.BlockingQueue
import java.util.concurrent.Callable
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class ToastManager {
    private val handlerThread = HandlerThread("HandlerThread")
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Invoked on the dispatcher's scheduler thread, not on the main thread, so a listener that
     * touches views has to post to the main thread itself.
     */
    private var listener: (ToastMessage) -> Unit = {}
    private val queue = ToastDispatcher()
    /**
     * A SynchronousQueue holds no tasks, so the pool starts a thread for each submit up to five,
     * and extra idle threads end after five seconds.
     */
    private val taskQueue: BlockingQueue<Runnable> = SynchronousQueue()
    private val executor: ExecutorService =
        ThreadPoolExecutor(1, 5, 5000L, TimeUnit.MILLISECONDS, taskQueue)
    /**
     * Extra delay, after the 300 ms timer, before the dispatch is sent; it stays at 0 here.
     */
    private var delayMillis = 0L
    /**
     * True while a scheduleDispatch timer is counting, so repeated calls within those 300 ms start
     * only one dispatch.
     */
    var pending = false

    /**
     * pendingToasts collects new messages and readyToasts feeds the scheduler; every entry point
     * is synchronized on the dispatcher.
     */
    private inner class ToastDispatcher : Callable<Queue<ToastMessage>> {
        @Transient
        private val pendingToasts = mutableListOf<ToastMessage>()
        @Transient
        private val readyToasts: Queue<ToastMessage> = LinkedBlockingDeque()

        private var scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
        private var running = false

        @Synchronized
        fun enqueue(toast: ToastMessage) {
            pendingToasts.add(toast)
        }

        @Synchronized
        override fun call(): Queue<ToastMessage> {
            for (toast in pendingToasts) {
                readyToasts.offer(toast)
            }
            
            pendingToasts.clear()

            // A new scheduler is created when the last one has shut down, either because the queue
            // ran dry or because reset stopped it.
            if (!running) {
                if (scheduler.isShutdown) {
                    scheduler = Executors.newSingleThreadScheduledExecutor()
                }

                val lastTask = CountDownLatch(1)
                val command = Runnable {
                    if (Thread.currentThread().isInterrupted) return@Runnable

                    running = true
                    val toast = readyToasts.poll()
                    if (toast != null) {
                        try {
                            listener.invoke(toast)

                            readyToasts.peek()
                        } catch (e: InterruptedException) {
                            e.printStackTrace()
                            lastTask.countDown()
                        }
                    } else {
                        // An empty poll ends the run and shuts the scheduler down; the next call
                        // starts a fresh one.
                        running = false
                        scheduler.shutdownNow()
                    }
                }

                // The first message goes out at once, and each next one 7000 ms after the previous
                // run ends. This matches ToastMessage.durationMillis, so toasts don't overlap.
                scheduler.scheduleWithFixedDelay(
                    command,
                    0L,
                    7000L,
                    TimeUnit.MILLISECONDS
                )
            }

            return readyToasts
        }

        /**
         * Empties both queues and stops the scheduler, so nothing already queued is shown
         * afterwards.
         */
        @Synchronized
        fun reset() {
            running = false
            pendingToasts.clear()
            readyToasts.clear()
            scheduler.shutdownNow()
        }
    }

    /**
     * A null nickname adds nothing, and a null jsonUrl becomes an empty title. This only enqueues;
     * nothing is shown until a dispatch runs.
     */
    private fun enqueueToast(nickname: String?, jsonUrl: String?) {
        nickname?.let {
            val toast = ToastMessage().apply {
                message = it
                title = jsonUrl ?: ""
            }
            queue.enqueue(toast)
        }
    }

    init {
        handlerThread.start()
    }

    inner class ToastMessage {
        var message = ""
        var title = ""
        val durationMillis : Long= 7000L
    }

    /**
     * The shared instance is created on first use of the holder, and class loading makes that
     * creation happen once.
     */
    private object InstanceHolder {
        val toastManager = ToastManager()
    }

    companion object {
        fun clearToasts() {
            InstanceHolder.toastManager.queue.reset()
        }

        /**
         * Returns the shared instance so the caller can chain scheduleDispatch, which show does
         * not trigger by itself.
         */
        fun show(nickname: String?, jsonUrl: String?): ToastManager {
            val toastManager = InstanceHolder.toastManager

            toastManager.enqueueToast(nickname = nickname, jsonUrl = jsonUrl)

            return toastManager
        }

        fun setListener(targetListener: (ToastMessage) -> (Unit)) {
            InstanceHolder.toastManager.listener = targetListener
        }
    }

    // Wakes the shared instance's dispatch handler, which hands the queue to the executor.
    private fun sendDispatchMessage() {
        try {
            InstanceHolder.toastManager.dispatchHandler.sendMessage(Message())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * CountDownTimer must be started from a thread with a Looper, such as the main thread. For
     * example, calls at 0, 100 and 250 ms share one timer, and the dispatch fires at about 300 ms
     * plus delayMillis.
     */
    fun scheduleDispatch() {
        if (!pending) {
            object : CountDownTimer(300, 1) {
                override fun onTick(millisUntilFinished: Long) {}

                override fun onFinish() {
                    pending = false
                    InstanceHolder.toastManager.mainHandler.postDelayed(dispatchTask, InstanceHolder.toastManager.delayMillis)
                }
            }.start()
            pending = true
        }
    }

    /**
     * Runs on the main looper and only submits the dispatcher to the pool; the returned Future is
     * not kept.
     */
    private val dispatchHandler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            executor.submit(queue)
        }
    }

    val dispatchTask = Runnable { sendDispatchMessage() }
}
