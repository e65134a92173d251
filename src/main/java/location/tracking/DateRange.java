/*
 * Holds a start time and an end time as Calendars and answers schedule questions about them:
 * whether its ends fall in hour windows, whether the span touches a weekday range, whether it lies
 * in one calendar day, and how long it lasts. A time of 0 counts as absent. Hour and weekday
 * ranges whose start exceeds their end wrap around and are checked as two halves.
 */
package location.tracking;

import java.util.Calendar;
import java.util.Locale;

public class DateRange {
    public Calendar endDate;
    public Calendar startDate;

    public DateRange(long time1, long time2) {
        this.startDate = null;
        this.endDate = null;
        Locale locale = new Locale("fr", "FR");
        if (time1 != 0L) {
            this.startDate = Calendar.getInstance(locale);
            this.startDate.setTimeInMillis(time1);
        }
        if (time2 != 0L) {
            this.endDate = Calendar.getInstance(locale);
            this.endDate.setTimeInMillis(time2);
        }
        // If only one time is non-zero, both fields end up referencing the same Calendar instance;
        // if both are 0, both stay null.
        if (this.startDate == null) {
            this.startDate = this.endDate;
        }
        if (this.endDate == null) {
            this.endDate = this.startDate;
        }
    }

    /**
     * Returns null only when both times are 0, because any single non-zero time fills both fields.
     */
    public static DateRange createRange(long time1, long time2) {
        DateRange dateRange = new DateRange(time1, time2);
        return dateRange.startDate != null && dateRange.endDate != null ? dateRange : null;
    }

    public final boolean isLongerThanWeek() {
        // 604800000 ms is 7 × 24 × 3600 × 1000, one week; a span of exactly one week is not
        // longer.
        return this.getDuration() > 604800000L;
    }

    /**
     * Clamps both bounds to 0–24. For an ordinary window it accepts hours from startHour up to but
     * not including endHour, and endHour itself only at minute 0; for example, 8–18 accepts 18:00
     * but not 18:01. A window of 22–6 is split into 22–24 and 0–6. Both halves have start ≤ end,
     * so the recursion stops after one level.
     */
    public final boolean matchesHours(Integer hour, Integer minute, Integer startHour, Integer endHour) {
        Integer maxHour = 24;
        if (startHour > maxHour) {
            startHour = maxHour;
        }
        if (endHour > maxHour) {
            endHour = maxHour;
        }
        if (startHour < 0) {
            startHour = 0;
        }
        if (endHour < 0) {
            endHour = 0;
        }

        if (startHour <= endHour) {
            if (startHour <= hour) {
                if (hour < endHour || ((hour.equals(endHour) && minute == 0))) {
                    return true;
                }
            }
        } else {
            // A window that wraps past midnight is checked as two parts
            if (this.matchesHours(hour, minute, startHour, maxHour) || this.matchesHours(hour, minute, 0, endHour)) {
                return true;
            }
        }

        return false;
    }

    public final boolean matchesTimeWindow(Calendar calendar, Integer startHour, Integer endHour) {
        boolean result = false;
        if (calendar != null) {
            // Calendar fields 11 and 12 are HOUR_OF_DAY and MINUTE.
            Integer hour = calendar.get(11);
            Integer minute = calendar.get(12);
            return this.matchesHours(hour, minute, startHour, endHour);
        }
        return result;
    }

    public long getDuration() {
        long duration = 0;
        if (this.startDate != null && this.endDate != null) {
            duration = this.endDate.getTimeInMillis() - this.startDate.getTimeInMillis();
        }
        return duration;
    }

    public boolean isSameDay() {
        boolean result = false;
        if (this.startDate != null) {
            if (this.endDate != null) {
                // Fields 5, 2 and 1 are DAY_OF_MONTH, MONTH and YEAR, and all three must match.
                boolean isSameDay = this.startDate.get(5) == this.endDate.get(5);
                boolean isSameMonth = this.startDate.get(2) == this.endDate.get(2);
                boolean isSameYear = this.startDate.get(1) == this.endDate.get(1);
                if (isSameDay) {
                    if (isSameMonth) {
                        if (isSameYear) {
                            result = true;
                        }
                    }
                }
            }
        }

        return result;
    }

    public boolean isWithinWindow(Integer startHour, Integer endHour) {
        boolean result = this.matchesTimeWindow(this.startDate, startHour, endHour) && this.matchesTimeWindow(this.endDate, startHour, endHour);
        return result;
    }

    public boolean matchesStartEnd(Integer startFromHour, Integer startToHour, Integer endFromHour, Integer endToHour) {
        boolean result = this.matchesTimeWindow(startDate, startFromHour, startToHour) &&
                this.matchesTimeWindow(endDate, endFromHour, endToHour);
        return result;
    }

    public boolean overlapsDaysOfWeek(Integer daysStart, Integer daysEnd) {
        boolean overlapStart;
        Integer startDay;
        Integer endDay;
        int fallback = 1;
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); a missing date is treated as Sunday.
        if (startDate != null) {
            startDay = startDate.get(Calendar.DAY_OF_WEEK);
        } else {
            startDay = fallback;
        }
        if (endDate != null) {
            endDay = endDate.get(Calendar.DAY_OF_WEEK);
        } else {
            endDay = fallback;
        }
        fallback = 7;
        if (daysStart > fallback) {
            daysStart = fallback;
        }
        if (daysEnd > fallback) {
            daysEnd = fallback;
        }
        if (daysStart < 1) {
            daysStart = 1;
        }
        if (daysEnd < 1) {
            daysEnd = 1;
        }
        if (daysStart <= daysEnd) {
            // For a trace that does not wrap, the range overlaps unless it starts after endDay or
            // ends before startDay. A wrapping trace covers startDay–7 and 1–endDay, so it misses
            // only a range that lies between them; for example, Friday(6)–Monday(2) against 3–5
            // gives no overlap.
            overlapStart = !(startDay <= endDay
                    ? (daysStart > endDay || startDay > daysEnd)
                    : (daysStart > endDay && startDay > daysEnd));
        } else {
            // A range that wraps past the end of the week is checked as two parts
            overlapStart = (overlapsDaysOfWeek(daysStart, fallback) || overlapsDaysOfWeek(1, daysEnd));
        }
        // A span longer than a week covers every weekday, so it overlaps any requested range.
        return  overlapStart || isLongerThanWeek();

    }
}
