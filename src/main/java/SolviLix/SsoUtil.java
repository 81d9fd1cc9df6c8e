package SolviLix;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Pattern;

/**
 * sso 내에서 공통으로 사용될 수 있는 기능을 모아둔 클래스
 * 
 */
public class SsoUtil {

    /**
     * 'Z' is a quoted literal, so the text is UTC only because the zone is set below. The format is
     * not thread-safe, so the methods that use it are synchronized.
     */
    protected static final DateFormat DATE_TIME_FORMAT = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    
    static {
        DATE_TIME_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    protected static synchronized String getDateAndTime(Date date) {
        return DATE_TIME_FORMAT.format(date);
    }

    /**
     * Adds beforeMinute minutes. A negative value moves back; for example, -5 on 10:06:30 gives
     * "2…T10:01:30Z".
     */
    protected static synchronized String getNotBeforeDateAndTime(Date date, int beforeMinute) {
        Calendar beforeCal = Calendar.getInstance();
        beforeCal.setTime(date);
        beforeCal.add(Calendar.MINUTE, beforeMinute);

        return DATE_TIME_FORMAT.format(beforeCal.getTime());
    }

    /**
     *
     * @param dateMainStr
     * @param failOverTime
     * @return true -> main server returns, false -> main server is failedover
     */
    protected static synchronized boolean timeValidate(String dateMainStr, int failOverTime) {

        try {
            Date dateMain = DATE_TIME_FORMAT.parse(dateMainStr);
            // The format/parse round trip drops milliseconds, so the comparison is at whole-second
            // precision.
            Date dateBefore = DATE_TIME_FORMAT.parse(getNotBeforeDateAndTime(new Date(), -failOverTime));

            if (!dateMain.before(dateBefore)) {
                return true;
            } else {
                return false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return true;
    }

    /* 
    A method to split strings
    * @param  str     target string
    * @param  gubun   gubun string
    * @return  String[]  parts 
     */
    public static String[] split(String str, String gubun) {
        ArrayList<String> arr = new ArrayList<>();

        int j = 0;
        for (int i = 0; i < str.length(); i++) {
            if (str.substring(i, i + 1).equals(gubun)) {
                arr.add(str.substring(j, i));
                j = i + 1;
            }
        }
        if (!"".equals(str.substring(j))) {
            arr.add(str.substring(j));
        }

        return arr.toArray(new String[arr.size()]);
    }
    
    /**
     * Both ends are inclusive. Example: min 1 and max 6 gives 1 to 6.
     */
    public static int randomRange(int min, int max) {
        return (int)(Math.random()*(max-min+1))+min;
    }

    /**
     * 포트 번호가 형식에 맞는지 확인한다.
     *
     * @param portStr 포트 번호
     * @return 숫자 & 범위 확인하여 유효할 경우 true, 무효할 경우 false 리턴
     */
    public static boolean isValidPort(String portStr) {
        try {
            // A null or non-numeric string makes parseInt throw NumberFormatException, which
            // returns false. 0 counts as valid.
            int port = Integer.parseInt(portStr);
            return (port >= 0 && port <= 65535) ? true: false;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 숫자 형식인지 확인한다.
     *
     * @param number 숫자
     * @return 숫자 형식일 경우 true, 아닐경우 false 리턴
     */
    public static boolean isNumeric(String number) {
        // An optional sign followed by digits, with no length limit. "99999999999" matches
        // although it does not fit in an int. A null argument throws.
        Pattern pattern = Pattern.compile("[+-]?\\d+");
        return pattern.matcher(number).matches();
    }
}
