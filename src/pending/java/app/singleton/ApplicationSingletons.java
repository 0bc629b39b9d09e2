/*
 * Creates one process-wide AppContextWrapper on first request and returns that same object
 * afterwards. The lock on INSTANCE makes concurrent first callers build it only once.
 */
package app.singleton;

import android.content.Context;

import app.context.AppContextWrapper;

public final class ApplicationSingletons {
	public static final ApplicationSingletons INSTANCE;
	public AppContextWrapper instance;
	
	static {
		ApplicationSingletons applicationSingletons = new ApplicationSingletons();
		INSTANCE = applicationSingletons;
		applicationSingletons.instance = null;
	}
	
	public static AppContextWrapper getInstance(Context context) {
		synchronized(INSTANCE) {
			if(null == INSTANCE.instance) {
				ApplicationSingletons applicationSingletons = INSTANCE;
				Context context2 = context;
				// Prefers the application context and falls back to the passed context only when
				// getApplicationContext returns null. After the first call, the context argument
				// is ignored.
				if(null != context.getApplicationContext()) {
					context2 = context.getApplicationContext();
				}
				applicationSingletons.instance = new AppContextWrapper(context2);
			}
			return INSTANCE.instance;
		}
	}
}
