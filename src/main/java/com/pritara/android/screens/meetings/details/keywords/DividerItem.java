/*
 * Row model for a section divider that carries no data of its own.
 */
package com.pritara.android.screens.meetings.details.keywords;

public final class DividerItem extends ListItem {

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any two DividerItem instances are equal, and hashCode below returns one constant, so
        // equal dividers always hash alike.
        if (!(other instanceof DividerItem)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "DividerItem(divider=true)";
    }
}
