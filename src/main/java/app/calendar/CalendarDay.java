/*
 * Plain mutable holder for one calendar grid cell: year, month and day of month, plus a type flag
 * telling which month the cell belongs to.
 */
package app.calendar;

public class CalendarDay {

    public long year;
    /**
     * CalendarUtils fills this from Calendar.MONTH, so it is zero-based: January is 0 and December
     * is 11.
     */
    public long month;
    public long day;

    /**
     * Left at 0 for days of the shown month; CalendarUtils sets 1 on leading previous-month days
     * and 2 on trailing next-month days.
     */
    public int type = 0;

    public long getDay() {
        return day;
    }

    public long getMonth() {
        return month;
    }

    public int getType(){return type;}

    public long getYear() {
        return year;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public void setMonth(long month) {
        this.month = month;
    }

    public void setType(int type){ this.type = type;}

    public void setYear(long year) {
        this.year = year;
    }
}
