/*
 * Runs doInBackground on a new thread, between onPreExecute on the caller's thread and
 * onPostExecute posted through a Handler created with the object, so the object must be built on a
 * thread that has a Looper; cancel goes through the shared Rein.
 */
package com.torvevo.xuyong.cisutils;

import android.os.Handler;

public abstract class MyAsyncTask {
	private static int id;
	public Rein rein = new Rein();
	private Handler handler = new Handler();

	public MyAsyncTask execute() {
		onPreExecute();
		new Thread("MyAsyncTask #" + id) {
			@Override
			public void run() {
				final Object result = doInBackground();
				handler.post(new Runnable() {
					@Override
					public void run() {
						onPostExecute(result);
					}
				});
			}
		}.start();
		id++;
		return this;
	}

	protected void onProgressUpdate() {
	}

	protected void onPostExecute(Object result) {
	}

	protected void onPreExecute() {
	}

	protected abstract Object doInBackground();

	protected void onCancelled() {

	}

	public void cancel() {
		rein.stop();
	}

	public boolean isCancelled() {
		return rein.isCancelled();
	}
}
