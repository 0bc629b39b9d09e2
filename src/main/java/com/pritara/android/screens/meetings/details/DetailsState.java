package com.pritara.android.screens.meetings.details;

/**
 * Base class for the entries of the details screen.
 */
abstract public class DetailsState  {

    public static final int $stable = 0;

    /**
     * The no-argument constructor. The subclasses shown use the int overload.
     */
    public DetailsState() {
    }

    // Constructor used by the subclasses; the argument is ignored.
    public DetailsState(int marker) {
    }
}
