package holders;

import com.pritara.android.screens.meetings.MeetingBaseViewHolder;
import views.MeetingRowBinding;

/**
 * One upcoming meeting row of the scorecard adapter's meeting list; the join label's click reads
 * its binding back.
 */
public final class MeetingRowHolder extends MeetingBaseViewHolder
{
	public final MeetingRowBinding binding;
	
	public MeetingRowHolder(final MeetingRowBinding _binding)
	{
		super(_binding.root);
		binding = _binding;
	}
}
