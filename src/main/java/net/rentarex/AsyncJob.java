/*
 * Abstract named job that runs work and reports through a Handler.
 */
package net.rentarex;

import android.os.Handler;

public abstract class AsyncJob {
	public abstract String getName();
	public abstract void execute(Handler callback);
}
