/*
 * Posts a runnable on a Handler after a configurable delay. Each schedule call first clears the
 * handler's queue, so only the latest runnable remains pending.
 */
package net.syrovel;

import android.os.Handler;

public class DelayedRunner {
	public Handler handler = new Handler();
	public long delayMillis;

	public DelayedRunner(long delayMillis) {
		this.delayMillis = delayMillis;
	}

	public void setDelayMillis(long delayMillis) {
		this.delayMillis = delayMillis;
	}

	public void schedule(Runnable runnable) {
		// cancel anything still pending before posting again
		handler.removeCallbacksAndMessages(null);

		// Uses the delay in effect at call time; setDelayMillis does not affect runnables already
		// posted.
		handler.postDelayed(runnable, delayMillis);
	}
}
