/*
 * Tells the adapter a row was added at the end of its items list, whatever type is given.
 */
package com.pritara.android.screens.meetings;

public final class ScrollToLastRunnable implements Runnable
{
	public final MeetingPresenter adapter;
	public final int                      type;
	
	public ScrollToLastRunnable(final MeetingPresenter _adapter, final int _type)
	{
		adapter = _adapter;
		type = _type;
	}
	
	@Override
	public void run()
	{
		switch(type)
		{
			case 0: {
				{
					// Skips empty lists, where the last index would be -1; with 3 items it
					// notifies position 2.
					if(adapter.items.size() > 0)
						adapter.notifyItemInserted(adapter.items.size() - 1);
					break;
				}
			}
			default: {
				{
					if(adapter.items.size() > 0)
						adapter.notifyItemInserted(adapter.items.size() - 1);
					break;
				}
			}
		}
	}
}
