/*
 * Turns a millisecond timestamp or the current instant into calendar and fiscal labels: years,
 * quarters, months, week numbers, weekday names and clock fields. Every getter reads the mutable
 * dateRef through one shared formatter whose pattern is reset before each format call. Fiscal
 * results depend on fiscalMonth, a zero-based offset where 0 means January. fiscalYear() reads
 * cDate, not dateRef, so fiscal start and end years follow the instant the object was built. Some
 * calls move dateRef as a side effect (getQuarter, the set* methods), so the order of calls
 * changes later results on the same instance.
 */
package com.drararex.core.utils

import com.drararex.core.jsonparser.helper.ReportHelperFunctions
import java.time.Clock
import java.time.ZoneId
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDate
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.atStartOfDayIn
import kotlinx.datetime.isoDayNumber
import kotlinx.datetime.plus
import kotlinx.datetime.toInstant
import kotlinx.datetime.toKotlinInstant
import kotlinx.datetime.toKotlinTimeZone
import kotlinx.datetime.toLocalDateTime

class ZDBDate {
    var fiscalYearPrefix = "FY"
    var weekMode = ZDBWeekMode.ISO8601
    /**
     * Assigning this also updates weekStartDayInt through the setter, so the two values never
     * diverge.
     */
    var weekStartDay: ZDBWeekdays = ZDBWeekdays.Sunday
        set(value) {
            field = value
            weekStartDayInt = field.day
        }
    var fiscalYearFormat = ZDBFiscalYearFormat.StartYear
    var fiscalMonth = 0
    /**
     * The instant that every getter formats; it is replaced by setTimestamp and shifted by the
     * set* methods and getQuarter.
     */
    private var dateRef: Instant =
        Clock.systemUTC().instant().toKotlinInstant()
    /**
     * Fixed at construction and never reassigned here; fiscalYear() derives the fiscal year from
     * it.
     */
    private var cDate: Instant =
        Clock.systemUTC().instant().toKotlinInstant()
    private var unixTime: Double = 0.0
    /**
     * Set together with unixTime by setTimestamp; toolfullDateformat returns it as is, so it stays
     * empty until a timestamp is set.
     */
    private var originaltimestamp = ""
    private var timeZone: TimeZone = TimeZone.UTC
    private var weekStartDayInt = 0
    /**
     * Shared by all getters, each of which applies its own pattern first, so no call relies on the
     * pattern left by an earlier one.
     */
    private var formatter: CustomSimpleDateFormat = CustomSimpleDateFormat("dd-MM-yyyy")
    var useUTC = false
        set(value) {
            if (field != value) {
                field = value
                formatter.timeZone = TimeZone.UTC
            }
        }

    /**
     * Reassigning weekStartDay runs its setter to fill weekStartDayInt; useUTC is already false,
     * so its setter body does not run here.
     */
    init {
        weekStartDay = ZDBWeekdays.Sunday
        weekMode = ZDBWeekMode.ISO8601
        fiscalYearPrefix = "FY"
        useUTC = false
    }


// Counts the weeks from start to end
    private fun calculateWeeksInYear(start: LocalDate, end: LocalDate): Int {
        // Counts start itself and each later weekly step up to end inclusive: Jan 1 to Dec 31
        // gives 53 in any year, since day 364 still falls on or before Dec 31, and a start after
        // end gives 0.
        var count = 0
        var currentWeek: LocalDate = start
        while (currentWeek <= end) {
            count++
            currentWeek = currentWeek.plus(1, DateTimeUnit.WEEK)
        }
        return count
    }

fun absMonth(): String {
    // Year then two-digit month, e.g. 202103 for March 2021.
    formatter.applyPattern("yyyyMM")
    return formatter.format(dateRef)
}
//    Formats the date as short month name and year.

fun absMonthsformat(): String {
    return "${monthName(ZDBMonthFormat.ThreeCharacters)} ${getYear()}"
}
//    Formats the date as quarter and year, e.g. Q1 2021

fun absQuarterformat(): String {
    // getQuarter runs before absYearformat and shifts dateRef by the fiscal offset, so the year is
    // read from the shifted date.
    return "Q${getQuarter()} ${absYearformat()}"
}

//    Week of the calendar year, or of the fiscal year when a fiscal month is set

fun absWeek(): Int {
    if (fiscalMonth == 0) {
        return getWeekOfYear()
    } else {
        return getWeekOfFiscalYear()
    }
}

fun absWeekLong(): String {
    val year = getYear().toString()
    val yearResult = if (fiscalMonth != 0) {
        fiscalYear(fiscalYearFormat)
    } else {
        year
    }
    return "$yearResult Week${getWeekOfFiscalYear()}"
}

fun absWeekShort(): String {
    val year = getYear().toString()
    val yearResult = if (fiscalMonth != 0) {
        fiscalYear(fiscalYearFormat)
    } else {
        year
    }
    return "$yearResult W${getWeekOfFiscalYear()}"
}
//    Formats the date as week and year, e.g. W02 2021

fun absWeekformat(): String {
    // The padded string is passed on so weekYearformat can compare it with "01".
    val weeknum = adjustNumberLessThanTen(getweek())
    return "W${weeknum} ${weekYearformat(weeknum)}"
}
//    Calendar year, or the fiscal year with its prefix

fun absYearformat(): String {
    if (fiscalMonth == 0 && weekStartDay == ZDBWeekdays.Sunday) {
        return getYear().toString()
    } else if (fiscalYearFormat == ZDBFiscalYearFormat.StartYear) {
        return "$fiscalYearPrefix ${fiscalStartYear()}"
    } else if (fiscalYearFormat == ZDBFiscalYearFormat.EndYear) {
        return "$fiscalYearPrefix ${fiscalEndYear()}"
    } else if (fiscalYearFormat == ZDBFiscalYearFormat.Range) {
        var fYearEnd: String = fiscalEndYear().toString()
        // Keeps all but the first two characters of the end year, so 2022 becomes 22 and the
        // result reads "FY 2021 - 22".
        fYearEnd = fYearEnd.subSequence(2, fYearEnd.toCharArray().size).toString()
        return "$fiscalYearPrefix ${fiscalStartYear()} - $fYearEnd"
    } else {
        return ""
    }
}

fun adjustNumberLessThanTen(number: Int): String {
    // Only 1 to 9 are padded; 0 stays "0" and 12 stays "12".
    val num = if (number < 10 && number >= 1) {
        "0$number"
    } else {
        "$number"
    }
    return num
}
//Custom format

fun customFormater(formatString: String): String {
    return formater(formatString)
}

fun fiscalEndYear(): Int {
    return fiscalYear() + 1
}

fun fiscalStartYear(): Int {
    return fiscalYear()
}

fun fiscalYear(yearFormat: ZDBFiscalYearFormat): String {
    val fiscalYearStart = fiscalStartYear()
    val fiscalYearEnd = fiscalEndYear()
    // Unlike absYearformat, these forms have no space after the prefix and keep the full end year,
    // e.g. FY2021-2022.
    return when (yearFormat) {
        ZDBFiscalYearFormat.StartYear -> fiscalYearPrefix + fiscalYearStart
        ZDBFiscalYearFormat.EndYear -> fiscalYearPrefix + fiscalYearEnd
        ZDBFiscalYearFormat.Range -> fiscalYearPrefix + fiscalYearStart + "-" + fiscalYearEnd
    }
}

fun formater(format: String): String {
    formatter.applyPattern(format)
    return formatter.format(dateRef)
}

fun fullDateTimeformat(): String {
    return formater("dd MMM yyyy HH:mm:ss")
}

fun fullDateformat(): String {
    return formater("dd MMM yyyy")
}

fun getDay(): Int {
    formatter.applyPattern("dd")
    return formatter.format(dateRef)?.toIntOrNull() ?: 0
}

fun getFirstWeekOfFiscalYear(): Int {
    return getFirstWeekOfFiscalYearFor(fiscalStartYear())
}

fun getFirstWeekOfFiscalYearFor(year: Int): Int {
    // fiscalMonth is zero-based, so fiscalMonth 3 builds "2021/4/01".
    val dateString = "$year/${fiscalMonth + 1}/01"
    var simpleDateFormat = CustomSimpleDateFormat("YYYY/M/dd")
    if (TimeZone.UTC != null) {
        simpleDateFormat?.timeZone = TimeZone.UTC
    } else {
        simpleDateFormat?.timeZone = ZoneId.systemDefault().toKotlinTimeZone()
    }
    // A date that fails to parse yields week 0 rather than an exception.
    val datea = simpleDateFormat?.parse(dateString) ?: return 0
    simpleDateFormat.applyPattern("w")
    var result = simpleDateFormat.format(datea)?.toIntOrNull() ?: 0

    // Outside ISO mode, a fiscal start whose first days fall short of a full first week is counted
    // as the week after.
    if (weekMode != ZDBWeekMode.ISO8601 && !isFirstDayInFirstWeek()) {
        result += 1
    }
    return result
}

fun getHour(): String {
    formatter.applyPattern("HH")
    return formatter.format(dateRef) ?: "UNKNOWN HOUR"
}
//Shifts the date by its offset from the week start day, then by addDays more
    fun getMidDay(date: LocalDateTime, addDays: Int): Instant {
        // Worked case: with weekStartDay Monday (1) and a Wednesday date (3), dayToAdd is 2, so
        // with addDays 3 the date moves 5 days forward while keeping its time of day.
        val weekNumb0 = getStartday()
        val localDateTime = date
        // The enum name, e.g. "WEDNESDAY", maps to 1 to 7, so subtracting 1 gives Sunday 0 to
        // Saturday 6, the same scale as getStartday.
        val weekNumb = getValueOfWeek("${localDateTime.dayOfWeek}") - 1

        // The modulo with the correction below keeps dayToAdd within 0 to 6.
        var dayToAdd = if (weekNumb == weekNumb0) 0 else (weekNumb - weekNumb0) % 7
        if (dayToAdd < 0) dayToAdd += 7
        val timeOfDay = localDateTime.time

        val midDateTime1 = date.date.plus(dayToAdd, DateTimeUnit.DAY).plus(addDays, DateTimeUnit.DAY)

        return LocalDateTime(midDateTime1, timeOfDay).toInstant(timeZone)
    }

fun getMinute(): String {
    formatter.applyPattern("mm")
    return formatter.format(dateRef) ?: "UNKNOWN MINUTE"
}

fun getMonth(): Int {
    formatter.applyPattern("MM")
    return formatter.format(dateRef)?.toIntOrNull() ?: 0
}

fun getQuarter(): Int {
    // Moves dateRef to the month's position within the fiscal year, so later calls on this
    // instance read the shifted date. With fiscalMonth 3, February becomes 2 - 3 + 12 = 11, and
    // the quarter is (11 - 1) / 3 + 1 = 4.
    setMonth(if (getMonth() > fiscalMonth) getMonth() - fiscalMonth else ((getMonth() - fiscalMonth) + 12))
    return ((getMonth() - 1) / 3) + 1
}

fun getSecond(): String {
    formatter.applyPattern("ss")
    return formatter.format(dateRef) ?: "UNKNOWN SECOND"
}
//Returns the index of the week start day, Sunday being 0
    fun getStartday(): Int {
        return when (weekStartDay) {
            ZDBWeekdays.Sunday -> 0
            ZDBWeekdays.Monday -> 1
            ZDBWeekdays.Tuesday -> 2
            ZDBWeekdays.Wednesday -> 3
            ZDBWeekdays.Thursday -> 4
            ZDBWeekdays.Friday -> 5
            ZDBWeekdays.Saturday -> 6
        }
    }

fun getTimeString(timestamp: Long, tickType: String): String {
    setTimestamp(timestamp)
    // setTimestamp runs first so each branch reads the new instant; unlisted tick types return
    // "UNKNOWN".
    return when (tickType) {
        "YEAR" -> absYearformat()
        "ABSMONTH" -> absMonthsformat()
        "ABSQUARTER" -> absQuarterformat()
        "ABSWEEK" -> absWeekformat()
        "ABSDAY" -> weekdayName()
        "ABSHOUR" -> getHour()
        "ABSMINUTE" -> getMinute()
        "ABSSECOND" -> getSecond()
        "DATE" -> fullDateformat()
        "DATETIME" -> fullDateTimeformat()
        "TIMESTAMP" -> fullDateTimeformat()
        else -> {
            "UNKNOWN"
        }
    }
}

fun getValueOfWeek(value: String): Int {
    // Any other string, including lowercase names, falls back to 1, the Sunday value.
    return when (value) {
        "SUNDAY" -> 1
        "MONDAY" -> 2
        "TUESDAY" -> 3
        "WEDNESDAY" -> 4
        "THURSDAY" -> 5
        "FRIDAY" -> 6
        "SATURDAY" -> 7
        else -> 1
    }
}

fun getWeek(): Int {
    formatter.applyPattern("ww")
    return formatter.format(dateRef)?.toIntOrNull() ?: 0
}

fun getWeekOfFiscalYear(): Int {
    val firstWeek = getFirstWeekOfFiscalYear()
    val currentWeekNumb = getWeekOfYear()
    // Worked case: first fiscal week 14 and current week 20 give 20 - 14 + 1 = 7.
    if (currentWeekNumb > firstWeek) {
        return currentWeekNumb - firstWeek + 1
    } else if (firstWeek > currentWeekNumb) {
        val formatter = CustomSimpleDateFormat("YYYY/M/dd")
        // The week count comes from the current clock year, read in the new formatter's time zone,
        // not from dateRef.
        val fiscalYearLastDateYear = Clock.systemUTC().instant().toKotlinInstant().toLocalDateTime(formatter.timeZone!!).year
        val weekCountInFiscalYear = calculateWeeksInYear(
            LocalDate(
                fiscalYearLastDateYear,
                1,
                1
            ),
            LocalDate(fiscalYearLastDateYear, 12, 31)
        )
        // Since calculateWeeksInYear returns 53 for a whole year, first week 14 and current week 5
        // give 53 - 14 + 5 = 44.
        return (weekCountInFiscalYear - firstWeek) + currentWeekNumb
    }
    // Equal week numbers are the fiscal year's first week.
    return 1
}

fun getWeekOfYear(): Int {
    return when (weekMode) {
        ZDBWeekMode.ISO8601 -> getWeek()
        ZDBWeekMode.StartOnFirstDay -> {
            // Shifts the calendar week by one when the fiscal year's first day is not counted
            // inside its first week.
            if (isFirstDayInFirstWeek()) {
                getWeek()
            } else {
                getWeek() + 1
            }
        }
    }
}
//Gets year according to week mode
    fun getWeekYear(week: String): Int {
        if (weekMode == ZDBWeekMode.ISO8601) {
            // In ISO mode only week "01" reads the YYYY pattern; every other case reads yyyy.
            if (week == "01") {
                formatter.applyPattern("YYYY")
            } else {
                formatter.applyPattern("yyyy")
            }
        } else {
            formatter.applyPattern("yyyy")
        }
        return formatter.format(dateRef)?.toIntOrNull() ?: 0
    }
//Returns the weekday number of the current date
    fun getWeekday(): Int {
        // isoDayNumber runs Monday 1 to Sunday 7, so modulo 7 makes Sunday 0 and Saturday 6.
        val day = dateRef.toLocalDateTime(timeZone).date.dayOfWeek.isoDayNumber % 7
        return ReportHelperFunctions.getToInt(day)
    }

fun getYear(): Int {
    // Chooses the YYYY pattern in ISO mode and yyyy otherwise, so toolWeekformat switches weekMode
    // to get the second form.
    if (weekMode == ZDBWeekMode.ISO8601) {
        formatter.applyPattern("YYYY")
    } else {
        formatter.applyPattern("yyyy")
    }
    return formatter.format(dateRef)?.toIntOrNull() ?: 0

}
//Week number counted from the week of the fiscal year's first month
fun getweek(): Int {
    val startPoint = 3
    val fiscalNum = fiscalMonth
    // ISO mode moves the reference days forward by three days before counting; StartOnFirstDay
    // adds none.
    val startDay = if (weekMode == ZDBWeekMode.StartOnFirstDay) {
        0
    } else {
        startPoint
    }

    val midDay = getMidDay(dateRef.toLocalDateTime(timeZone), startDay)
    val refdate1 = midDay.toLocalDateTime(timeZone).date
    // Finds the first day of the fiscal year that contains the shifted date, then shifts that day
    // the same way.
    val currentDateObj = setStartMonthDateVal(midDay)
    val epoch1 = currentDateObj.toLocalDateTime(timeZone).date
    val epochNew = epoch1.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds()
    val epoch = getMidDay(currentDateObj.toLocalDateTime(timeZone), startDay).toLocalDateTime(timeZone).date
    val epochNew1 = epoch.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds()
    val curDate = refdate1.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds()
    // Rounds the fiscal start in milliseconds to the nearest whole second in either sign.
    val midValue = if (epoch.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds() % 1000 > 500) {
        ((epoch.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds() / 1000) + 1)
    } else {
        if ((epoch.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds() % 1000) < -500) {
            (epoch.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds() / 1000) - 1
        } else {
            (epoch.atStartOfDayIn(TimeZone.UTC).toEpochMilliseconds() / 1000)
        }

    }
    // 604800 is the number of seconds in a week; a date 14 days after the fiscal start gives 14 *
    // 86400 / 604800 + 1 = 3.
    var weeknum = ((curDate / 1000) - midValue) / 604800 + 1
    // A week 53, or week 54 in StartOnFirstDay mode, that lands in the fiscal start month is reset
    // to week 1.
    if ((weeknum == 53.toLong() || (weeknum == 54.toLong() && weekMode == ZDBWeekMode.StartOnFirstDay)) && ((getMonth()-1) == fiscalNum)) weeknum =
        1
    return (weeknum).toInt()
}
//Checks whether weekStartDay present on first week
    fun isFirstDayInFirstWeek(): Boolean {
        val firstDayInFiscalYear = "${fiscalStartYear()}/${fiscalMonth + 1}/01"
        val dateFormatter = CustomSimpleDateFormat("YYYY/M/dd")
        if (TimeZone.UTC != null) {
            dateFormatter.timeZone = TimeZone.UTC
        } else {
            dateFormatter.timeZone =
                ZoneId.systemDefault().toKotlinTimeZone()
        }

        // If the date does not parse, the method returns false.
        dateFormatter.parse(firstDayInFiscalYear)?.let { dataInstant ->
            val weekdayNumberForFirstDayOfFiscalYear =
                ReportHelperFunctions.getToInt(dataInstant.toLocalDateTime(TimeZone.UTC).dayOfWeek.isoDayNumber % 7)
            if (weekdayNumberForFirstDayOfFiscalYear != weekStartDay.day) {
                var dayNumberDiff = (weekdayNumberForFirstDayOfFiscalYear - weekStartDay.day)
                if (dayNumberDiff < 0) {
                    dayNumberDiff += 7
                }
                // A fiscal year starting up to three days after the chosen week start day still
                // counts as within its first week; if weekStartDay.day is 0, a Thursday start (4)
                // gives 4 and returns false.
                if (dayNumberDiff <= 3) {
                    return true
                }
            } else {
                return true
            }
        }
        return false
    }

fun monthName(format: ZDBMonthFormat= ZDBMonthFormat.Full): String {
    formatter.applyPattern(format.getValue())
    return formatter.format(dateRef)
}

fun quarterName(): String {
    return "Q${getQuarter()}"
}

fun setDay(day: Int) {
    if (getDay() == day) {
        return
    }
    val dateDiff = day - getDay()
    // Adds the signed difference in timeZone, so setDay(1) on the 15th moves back 14 days; an
    // equal day leaves dateRef untouched.
    dateRef = dateRef.plus(dateDiff, DateTimeUnit.DAY, timeZone)
}

fun setMonth(month: Int) {
    if (getMonth() == month) {
        return
    }
    val dateDiff = month - getMonth()
    dateRef = dateRef.plus(dateDiff, DateTimeUnit.MONTH, timeZone)
}

fun setStartMonthDateVal(curDate: Instant): Instant {
    var sdf = CustomSimpleDateFormat("MM")
    // A month that does not parse reads as 0, which is below any fiscal start month and moves the
    // year back one.
    var crntDateMnth: Int = sdf.format(curDate)?.toIntOrNull() ?: 0
    var crntDateYr: Int
    sdf.applyPattern("yyyy")
    crntDateYr = sdf.format(curDate)?.toIntOrNull() ?: 0

    // Worked case: with fiscalMonth 3, a February 2021 date has month 2 < 4, so the fiscal year
    // began on 1-4-2020.
    if (crntDateMnth < (fiscalMonth + 1)) {
        crntDateYr -= 1
    }
    val formatedDate = "${1}-${fiscalMonth + 1}-$crntDateYr"
    sdf = CustomSimpleDateFormat("dd-MM-yyyy")
    // If the built string does not parse, the input instant is returned unchanged.
    return sdf.parse(formatedDate) ?: curDate
}

fun setTimestamp(timestamp: Long) {
    // The timestamp is read as milliseconds since the epoch.
    dateRef = Instant.fromEpochMilliseconds(timestamp)
    originaltimestamp = timestamp.toString()
    unixTime = timestamp.toDouble()
}

fun setWeek(week: Int) {
    if (getWeek() == week) {
        return
    }
    val dateDiff = week - getWeek()
    dateRef = dateRef.plus(dateDiff, DateTimeUnit.WEEK, timeZone)
}

fun setYear(year: Int) {
    if (getYear() == year) {
        return
    }
    val dateDiff = year - getYear()
    dateRef = dateRef.plus(dateDiff, DateTimeUnit.YEAR, timeZone)
}

fun toolMonthsformat(): String {
    return "${formater("yyyy")}${adjustNumberLessThanTen(getMonth())}"
}

fun toolQuarterformat(): String {
    return "${toolYearformat()}${getQuarter()}"
}

fun toolWeekformat(): String {
    val weeknum = adjustNumberLessThanTen(getweek())
    var toolYear: String
    // Week 01 keeps the current weekMode; any other week reads the year with StartOnFirstDay, and
    // the mode is restored right after so later calls are unaffected.
    if (weeknum == "01") {
        toolYear = toolYearformat()
    } else {
        val mode = weekMode
        weekMode = ZDBWeekMode.StartOnFirstDay
        toolYear = toolYearformat()
        weekMode = mode
    }
    return toolYear + weeknum
}

fun toolYearformat(): String {
    // With a fiscal offset or a non-Sunday week start, the fiscal end year is used, e.g. 2022 for
    // a fiscal year starting in 2021.
    return if (fiscalMonth == 0 && weekStartDay == ZDBWeekdays.Sunday) {
        getYear().toString()
    } else {
        fiscalEndYear().toString()
    }
}

fun toolfullDateformat(): String {
    return originaltimestamp
}

fun weekYearformat(week: String): String {
    if (fiscalMonth == 0 && weekStartDay == ZDBWeekdays.Sunday) {
        return getWeekYear(week).toString()
    } else if (fiscalYearFormat == ZDBFiscalYearFormat.StartYear) {
        return "$fiscalYearPrefix ${fiscalStartYear()}"
    } else if (fiscalYearFormat == ZDBFiscalYearFormat.EndYear) {
        return "$fiscalYearPrefix ${fiscalEndYear()}"
    } else if (fiscalYearFormat == ZDBFiscalYearFormat.Range) {
        var fYearEnd: String = fiscalEndYear().toString()
        // Keeps only the last two digits of a four-digit end year, as in absYearformat.
        fYearEnd = fYearEnd.subSequence(2, fYearEnd.toCharArray().size).toString()
        return "$fiscalYearPrefix ${fiscalStartYear()} - $fYearEnd"
    } else {
        return ""
    }
}

fun weekdayName(format: ZDBWeekdayFormat = ZDBWeekdayFormat.Full): String {
    formatter.applyPattern(format.getValue())
    return formatter.format(dateRef) ?: "UNKNOWN DAY"
}

fun fiscalYear(): Int {
    // cDate is fixed at construction, so the fiscal year follows the build time, not the current
    // dateRef.
    val fiscalStartDate = setStartMonthDateVal(cDate)
    formatter.applyPattern("YYYY")
    return formatter.format(fiscalStartDate)?.toIntOrNull() ?: 0
}}
