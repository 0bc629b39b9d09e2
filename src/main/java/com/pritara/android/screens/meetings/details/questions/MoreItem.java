/*
 * List entry tied to a speaker, with a mutable more flag that starts true and takes part in
 * equality, hashing and the text form.
 */
package com.pritara.android.screens.meetings.details.questions;

public final class MoreItem extends ListItem {
    public final String speaker;
    /**
     * Mutable, so changing it while the item sits in a hash-based collection changes its hash
     * code.
     */
    public boolean more;

    public MoreItem(String speaker) {
        this.speaker = speaker;
        this.more = true;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        } else if (!(object instanceof MoreItem)) {
            return false;
        }
        MoreItem item = (MoreItem) object;
        return this.speaker.equals(item.speaker) && this.more == item.more;
    }

    @Override
    public final int hashCode() {
        // For speaker hash h with more true, the result is (h*31 + 1231)*31 + 1231, where 1231 is
        // Boolean.hashCode(true) for the constant visible value.
        return Boolean.hashCode(this.more) + (this.speaker.hashCode() * 31 + Boolean.hashCode(true)) * 31;
    }

    @Override
    public final String toString() {
        String speaker = this.speaker;
        boolean visible = true;
        boolean more = this.more;
        StringBuilder sb = new StringBuilder();
        sb.append("MoreItem(speaker=");
        sb.append(speaker);
        sb.append(", visible=");
        sb.append(visible);
        sb.append(", more=");
        sb.append(more);
        sb.append(")");
        return sb.toString();
    }
}
