/*
 * Builds the cells of a month grid whose weeks run Monday to Sunday. buildMonthDays joins three
 * lists: trailing days of the previous month that fill the first week, every day of the given
 * month, and leading days of the next month that finish the last week. The result is therefore a
 * whole number of weeks. Each helper works on a clone of the caller's Calendar, reads month and
 * year from it, and sizes months with getDaysInMonth. Cells are tagged type 0, 1 or 2 for current,
 * previous and next month.
 */
package app.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class CalendarUtils {

    /**
     * The order of addAll gives the grid order. For a 31-day month whose 1st is a Wednesday this
     * yields 2 previous days, then 31 current days, then 2 next days, for 35 cells.
     */
    public static List<CalendarDay> buildMonthDays(Calendar date) {

        List<CalendarDay> lastMonthDay = getPreviousMonthDays(date);
        List<CalendarDay> currentDay = getCurrentMonthDays(date);
        List<CalendarDay> nextDay = getNextMonthDays(date);

        List<CalendarDay> all = new ArrayList<>();
        all.addAll(lastMonthDay);
        all.addAll(currentDay);
        all.addAll(nextDay);
        return all;
    }



/**
 * 获取当前月信息
 */

    public static List<CalendarDay> getCurrentMonthDays(Calendar date) {

        List<CalendarDay> calendarMonthDayList = new ArrayList<>();

        // The clone keeps the caller's Calendar unchanged. Only its month and year are used, so
        // the day it points at does not matter.
        Calendar tempCalendar =  (Calendar) date.clone();

        int currentMonth = tempCalendar.get(Calendar.MONTH);
        int currentYear = tempCalendar.get(Calendar.YEAR);


        int monthOfDay = getDaysInMonth(currentMonth,currentYear);
        for(int i = 0; i < monthOfDay; i++) {
            CalendarDay calendarDay = new CalendarDay();
            calendarDay.setYear(currentYear);
            calendarDay.setMonth(currentMonth);
            // Days are numbered 1 to n and keep the default type 0.
            calendarDay.setDay(i+1);
            calendarMonthDayList.add(calendarDay);
        }

        return  calendarMonthDayList;


    }
    /**
     * month must be a Calendar month constant from 0 to 11. Any other value throws
     * IllegalArgumentException.
     */
    public static int getDaysInMonth(int month, int year) {

        switch (month) {
            case Calendar.JANUARY:
            case Calendar.MARCH:
            case Calendar.MAY:
            case Calendar.JULY:
            case Calendar.AUGUST:
            case Calendar.OCTOBER:
            case Calendar.DECEMBER:
                return 31;
            case Calendar.APRIL:
            case Calendar.JUNE:
            case Calendar.SEPTEMBER:
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.FEBRUARY:
                // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400. So 2024
                // and 2000 give 29, and 1900 gives 28.
                return (year % 4 == 0 && year % 100 != 0) || (year % 400 == 0) ? 29 : 28;
            default:
                throw new IllegalArgumentException("Invalid Month");
        }
    }

/**
 * 获取上个月的信息
 */
    public static List<CalendarDay> getPreviousMonthDays(Calendar date) {

        List<CalendarDay> calendarMonthDayList = new ArrayList<>();

        // The clone takes the set and add calls below, so the caller's Calendar is not moved.
        Calendar tempCalendar =  (Calendar) date.clone();

        /* 本月1号是星期几，决定日历第一行要显示上个月的几天（每周从周一开始）
           */

            tempCalendar.set(Calendar.DAY_OF_MONTH, 1);

        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday. Here it is read for the 1st of the
        // month.
        int lastWeekDay = tempCalendar.get(Calendar.DAY_OF_WEEK);

   /*   lastWeekDay --> 当前月，1号，星期几
      1号是周一时不显示上个月的日期，是周日时显示6天
   */
        int[] dayNum;
        // Leading cells count the days from Monday up to the 1st. A Tuesday (3) gives 3-2=1 day, a
        // Saturday (7) gives 5, and Sunday is special-cased to 6 because it ends a Monday-first
        // week. The array is used only for its length.
        if(lastWeekDay == Calendar.MONDAY) {
            return calendarMonthDayList;
        }else if(lastWeekDay == Calendar.SUNDAY) {
            dayNum = new int[6];
        }else{
            dayNum = new int[lastWeekDay-2];
        }

        // Stepping back from the 1st always lands in the previous month. January rolls back to
        // December of the previous year.
        tempCalendar.add(Calendar.MONTH, -1);

        int currentMonth = tempCalendar.get(Calendar.MONTH);
        int currentYear = tempCalendar.get(Calendar.YEAR);

        int dayOfLastMonth = getDaysInMonth(currentMonth,currentYear);
       /*
        dayOfLastMonth 上个月对应的天数，取上个月的最后几天
        */
        for(int i = 0; i<dayNum.length; i++) {

            CalendarDay calendarDay = new CalendarDay();
            calendarDay.setYear(currentYear);
            calendarDay.setMonth(currentMonth);
            // Counts back from the previous month's last day in ascending order. With 30 days and
            // 3 cells, i=0,1,2 gives 28, 29, 30.
            calendarDay.setDay(dayOfLastMonth-(dayNum.length-1-i));
            calendarDay.setType(1);
            calendarMonthDayList.add(calendarDay);
        }

        return  calendarMonthDayList;

    }

    /**
     * 获取下个月需要显示的日期
     * 从本月最后一天补齐到周日，本月最后一天是周日时不显示
     */
    public static List<CalendarDay> getNextMonthDays(Calendar date) {

        List<CalendarDay> calendarMonthDayList = new ArrayList<>();

        Calendar tempCalendar =  (Calendar) date.clone();

        /* 获取本月最后一天是星期几
         */




        tempCalendar.set(Calendar.DAY_OF_MONTH, getDaysInMonth(tempCalendar.get(Calendar.MONTH), tempCalendar.get(Calendar.YEAR)));
        // The calendar now sits on the last day of the month, so this is the weekday that ends the
        // final row.
        int lastWeekDay = tempCalendar.get(Calendar.DAY_OF_WEEK);

        /*  1 2 3 4 5 6 7
           日 一 二 三 四 五 六
           */




        tempCalendar.add(Calendar.MONTH, 1);
        // add pins the day of month to the new month's length, so the 31st plus one month still
        // lands inside the next month. December rolls over to January of the next year.
        int currentMonth = tempCalendar.get(Calendar.MONTH);
        int currentYear = tempCalendar.get(Calendar.YEAR);

        int[] dayNum;
        if(lastWeekDay == Calendar.SUNDAY) {
            return calendarMonthDayList;
        }else{
            // Fills through Sunday: 8 minus the weekday. A Monday (2) ending gives 6 cells and a
            // Saturday (7) gives 1, each numbered from 1.
            dayNum = new int[7 - lastWeekDay + 1];
        }

        for(int i = 0; i < dayNum.length; i++) {

            CalendarDay calendarDay = new CalendarDay();
            calendarDay.setYear(currentYear);
            calendarDay.setMonth(currentMonth);
            calendarDay.setDay(i+1);
            calendarDay.setType(2);
            calendarMonthDayList.add(calendarDay);
        }

        return  calendarMonthDayList;
    }


    /**
     * week is a DAY_OF_WEEK value from 1 for Sunday to 7. It maps to index week-1 of the Chinese
     * weekday names, and values outside 1 to 7 throw ArrayIndexOutOfBoundsException.
     */
    public static String getWeekName(int week) {

        String[] weekends = {"星期日","星期一","星期二","星期三","星期四","星期五","星期六"};

        return weekends[week-1];

    }


}
