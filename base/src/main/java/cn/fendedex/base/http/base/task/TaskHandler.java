/*
 * Runs an OnTaskConnectionListener on a Bolts background executor and delivers the outcome to an
 * OnTaskResultListener on the UI thread. asyncTask returns the TaskCompletionSource at once, so
 * the caller can pass it to cancelTask before the work finishes. The action and params given to
 * asyncTask are passed unchanged to both listeners.
 */
package cn.fendedex.base.http.base.task;

import bolts.Continuation;
import bolts.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public class TaskHandler{

	private OnTaskConnectionListener mOnTaskConnectionListener;
	private OnTaskResultListener mOnTaskResultListener;

	public TaskHandler(OnTaskConnectionListener mOnTaskConnectionListener, OnTaskResultListener mOnTaskResultListener) {
		this.mOnTaskConnectionListener=mOnTaskConnectionListener;
		this.mOnTaskResultListener=mOnTaskResultListener;
	}

	/**
	 * If the source was already cancelled, setResult throws and the catch calls trySetError, which
	 * leaves a finished task as it is, so cancellation wins.
	 */
	public static <TResult> Task<TResult>.TaskCompletionSource callAndReturnTaskCompletionSource(final Callable<TResult> callable,
																final Executor executor) {
		final Task<TResult>.TaskCompletionSource tcs = Task.create();
		executor.execute(new Runnable() {
			@Override
			public void run() {
				try {
					tcs.setResult(callable.call());
				} catch (Exception e) {
					tcs.trySetError(e);
					e.printStackTrace();
				}
			}
		});

		return tcs;
	}

	public Task<Object>.TaskCompletionSource asyncTask(final int action, final Object... params){
		final Task<Object>.TaskCompletionSource tcs =callAndReturnTaskCompletionSource(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				// The null check runs on the background thread, so a missing listener shows up as
				// a faulted task and reaches onException.
				if(mOnTaskConnectionListener == null){
					throw new IllegalArgumentException("mOnTaskConnectionListener can not be null.");
				}
				return mOnTaskConnectionListener.onConnection(action, params);
			}
		}, Task.BACKGROUND_EXECUTOR);


		// The continuation runs on the UI thread after any outcome; an exception thrown here only
		// faults the continuation task, which nothing observes.
		tcs.getTask().continueWith(new Continuation<Object, Object>() {
			@Override
			public Object then(Task<Object> task) throws Exception {
				if(mOnTaskResultListener == null){
					throw new IllegalArgumentException("mOnTaskResultListener can not be null.");
				}

				// cancelled tasks report nothing
				if (!task.isCancelled()) {
					if (task.isFaulted()) {
						mOnTaskResultListener.onException(action,task.getError(),params);
					} else {
						// Exceptions thrown by onProcessData are printed and swallowed, whereas
						// exceptions from onException propagate.
						try {
							mOnTaskResultListener.onProcessData(action, task.getResult(),params);
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				return null;
			}
		}, Task.UI_THREAD_EXECUTOR);

		return tcs;
	}

	/**
	 * Returns true only if the task had not already completed. After a cancel neither callback
	 * runs, but the background work keeps going.
	 */
	public boolean cancelTask(Task<Object>.TaskCompletionSource task){
		if(task != null)
		return task.trySetCancelled();
		else
			return false;
	}
}
