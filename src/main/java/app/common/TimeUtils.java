/*
 * Splits a seconds count into two zero-padded strings, minutes then seconds. Minutes are not
 * capped at 60: 125 gives "02","05" and 3725 gives "62","05".
 */
package app.common;

public class TimeUtils {
    public static String[] splitMinutesSeconds(Long secs) {
        String minutes = String.valueOf(secs / 60);
        if(secs / 60<10){
            minutes = "0"+String.valueOf(secs / 60);
        }

        String seconds = String.valueOf(secs % 3600 % 60);
        if(secs % 3600 % 60<10){
            seconds = "0"+String.valueOf(secs % 3600 % 60);
        }
        String[] arr = new String[2];
        arr[0]=minutes;
        arr[1]=seconds;
        return arr;
    }
}
