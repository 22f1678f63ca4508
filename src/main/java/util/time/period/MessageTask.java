package util.time.period;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An ISO-8601 period such as P3D, P1W, P1M or P1Y, counted in days (a month is 30 days, a year
 * 365).
 */
public class MessageTask {

    public static final Pattern PERIOD = Pattern.compile("P(?:(\\d+)Y)?(?:(\\d+)M)?(?:(\\d+)W)?(?:(\\d+)D)?");

    public final int days;

    public MessageTask(int days) {
        this.days = days;
    }

    /**
     * A null text throws NullPointerException from the matcher.
     */
    public static MessageTask parse(String text) {
        Matcher m = PERIOD.matcher(text);
        // Every group is optional, so a bare "P" would match and give 0 days. It is rejected here.
        // Time parts such as "PT1H" and lowercase letters fail the match.
        if (text.equals("P") || !m.matches()) {
            throw new IllegalArgumentException("Not a period: " + text);
        }
        // P1Y2M3W4D gives 365 + 60 + 21 + 4 = 450. A number too long for int throws
        // NumberFormatException, and a sum past int range wraps.
        return new MessageTask(number(m.group(1)) * 365 + number(m.group(2)) * 30
                + number(m.group(3)) * 7 + number(m.group(4)));
    }

    public static int number(String group) {
        return group == null ? 0 : Integer.parseInt(group);
    }

    public int getDays() {
        return days;
    }
}
