/*
 * Contract that reports a day count and a minimum number of days.
 */
package app.settings2;

public interface DayRange {
    int getDayCount();

    long getMinDays();
}
