// Stand-in for the BASIC-for-Android runtime's DateTime keyword: ticks are milliseconds since the epoch
// (System.currentTimeMillis); formats and the time zone are process-wide and settable.
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTime {
    public static final long TicksPerSecond = 1000L, TicksPerMinute = 60000L, TicksPerHour = 3600000L, TicksPerDay = 86400000L;
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * Nothing in this stub changes the zone, so it stays the device default for the whole process;
     * the runtime's DateTime, unlike this stub, has SetTimeZone to change it.
     */
    private static TimeZone zone = TimeZone.getDefault();

    public static long getNow() { return System.currentTimeMillis(); }
    public static String getDateFormat() { return dateFormat.toPattern(); }
    public static void setDateFormat(String pattern) { dateFormat = format(pattern); }
    public static String getTimeFormat() { return timeFormat.toPattern(); }
    public static void setTimeFormat(String pattern) { timeFormat = format(pattern); }
    private static SimpleDateFormat format(String pattern) {
        SimpleDateFormat f = new SimpleDateFormat(pattern);
        f.setTimeZone(zone);
        return f;
    }
    public static String Date(long ticks) { return dateFormat.format(new Date(ticks)); }
    public static String Time(long ticks) { return timeFormat.format(new Date(ticks)); }
    public static long DateParse(String date) { return parse(dateFormat, date); }
    public static long TimeParse(String time) {
        // The time of day on today's date, as the runtime does.
        Calendar now = calendar(getNow());
        Calendar t = calendar(parse(timeFormat, time));
        t.set(now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
        return t.getTimeInMillis();
    }
    public static long DateTimeParse(String date, String time) {
        Calendar d = calendar(parse(dateFormat, date));
        Calendar t = calendar(parse(timeFormat, time));
        d.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
        d.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
        d.set(Calendar.SECOND, t.get(Calendar.SECOND));
        d.set(Calendar.MILLISECOND, t.get(Calendar.MILLISECOND));
        return d.getTimeInMillis();
    }
    private static long parse(SimpleDateFormat f, String s) {
        try {
            return f.parse(s).getTime();
        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }
    private static Calendar calendar(long ticks) {
        Calendar c = Calendar.getInstance(zone);
        c.setTimeInMillis(ticks);
        return c;
    }
    public static long Add(long ticks, int years, int months, int days) {
        Calendar c = calendar(ticks);
        c.add(Calendar.YEAR, years);
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }
    public static int GetYear(long ticks) { return calendar(ticks).get(Calendar.YEAR); }
    public static int GetMonth(long ticks) { return calendar(ticks).get(Calendar.MONTH) + 1; }
    public static int GetDayOfMonth(long ticks) { return calendar(ticks).get(Calendar.DAY_OF_MONTH); }
    /** 1 = Sunday ... 7 = Saturday. */
    public static int GetDayOfWeek(long ticks) { return calendar(ticks).get(Calendar.DAY_OF_WEEK); }
    public static int GetHour(long ticks) { return calendar(ticks).get(Calendar.HOUR_OF_DAY); }
    public static int GetMinute(long ticks) { return calendar(ticks).get(Calendar.MINUTE); }
    public static int GetSecond(long ticks) { return calendar(ticks).get(Calendar.SECOND); }
    /** Offset of the time zone from UTC in hours, now and at ticks. */
    public static double getTimeZoneOffset() { return GetTimeZoneOffsetAt(getNow()); }
    public static double GetTimeZoneOffsetAt(long ticks) { return zone.getOffset(ticks) / (double) TicksPerHour; }
}
