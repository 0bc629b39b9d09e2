package app.json

/**
 * One zone of [TimeZoneTable]: its id, a fixed offset in hours, its name and abbreviation (the id
 * again where the zone has none) and the label shown for it, such as "(GMT-10:00) Hawaii".
 */
data class TimeZoneInfo(
    val id: String,
    val offset: Double,
    val name: String,
    val displayName: String,
    val abbreviation: String
)
