package holders;

import com.pritara.android.screens.meetings.MeetingBaseViewHolder;
import views.RetryBinding;

/**
 * The "view more" row at the end of the scorecard adapter's upcoming meetings.
 */
public final class RetryHolder extends MeetingBaseViewHolder
{
	public final RetryBinding binding;
	
	public RetryHolder(final RetryBinding _binding)
	{
		super(_binding.root);
		binding = _binding;
	}
}
