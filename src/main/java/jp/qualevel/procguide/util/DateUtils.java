/*
 * Converts between strings and dates with SimpleDateFormat patterns, picking Japanese or English
 * patterns from the device locale or a given display language. Each call builds its own formatter,
 * so no formatter state is shared between calls. Empty or null input mostly yields null rather
 * than an exception.
 */
package jp.qualevel.procguide.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DateUtils {
    // 日付フォーマット
    public static final String DATE_FORMAT = "yyyy/MM/dd";

    public static final String DATE_FORMAT_WEEK_JA = "yyyy年M月d日（EEE）";
    public static final String DATE_FORMAT_WEEK_EN = "EEE. MMM d, yyyy";

    public static final String DATE_SHORT_FORMAT_WEEK_JA = "M/dd";
    public static final String DATE_SHORT_FORMAT_WEEK_EN = "MMM d";

    // 時刻フォーマット
    public static final String TIME_FORMAT = "HH:mm";
    public static final String TIME_FORMAT_AMPM = "h:mm a";
    // 日付・時刻フォーマット
    public static final String DATE_AND_TIME_FORMAT = "yyyy/MM/dd HH:mm";

    /**
     * ユーティリティクラス化の為、インスタンス宣言不可能にする
     */
    private DateUtils() {
    }

    /**
     * 日付マスクに従い、文字列を日付型化
     *
     * @param value       文字列
     * @param dateMaskStr マスク文字列
     * @return 日付
     */
    public static Date string2Date(String value, String dateMaskStr) {
        // Empty value or mask gives null, and parse errors below also give null, so callers cannot
        // tell the two cases apart.
        if (TextUtils.isEmpty(value) || TextUtils.isEmpty(dateMaskStr)) {
            return null;
        }

        // Locale.US keeps parsing of month and weekday names independent of the device, e.g.
        // "2020/01/05" with DATE_FORMAT parses to 5 January 2020.
        SimpleDateFormat sdf = new SimpleDateFormat(dateMaskStr, Locale.US);
        try {
            return sdf.parse(value);
        } catch (ParseException e) {
            // format errorは破棄
            return null;
        }
    }

    /**
     * 日付マスクに従い、Date型を文字列化
     *
     * @param date       日付
     * @param dateMaskStr マスク文字列
     * @return 文字列
     */
    public static String date2String(Date date, String dateMaskStr, Locale locale) {
        if (date == null) {
            return null;
        }
        // Without a locale, the one-argument constructor uses the device default locale.
        if (locale == null) {
            return new SimpleDateFormat(dateMaskStr).format(date);
        }
        return new SimpleDateFormat(dateMaskStr, locale).format(date);
    }

    /**
     * 表示言語に従って、画面日付表示のフォーマットを返す
     *
     * @param date 日付
     * @param displayLang 表示言語（nullの場合はシステムに従う）
     * @return 表示用の文字列
     */
    public static String getScreenDateByDisplayLang(Date date, String displayLang) {
        // Null defers to the device locale; any value other than "ja", such as "en" or "fr", gets
        // the English pattern.
        if(displayLang == null) {
            return getScreenDate(date);
        }
        if("ja".equals(displayLang)) {
            return date2String(date, DATE_FORMAT_WEEK_JA, Locale.JAPANESE);
        }
        return date2String(date, DATE_FORMAT_WEEK_EN, Locale.ENGLISH);
    }

    /**
     * システムに従って、画面日付表示のフォーマットを返す
     *
     * @param date 日付
     * @return 表示用の文字列
     */
    public static String getScreenDate(Date date) {
        // Only ja_JP or plain ja count as Japanese. Example: 5 January 2020 gives "2020年1月5日（日）"
        // here, and "Sun. Jan 5, 2020" in the English branch.
        if(Locale.getDefault().equals(Locale.JAPAN)
                || Locale.getDefault().equals(Locale.JAPANESE)) {
            return date2String(date, DATE_FORMAT_WEEK_JA, Locale.JAPANESE);
        }
        return date2String(date, DATE_FORMAT_WEEK_EN, Locale.ENGLISH);
    }

    /**
     * 時間文字列を区切り文字で分割する
     *
     * @param timeString 「HH:mm」の時間フォーマット
     * @param delimiter 区切りの文字列
     * @return 分割された文字列
     */
    public static String[] splitTime(String timeString, String delimiter) {
        // String.split treats the delimiter as a regular expression, so ":" splits "09:30" into
        // "09" and "30".
        if (TextUtils.isEmpty(timeString) || TextUtils.isEmpty(delimiter)) return null;
        return timeString.split(delimiter);
    }

    /**
     * Same locale rule as getScreenDate with short patterns, e.g. "1/05" in Japanese or "Jan 5" in
     * English.
     */
    public static String getShortScreenDate(Date date) {
        if (Locale.getDefault().equals(Locale.JAPAN)
                || Locale.getDefault().equals(Locale.JAPANESE)) {
            return date2String(date, DATE_SHORT_FORMAT_WEEK_JA, Locale.JAPANESE);
        }
        return date2String(date, DATE_SHORT_FORMAT_WEEK_EN, Locale.ENGLISH);
    }

    /**
     * 本日の日付を取得
     *
     * @return 表示用の文字列
     */
    public static String today() {
        // Uses the current time in the device's default time zone.
        SimpleDateFormat df = new SimpleDateFormat(DATE_FORMAT, Locale.ENGLISH);
        return df.format(Calendar.getInstance().getTime());
    }

    /**
     * ある時間と今の時刻との差異を時間単位で求めるメソッド
     *
     * @param target      比較する時間
     * @param currentHour 現在の時刻（時間単位）
     * @return 差異
     */
    public static int getNumberInHour(String target, int currentHour) {
        String[] values = splitTime(target, ":");
        // Only the hour part counts: target "14:30" with currentHour 9 gives 5, minutes ignored;
        // an hour already past, e.g. "08:00" at 9, is clamped to 0.
        int result = Integer.parseInt(values[0]) - currentHour;
        if (result < 0) return 0;
        return result;
    }

    public static String getTimeBetweenMark() {
        Locale currentLocale = Locale.getDefault();
        // Japanese locales get the wave dash character for ranges such as "10:00〜12:00"; all
        // others get a hyphen.
        if (currentLocale.equals(Locale.JAPANESE) || currentLocale.equals(Locale.JAPAN) ) {
            return "\u301c";
        } else {
            return "-";
        }
    }
}
