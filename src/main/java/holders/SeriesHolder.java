package holders;

import com.pritara.android.screens.meetings.MeetingBaseViewHolder;
import series.SeriesBinding;

/**
 * A day header of the scorecard adapter's upcoming meetings; a click folds the day's rows.
 */
public final class SeriesHolder extends MeetingBaseViewHolder
{
	public final SeriesBinding binding;
	
	public SeriesHolder(final SeriesBinding _binding)
	{
		super(_binding.root);
		binding = _binding;
	}
}
