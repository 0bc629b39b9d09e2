/*
 * Builds a fixed lookup table from time zone id strings to TimeZoneInfo records and exposes it
 * through the single static field timeZones. The static initializer fills a 79-slot array of
 * Kotlin Pairs, each keyed by the same string passed as the record's first argument, then hands
 * the whole array to Kotlin's mapOf in one call. Nothing here computes offsets from a calendar:
 * every value is a literal. The map is built once, when the class is initialized, so it is
 * complete before any read of timeZones returns.
 */
package app.json;

import kotlin.collections.MapsKt;
import kotlin.Pair;

/**
 * Declared abstract with no constructors or instance members, so it cannot be instantiated
 * directly and acts only as a holder for the static table.
 */
public abstract class TimeZoneTable {
    // Map of time zone id to its TimeZoneInfo
    public static final Object timeZones;

    static {
        // The array length must equal the number of slots filled below, indices 0 through 78.
        // Adding a zone means raising this size and using the next index, since a slot left
        // unfilled would reach mapOf as null.
        Pair[] pairs = new Pair[79];
        String str = "Pacific/Midway";
        // The third argument carries a full name such as "Pacific Daylight Time" and the fifth a
        // short code such as "PDT". Where a zone has neither, as here, the id string itself is
        // passed in both places.
        pairs[0] = new Pair<>(str, new TimeZoneInfo(str, -11, str, "(GMT-11:00) Midway Island, Samoa", str));
        String str2 = "Pacific/Honolulu";
        pairs[1] = new Pair<>(str2, new TimeZoneInfo(str2, -10, str2, "(GMT-10:00) Hawaii", str2));
        String str3 = "America/Juneau";
        // Entries are listed in non-decreasing offset order, from -11 at index 0 to 13 at index
        // 78. Because mapOf keeps insertion order, iterating the map yields zones in this same
        // order.
        pairs[2] = new Pair<>(str3, new TimeZoneInfo(str3, -8, "Alaskan Daylight Time", "(GMT-8:00) Alaska", "AHDT"));
        str = "America/Dawson";
        // The str locals are scratch variables reused across entries. Reassigning one after its
        // Pair is built leaves earlier entries unchanged, because that Pair and its TimeZoneInfo
        // already hold the previous string reference.
        pairs[3] = new Pair<>(str, new TimeZoneInfo(str, -7, "Pacific Daylight Time", "(GMT-7:00) Dawson, Yukon", "PDT"));
        String str4 = "America/Phoenix";
        pairs[4] = new Pair<>(str4, new TimeZoneInfo(str4, -7, "Mountain Standard Time", "(GMT-7:00) Arizona", "MST"));
        str4 = "America/Tijuana";
        pairs[5] = new Pair<>(str4, new TimeZoneInfo(str4, -7, "Pacific Daylight Time", "(GMT-7:00) Tijuana", "PDT"));
        str4 = "America/Los_Angeles";
        // The offset matches the label text, (GMT-7:00), which for this zone is the figure paired
        // with PDT. Each entry holds one fixed number, so nothing in this table changes with the
        // date.
        pairs[6] = new Pair<>(str4, new TimeZoneInfo(str4, -7, "Pacific Daylight Time", "(GMT-7:00) Pacific Time", "PDT"));
        String str5 = "America/Boise";
        pairs[7] = new Pair<>(str5, new TimeZoneInfo(str5, -6, "Mountain Daylight Time", "(GMT-6:00) Mountain Time", "MDT"));
        str5 = "America/Chihuahua";
        pairs[8] = new Pair<>(str5, new TimeZoneInfo(str5, -6, "Mountain Daylight Time", "(GMT-6:00) Chihuahua, La Paz, Mazatlan", "MDT"));
        String str6 = "America/Regina";
        pairs[9] = new Pair<>(str6, new TimeZoneInfo(str6, -6, "Central Standard Time", "(GMT-6:00) Saskatchewan", "CST"));
        str6 = "America/Belize";
        pairs[10] = new Pair<>(str6, new TimeZoneInfo(str6, -6, "Central Standard Time", "(GMT-6:00) Central America", "CST"));
        String str7 = "America/Chicago";
        pairs[11] = new Pair<>(str7, new TimeZoneInfo(str7, -5, "Central Daylight Time", "(GMT-5:00) Central Time", "CDT"));
        str7 = "America/Mexico_City";
        pairs[12] = new Pair<>(str7, new TimeZoneInfo(str7, -5, "Central Daylight Time", "(GMT-5:00) Guadalajara, Mexico City, Monterrey", "CDT"));
        String str8 = "America/Bogota";
        pairs[13] = new Pair<>(str8, new TimeZoneInfo(str8, -5, str8, "(GMT-5:00) Bogota, Lima, Quito", str8));
        str8 = "America/Detroit";
        pairs[14] = new Pair<>(str8, new TimeZoneInfo(str8, -4, "Eastern Daylight Time", "(GMT-4:00) Eastern Time", "EDT"));
        str8 = "America/Caracas";
        pairs[15] = new Pair<>(str8, new TimeZoneInfo(str8, -4, str8, "(GMT-4:00) Caracas, La Paz", str8));
        String str9 = "America/Santiago";
        pairs[16] = new Pair<>(str9, new TimeZoneInfo(str9, -3, "Chile Summer Time", "(GMT-3:00) Santiago", "CLDT"));
        String str10 = "America/Sao_Paulo";
        pairs[17] = new Pair<>(str10, new TimeZoneInfo(str10, -3, str10, "(GMT-3:00) Brasilia", str10));
        str10 = "America/Argentina/Buenos_Aires";
        pairs[18] = new Pair<>(str10, new TimeZoneInfo(str10, -3, str10, "(GMT-3:00) Buenos Aires, Georgetown", str10));
        str10 = "America/St_Johns";
        // Fractional offsets are written as doubles in hours: -2.5 means minus 2 h 30 min,
        // matching the (GMT-2:30) label. Whole-hour entries use int literals.
        pairs[19] = new Pair<>(str10, new TimeZoneInfo(str10, -2.5d, "Newfoundland Daylight Time", "(GMT-2:30) Newfoundland and Labrador", "NDT"));
        str10 = "America/Godthab";
        pairs[20] = new Pair<>(str10, new TimeZoneInfo(str10, -2, str10, "(GMT-2:00) Greenland", str10));
        str10 = "Atlantic/Cape_Verde";
        pairs[21] = new Pair<>(str10, new TimeZoneInfo(str10, -1, str10, "(GMT-1:00) Cape Verde Islands", str10));
        str10 = "Atlantic/Azores";
        pairs[22] = new Pair<>(str10, new TimeZoneInfo(str10, 0, str10, "(GMT+0:00) Azores", str10));
        str10 = "GMT";
        // The key is "GMT" although the label reads UTC. Lookups must pass the key string exactly,
        // since map keys are compared with String equality.
        pairs[23] = new Pair<>(str10, new TimeZoneInfo(str10, 0, str10, "(GMT+0:00) UTC", str10));
        str10 = "Africa/Casablanca";
        pairs[24] = new Pair<>(str10, new TimeZoneInfo(str10, 0, "Western European Time", "(GMT+0:00) Casablanca, Monrovia", "WET"));
        String str11 = "Europe/London";
        pairs[25] = new Pair<>(str11, new TimeZoneInfo(str11, 1, "British Summer Time", "(GMT+1:00) Edinburgh, London", "BST"));
        str11 = "Europe/Dublin";
        // The short code IST recurs for Dublin, Jerusalem, Calcutta and Kolkata, so it cannot
        // serve as a unique key. Only the id keys are distinct across all 79 entries.
        pairs[26] = new Pair<>(str11, new TimeZoneInfo(str11, 1, "Irish Summer Time", "(GMT+1:00) Dublin", "IST"));
        str11 = "Europe/Lisbon";
        pairs[27] = new Pair<>(str11, new TimeZoneInfo(str11, 1, "Western European Summer Time", "(GMT+1:00) Lisbon", "WEST"));
        str11 = "Atlantic/Canary";
        pairs[28] = new Pair<>(str11, new TimeZoneInfo(str11, 1, "Western European Summer Time", "(GMT+1:00) Canary Islands", "WEST"));
        str11 = "Africa/Algiers";
        pairs[29] = new Pair<>(str11, new TimeZoneInfo(str11, 1, "Central European Time", "(GMT+1:00) West Central Africa", "CET"));
        str11 = "Europe/Belgrade";
        pairs[30] = new Pair<>(str11, new TimeZoneInfo(str11, 2, "Central European Summer Time", "(GMT+2:00) Belgrade, Bratislava, Budapest, Ljubljana, Prague", "CEST"));
        str11 = "Europe/Sarajevo";
        pairs[31] = new Pair<>(str11, new TimeZoneInfo(str11, 2, "Central European Summer Time", "(GMT+2:00) Sarajevo, Skopje, Warsaw, Zagreb", "CEST"));
        str11 = "Europe/Brussels";
        pairs[32] = new Pair<>(str11, new TimeZoneInfo(str11, 2, "Central European Summer Time", "(GMT+2:00) Brussels, Copenhagen, Madrid, Paris", "CEST"));
        str11 = "Europe/Amsterdam";
        pairs[33] = new Pair<>(str11, new TimeZoneInfo(str11, 2, "Central European Summer Time", "(GMT+2:00) Amsterdam, Berlin, Bern, Rome, Stockholm, Vienna", "CEST"));
        str11 = "Africa/Cairo";
        pairs[34] = new Pair<>(str11, new TimeZoneInfo(str11, 2, "Eastern European Time", "(GMT+2:00) Cairo", "EET"));
        str11 = "Africa/Harare";
        pairs[35] = new Pair<>(str11, new TimeZoneInfo(str11, 2, str11, "(GMT+2:00) Harare, Pretoria", str11));
        str11 = "Europe/Bucharest";
        pairs[36] = new Pair<>(str11, new TimeZoneInfo(str11, 3, "Eastern European Summer Time", "(GMT+3:00) Bucharest", "EEST"));
        str11 = "Europe/Helsinki";
        pairs[37] = new Pair<>(str11, new TimeZoneInfo(str11, 3, "Eastern European Summer Time", "(GMT+3:00) Helsinki, Kiev, Riga, Sofia, Tallinn, Vilnius", "EEST"));
        str11 = "Europe/Athens";
        pairs[38] = new Pair<>(str11, new TimeZoneInfo(str11, 3, "Eastern European Summer Time", "(GMT+3:00) Athens, Istanbul, Minsk", "EEST"));
        str11 = "Asia/Jerusalem";
        pairs[39] = new Pair<>(str11, new TimeZoneInfo(str11, 3, "Israel Standard Time", "(GMT+3:00) Jerusalem", "IST"));
        str11 = "Europe/Moscow";
        pairs[40] = new Pair<>(str11, new TimeZoneInfo(str11, 3, str11, "(GMT+3:00) Moscow, St. Petersburg, Volgograd", str11));
        str11 = "Asia/Kuwait";
        pairs[41] = new Pair<>(str11, new TimeZoneInfo(str11, 3, str11, "(GMT+3:00) Kuwait, Riyadh", str11));
        str11 = "Africa/Nairobi";
        pairs[42] = new Pair<>(str11, new TimeZoneInfo(str11, 3, str11, "(GMT+3:00) Nairobi", str11));
        str11 = "Asia/Baghdad";
        pairs[43] = new Pair<>(str11, new TimeZoneInfo(str11, 3, str11, "(GMT+3:00) Baghdad", str11));
        str11 = "Asia/Dubai";
        pairs[44] = new Pair<>(str11, new TimeZoneInfo(str11, 4, str11, "(GMT+4:00) Abu Dhabi, Muscat", str11));
        str11 = "Asia/Tehran";
        pairs[45] = new Pair<>(str11, new TimeZoneInfo(str11, 4.5d, "Iran Daylight Time", "(GMT+4:30) Tehran", "IRDT"));
        str11 = "Asia/Kabul";
        pairs[46] = new Pair<>(str11, new TimeZoneInfo(str11, 4.5d, str11, "(GMT+4:30) Kabul", str11));
        str11 = "Asia/Baku";
        pairs[47] = new Pair<>(str11, new TimeZoneInfo(str11, 5, str11, "(GMT+5:00) Baku, Tbilisi, Yerevan", str11));
        str11 = "Asia/Yekaterinburg";
        pairs[48] = new Pair<>(str11, new TimeZoneInfo(str11, 5, str11, "(GMT+5:00) Ekaterinburg", str11));
        str11 = "Asia/Karachi";
        pairs[49] = new Pair<>(str11, new TimeZoneInfo(str11, 5, str11, "(GMT+5:00) Islamabad, Karachi, Tashkent", str11));
        // Asia/Calcutta and Asia/Kolkata get the same offset, label and short code, so either id
        // resolves to a record with equal content. Unlike other entries that reuse the id as the
        // full name, these two pass "IST" as the fifth argument.
        str11 = "Asia/Calcutta";
        pairs[50] = new Pair<>(str11, new TimeZoneInfo(str11, 5.5d, str11, "(GMT+5:30) Chennai, Kolkata, Mumbai, New Delhi", "IST"));
        str11 = "Asia/Kolkata";
        pairs[51] = new Pair<>(str11, new TimeZoneInfo(str11, 5.5d, str11, "(GMT+5:30) Chennai, Kolkata, Mumbai, New Delhi", "IST"));
        str11 = "Asia/Colombo";
        pairs[52] = new Pair<>(str11, new TimeZoneInfo(str11, 5.5d, str11, "(GMT+5:30) Sri Jayawardenepura", str11));
        str11 = "Asia/Kathmandu";
        // 5.75 hours is 5 h 45 min (0.75 × 60 = 45), the only quarter-hour offset in the table.
        pairs[53] = new Pair<>(str11, new TimeZoneInfo(str11, 5.75d, str11, "(GMT+5:45) Kathmandu", str11));
        str11 = "Asia/Dhaka";
        pairs[54] = new Pair<>(str11, new TimeZoneInfo(str11, 6, str11, "(GMT+6:00) Astana, Dhaka", str11));
        str11 = "Asia/Almaty";
        pairs[55] = new Pair<>(str11, new TimeZoneInfo(str11, 6, str11, "(GMT+6:00) Almaty, Novosibirsk", str11));
        str11 = "Asia/Rangoon";
        pairs[56] = new Pair<>(str11, new TimeZoneInfo(str11, 6.5d, str11, "(GMT+6:30) Yangon Rangoon", str11));
        str11 = "Asia/Bangkok";
        pairs[57] = new Pair<>(str11, new TimeZoneInfo(str11, 7, str11, "(GMT+7:00) Bangkok, Hanoi, Jakarta", str11));
        str11 = "Asia/Krasnoyarsk";
        pairs[58] = new Pair<>(str11, new TimeZoneInfo(str11, 7, str11, "(GMT+7:00) Krasnoyarsk", str11));
        str11 = "Asia/Shanghai";
        pairs[59] = new Pair<>(str11, new TimeZoneInfo(str11, 8, str11, "(GMT+8:00) Beijing, Chongqing, Hong Kong SAR, Urumqi", str11));
        str11 = "Asia/Kuala_Lumpur";
        pairs[60] = new Pair<>(str11, new TimeZoneInfo(str11, 8, str11, "(GMT+8:00) Kuala Lumpur, Singapore", str11));
        str11 = "Asia/Taipei";
        pairs[61] = new Pair<>(str11, new TimeZoneInfo(str11, 8, str11, "(GMT+8:00) Taipei", str11));
        str11 = "Australia/Perth";
        pairs[62] = new Pair<>(str11, new TimeZoneInfo(str11, 8, "Australian Western Standard Time", "(GMT+8:00) Perth", "AWST"));
        str11 = "Asia/Irkutsk";
        pairs[63] = new Pair<>(str11, new TimeZoneInfo(str11, 8, str11, "(GMT+8:00) Irkutsk, Ulaanbaatar", str11));
        str11 = "Asia/Seoul";
        pairs[64] = new Pair<>(str11, new TimeZoneInfo(str11, 9, str11, "(GMT+9:00) Seoul", str11));
        str11 = "Asia/Tokyo";
        pairs[65] = new Pair<>(str11, new TimeZoneInfo(str11, 9, str11, "(GMT+9:00) Osaka, Sapporo, Tokyo", str11));
        str11 = "Australia/Darwin";
        // Darwin and Adelaide share 9.5 and ACST, while Sydney, Brisbane and Hobart share 10 and
        // AEST. Several ids therefore map to records that differ only in their id and label.
        pairs[66] = new Pair<>(str11, new TimeZoneInfo(str11, 9.5d, "Australian Central Standard Time", "(GMT+9:30) Darwin", "ACST"));
        str11 = "Australia/Adelaide";
        pairs[67] = new Pair<>(str11, new TimeZoneInfo(str11, 9.5d, "Australian Central Standard Time", "(GMT+9:30) Adelaide", "ACST"));
        str11 = "Asia/Yakutsk";
        pairs[68] = new Pair<>(str11, new TimeZoneInfo(str11, 10, str11, "(GMT+10:00) Yakutsk", str11));
        str11 = "Australia/Sydney";
        pairs[69] = new Pair<>(str11, new TimeZoneInfo(str11, 10, "Australian Eastern Standard Time", "(GMT+10:00) Canberra, Melbourne, Sydney", "AEST"));
        str11 = "Australia/Brisbane";
        pairs[70] = new Pair<>(str11, new TimeZoneInfo(str11, 10, "Australian Eastern Standard Time", "(GMT+10:00) Brisbane", "AEST"));
        str11 = "Australia/Hobart";
        pairs[71] = new Pair<>(str11, new TimeZoneInfo(str11, 10, "Australian Eastern Standard Time", "(GMT+10:00) Hobart", "AEST"));
        str11 = "Asia/Vladivostok";
        pairs[72] = new Pair<>(str11, new TimeZoneInfo(str11, 10, str11, "(GMT+10:00) Vladivostok", str11));
        str11 = "Pacific/Guam";
        pairs[73] = new Pair<>(str11, new TimeZoneInfo(str11, 10, str11, "(GMT+10:00) Guam, Port Moresby", str11));
        str11 = "Asia/Magadan";
        pairs[74] = new Pair<>(str11, new TimeZoneInfo(str11, 11, str11, "(GMT+11:00) Magadan, Solomon Islands, New Caledonia", str11));
        str11 = "Asia/Kamchatka";
        pairs[75] = new Pair<>(str11, new TimeZoneInfo(str11, 12, str11, "(GMT+12:00) Kamchatka, Marshall Islands", str11));
        str11 = "Pacific/Fiji";
        pairs[76] = new Pair<>(str11, new TimeZoneInfo(str11, 12, str11, "(GMT+12:00) Fiji Islands", str11));
        str11 = "Pacific/Auckland";
        pairs[77] = new Pair<>(str11, new TimeZoneInfo(str11, 12, "New Zealand Standard Time", "(GMT+12:00) Auckland, Wellington", "NZST"));
        str11 = "Pacific/Tongatapu";
        // 13 is the largest offset and the -11 at Pacific/Midway the smallest, so the values span
        // 24 hours.
        pairs[78] = new Pair<>(str11, new TimeZoneInfo(str11, 13, str11, "(GMT+13:00) Nuku alofa", str11));
        // Java passes the Pair array straight to Kotlin's vararg mapOf, which builds an
        // insertion-ordered map. A repeated id would keep only its last value, so every key above
        // must stay distinct. The result is stored as Object, so readers have to cast it to Map
        // before calling get.
        timeZones = MapsKt.mapOf(pairs);
    }
}
