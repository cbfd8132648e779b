/*
 * Stand-in for androidx.work.RxWorker of androidx.work:work-rxjava2, which the registry does not
 * serve (2.6.0 to 2.10.0 tried): a worker whose work is an RxJava 2 Single. WorkManager calls
 * startWork(); the Single from createWork() runs on the worker's background executor, and its
 * result (or error, as a failure) completes the future; cancelling the work disposes it.
 */
package androidx.work;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public abstract class RxWorker extends ListenableWorker {
    private volatile Disposable disposable;

    public RxWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    /** The work; runs on getBackgroundScheduler(). */
    public abstract Single<Result> createWork();

    protected Scheduler getBackgroundScheduler() {
        return Schedulers.from(getBackgroundExecutor());
    }

    @Override
    public ListenableFuture<Result> startWork() {
        return CallbackToFutureAdapter.getFuture(completer -> {
            completer.addCancellationListener(() -> {
                Disposable current = disposable;
                if (current != null) {
                    current.dispose();
                }
            }, Runnable::run);
            disposable = createWork()
                    .subscribeOn(getBackgroundScheduler())
                    .subscribe(completer::set, error -> completer.set(Result.failure()));
            return "RxWorker " + getClass().getName();
        });
    }

    @Override
    public void onStopped() {
        Disposable current = disposable;
        if (current != null) {
            current.dispose();
        }
    }
}
