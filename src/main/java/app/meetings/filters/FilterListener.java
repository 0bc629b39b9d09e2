/*
 * Callbacks for filter edits; ItemClickListener calls onItemSelected and onOrganizerChanged, and
 * the other two report email and query text.
 */
package app.meetings.filters;

public interface FilterListener {
    void onEmailChanged(String email);

    void onItemSelected(Integer position);

    void onOrganizerChanged(String email, boolean organizer);

    void onQueryChanged(String query);
}
