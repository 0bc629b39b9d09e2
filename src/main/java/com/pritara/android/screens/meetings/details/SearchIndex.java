/*
 * Immutable pair of ints, main and indie, with value equality: two instances holding the same
 * numbers are equal and hash alike, so they behave as one key in hash maps and sets.
 */
package com.pritara.android.screens.meetings.details;

public final class SearchIndex {
    public final int main;
    public final int indie;

    public SearchIndex(int main, int indie) {
        this.main = main;
        this.indie = indie;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        // instanceof is false for null, so equals(null) returns false.
        if (!(obj instanceof SearchIndex)) {
            return false;
        }

        SearchIndex other = (SearchIndex) obj;
        if (this.main != other.main) {
            return false;
        }

        if (this.indie != other.indie) {
            return false;
        }

        return true;
    }

    public final int hashCode() {
        // Hash is 31 * main + indie, since Integer.hashCode returns the value itself; main 2 and
        // indie 3 give 65, and large values wrap around in int arithmetic.
        int hash = Integer.hashCode(main) * 31;

        hash += Integer.hashCode(indie);

        return hash;
    }

    /**
     * Produces text such as SearchIndex(main=2, indie=3).
     */
    public final String toString() {
        int main = this.main;
        int indie = this.indie;
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("SearchIndex(main=");
        stringBuilder.append(main);
        stringBuilder.append(", indie=");
        stringBuilder.append(indie);
        stringBuilder.append(")");

        return stringBuilder.toString();
    }
}
