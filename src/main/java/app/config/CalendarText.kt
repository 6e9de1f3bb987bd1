/*
 * Turns a java.util.Calendar into text chosen by a short pattern key. Some keys give fixed digit
 * layouts; others fill placeholders such as _y, _M, _d, _h, _m, _s and _w inside string resources.
 * The month, day and weekday name arrays are read from resources once, on first use of the
 * companion, and feed the keys starting with "l". The helpers build a calendar from the current
 * time, epoch milliseconds or an int day written as yyyyMMdd, then call format with a fixed key.
 */
package app.config

import io.jalnevik.simulateio.R
import io.jalnevik.simulateio.base.App

import java.util.Calendar
import java.util.Locale

class CalendarText {

    companion object {

        /**
         * Loaded through App.instance when the companion is first touched, so the application
         * instance must exist by then. format indexes this by the 1-based month, so entries 1 to
         * 12 are read and entry 0 is not.
         */
        @JvmField
        var monthNames: Array<String> = App.instance.resources.getStringArray(R.array.month_text)

        /**
         * format indexes this by day of month, 1 to 31.
         */
        @JvmField
        var monthDayNames: Array<String> = App.instance.resources.getStringArray(R.array.month_day_text)

        /**
         * format indexes this by Calendar.DAY_OF_WEEK, which runs from 1 (Sunday) to 7 (Saturday),
         * so entry 0 is not read.
         */
        @JvmField
        var weekdayNames: Array<String> = App.instance.resources.getStringArray(R.array.weekday_text)


        // Formats the calendar by a pattern key; unknown or null keys give "-1"
        fun format(calendar: Calendar, pattern: String?): String {
            // Every field is read here, before the week keys move the calendar, so all other keys
            // reflect the date as it was passed in.
            val yy = calendar[Calendar.YEAR].toString()
            // Calendar months are 0-based: March is stored as 2, giving MM 3 and MMss "03".
            val MM = calendar[Calendar.MONTH] + 1
            val MMss = MM.toString().padStart(2, '0')
            val dd = calendar[Calendar.DAY_OF_MONTH]
            val ddss = dd.toString().padStart(2, '0')
            // Number of days in the calendar's month, padded. February 2024 gives "29" and April
            // gives "30"; the "99" keys use it.
            val last = calendar.getActualMaximum(Calendar.DAY_OF_MONTH).toString().padStart(2, '0')
            val hh = calendar[Calendar.HOUR_OF_DAY]
            val hhss = hh.toString().padStart(2, '0')
            val mm = calendar[Calendar.MINUTE]
            val mmss = mm.toString().padStart(2, '0')
            val ss = calendar[Calendar.SECOND]
            val ssss = ss.toString().padStart(2, '0')
            val week = calendar[Calendar.DAY_OF_WEEK]
            val tm = calendar.timeInMillis
            // Every template is loaded on each call, whatever key is asked. A null resource
            // becomes empty, and replacing inside an empty template yields an empty result.
            val locale_ym = AppConfig.companion.getResourceString(R.string.locale_ym) ?: ""
            val locale_md = AppConfig.companion.getResourceString(R.string.locale_md) ?: ""
            val locale_m = AppConfig.companion.getResourceString(R.string.locale_m) ?: ""
            val locale_w = AppConfig.companion.getResourceString(R.string.locale_w) ?: ""
            val locale_mdw = AppConfig.companion.getResourceString(R.string.locale_mdw) ?: ""
            val locale_ymd = AppConfig.companion.getResourceString(R.string.locale_ymd) ?: ""
            val locale_ymdw = AppConfig.companion.getResourceString(R.string.locale_ymdw) ?: ""
            val global_md = AppConfig.companion.getResourceString(R.string.global_md) ?: ""
            val global_ym = AppConfig.companion.getResourceString(R.string.global_ym) ?: ""
            val global_ymd = AppConfig.companion.getResourceString(R.string.global_ymd) ?: ""
            val global_ymd_tm = AppConfig.companion.getResourceString(R.string.global_ymd_tm) ?: ""
            val global_ymd_tms = AppConfig.companion.getResourceString(R.string.global_ymd_tms) ?: ""
            val global_tm = AppConfig.companion.getResourceString(R.string.global_tm) ?: ""
            val global_tms = AppConfig.companion.getResourceString(R.string.global_tms) ?: ""
            // Keys starting with "g" fill placeholders with digits, and the "gs" variants leave
            // month and day unpadded. Keys starting with "l" use the name arrays. replace is
            // case-sensitive, so _M (month) and _m (minute) stay distinct. For 2024-03-05
            // 09:07:02, "yyyyMMdd" gives 20240305, "MM99" gives 0331, "tms" gives 090702 and "tyy"
            // gives 113.
            return when (pattern) {
                "yyyy" -> yy
                "y" -> yy
                "yy" -> yy.substring(2)
                // Year counted from 1911
                "tyy" -> (yy.toInt() - 1911).toString()
                "MM" -> MMss
                "M" -> MM.toString()
                "99" -> last
                "dd" -> ddss
                "d" -> dd.toString()
                "w" -> week.toString()
                "timeMillis" -> tm.toString()
                "yyyyMM" -> "$yy$MMss"
                "yyyyMM01" -> "$yy${MMss}01"
                "yyyyMM99" -> "$yy$MMss$last"
                "yyyy0101" -> "${yy}0101"
                "yyyy1231" -> "${yy}1231"
                "yyyyMMdd" -> "$yy$MMss$ddss"
                "yyyyMMw1" -> {
                    // Moves the calendar to the first day of its week
                    calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
                    // This key changes the caller's calendar. For Wednesday 2024-05-15, with
                    // Sunday as the first day of the week, the calendar becomes 2024-05-12 and the
                    // result is 20240512.
                    calendar[Calendar.YEAR].toString() +
                            (calendar[Calendar.MONTH] + 1).toString().padStart(2, '0') +
                            calendar[Calendar.DAY_OF_MONTH].toString().padStart(2, '0')
                }
                "yyyyMMw9" -> {
                    // Moves the calendar to the last day of its week
                    calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
                    // add rolls into the next month or year as needed, so the week starting
                    // 2024-04-28 gives 20240504.
                    calendar.add(Calendar.DAY_OF_MONTH, 6)
                    calendar[Calendar.YEAR].toString() +
                            (calendar[Calendar.MONTH] + 1).toString().padStart(2, '0') +
                            calendar[Calendar.DAY_OF_MONTH].toString().padStart(2, '0')
                }
                "MM01" -> "${MMss}01"
                "MM99" -> "$MMss$last"
                "MMdd" -> "$MMss$ddss"
                "tm" -> "$hhss$mmss"
                "tms" -> "$hhss$mmss$ssss"
                "gyM" -> global_ym
                    .replace("_y", yy)
                    .replace("_M", MMss)
                "gsyM" -> global_ym
                    .replace("_y", yy)
                    .replace("_M", MM.toString())
                "lyM" -> locale_ym
                    .replace("_y", yy)
                    .replace("_M", monthNames[MM])
                "gMd" -> global_md
                    .replace("_M", MMss)
                    .replace("_d", ddss)
                "lMd" -> locale_md
                    .replace("_M", monthNames[MM])
                    .replace("_d", monthDayNames[dd])
                "gyMd" -> global_ymd
                    .replace("_y", yy)
                    .replace("_M", MMss)
                    .replace("_d", ddss)
                "lyMd" -> locale_ymd
                    .replace("_y", yy)
                    .replace("_M", monthNames[MM])
                    .replace("_d", monthDayNames[dd])
                "gsMd" -> global_md
                    .replace("_M", MM.toString())
                    .replace("_d", dd.toString())
                "lMdw" -> locale_mdw
                    .replace("_M", monthNames[MM])
                    .replace("_d", monthDayNames[dd])
                    .replace("_w", weekdayNames[week])
                "gsyMd" -> global_ymd
                    .replace("_y", yy)
                    .replace("_M", MM.toString())
                    .replace("_d", dd.toString())
                "lyMdw" -> locale_ymdw
                    .replace("_y", yy)
                    .replace("_M", monthNames[MM])
                    .replace("_d", monthDayNames[dd])
                    .replace("_w", weekdayNames[week])
                "gtm" -> global_tm
                    .replace("_h", hhss)
                    .replace("_m", mmss)
                "gtms" -> global_tms
                    .replace("_h", hhss)
                    .replace("_m", mmss)
                    .replace("_s", ssss)
                "gsyMdtm" -> global_ymd_tm
                    .replace("_y", yy)
                    .replace("_M", MM.toString())
                    .replace("_d", dd.toString())
                    .replace("_h", hhss)
                    .replace("_m", mmss)
                "gyMdtm" -> global_ymd_tm
                    .replace("_y", yy)
                    .replace("_M", MMss)
                    .replace("_d", ddss)
                    .replace("_h", hhss)
                    .replace("_m", mmss)
                "gyMdtms" -> global_ymd_tms
                    .replace("_y", yy)
                    .replace("_M", MMss)
                    .replace("_d", ddss)
                    .replace("_h", hhss)
                    .replace("_m", mmss)
                    .replace("_s", ssss)
                "gsyMdtms" -> global_ymd_tms
                    .replace("_y", yy)
                    .replace("_M", MM.toString())
                    .replace("_d", dd.toString())
                    .replace("_h", hhss)
                    .replace("_m", mmss)
                    .replace("_s", ssss)
                "lM" -> locale_m
                    .replace("_M", monthNames[MM])
                "lw" -> locale_w
                    .replace("_w", weekdayNames[week])
                else -> "-1"
            }
        }

        /**
         * Formats with key "timeMillis" and parses the text back, which equals the calendar's
         * timeInMillis.
         */
        fun nowMillis(): Long {
            return Calendar.getInstance(Locale.getDefault()).run {
                format(this, "timeMillis").toLong()
            }
        }

        /**
         * Uses the default time zone and template global_ymd_tms. Month and day are unpadded,
         * while hour, minute and second are padded.
         */
        fun formatMillis(millis: Long): String {
            return Calendar.getInstance(Locale.getDefault()).run {
                timeInMillis = millis
                format(this, "gsyMdtms")
            }
        }

        /**
         * Fills global_ymd with unpadded parts: 20240305 puts 2024, 3 and 5 into _y, _M and _d.
         */
        fun formatDay(day: Int): String {
            return format(calendarOf(day), "gsyMd")
        }

        /**
         * Gives year and month as one int: 20240305 gives 202403. A day outside the accepted range
         * gives 199912, taken from the fallback date.
         */
        fun monthKey(day: Int): Int {
            return format(calendarOf(day), "yyyyMM").toInt()
        }

        // Parses a yyyyMMdd day; values outside 2000-2099 give 1999-12-31
        fun calendarOf(day: Int): Calendar {
            // Only year, month and day are set, so the time of day stays at the moment of the
            // call. Month 11 is December because Calendar months are 0-based.
            return Calendar.getInstance(Locale.getDefault()).apply {
                set(1999, 11, 31)
                day.toString().toIntOrNull()?.let {
                    // The check compares the whole number, so any value from 20000101 to 20991231
                    // passes. 20240305 then splits into year 2024, month "03" set as index 2, and
                    // day 5.
                    if (it in 20000101 .. 20991231) {
                        val yyyy = day.toString().take(4).toInt()
                        val mm = day.toString().substring(4, 6)
                        val dd = day.toString().takeLast(2).toInt()
                        set(yyyy, mm.toInt() - 1, dd)
                    }
                }
            }
        }

    }

}
