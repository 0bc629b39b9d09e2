/*
 * Adapts a SearchTextWatcher to KeyEventDispatcher.Component by passing superDispatchKeyEvent
 * straight to it and returning its boolean unchanged.
 */
package app.keyevent;

import android.view.KeyEvent;

import androidx.core.view.KeyEventDispatcher;

public final class KeyEventForwarder implements KeyEventDispatcher.Component {
	public final SearchTextWatcher delegate;
	
	public KeyEventForwarder(SearchTextWatcher delegate) {
		this.delegate = delegate;
	}
	
	@Override
	public final boolean superDispatchKeyEvent(KeyEvent keyEvent) {
		return delegate.superDispatchKeyEvent(keyEvent);
	}
}
