/*
 * Extends AdapterTask with a mutable timestamp; the int goes to the superclass.
 */
package app.sqlite.state;

import app.worker.AdapterTask;

public final class SqliteCursorState extends AdapterTask {
	public long timestamp;
	
	public SqliteCursorState(int i) {
		super(i);
	}
}
