/*
 * List row carrying loading and network flags plus a message, with equality over all three.
 */
package com.pritara.android.screens.meetings;

public final class StateItem extends ListItem
{
	public final boolean loading;
	public final boolean network;
	public final String  message;
	
	public StateItem(final boolean _loading, final boolean _network, final String _message)
	{
		loading = _loading;
		network = _network;
		message = _message;
	}
	
	@Override
	public boolean equals(final Object o)
	{
		// Message must be non-null, or equals and hashCode throw NullPointerException.
		return this == o || o instanceof StateItem &&
			loading == ((StateItem)o).loading &&
			network == ((StateItem)o).network &&
			message.equals(((StateItem)o).message);
	}
	
	@Override
	public int hashCode()
		{ return 31 * (31 * Boolean.hashCode(loading) + Boolean.hashCode(network)) + message.hashCode(); }
	
	@Override
	public String toString()
		{ return "StateItem(loading=" + loading + ", network=" + network + ", message=" + message + ')'; }
}
