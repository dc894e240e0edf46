/*
 * Pins DateUtils parsing and formatting to fixed results for one Friday, 2026/12/18 09:30, parsed
 * once for each test instance. Tests switch the default Locale to reach the locale-dependent
 * branches, and restoreLocale puts back the locale captured at construction so that later tests
 * are unaffected.
 */
package jp.qualevel.procguide.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class DateUtilsTest {
    private final Locale savedLocale = Locale.getDefault();
    private final Date friday = DateUtils.string2Date("2026/12/18 09:30", DateUtils.DATE_AND_TIME_FORMAT);

    @After
    public void restoreLocale() {
        Locale.setDefault(savedLocale);
    }

    @Test
    public void convertsByMaskAndLocale() {
        assertEquals("Fri 9:30 AM", DateUtils.date2String(friday, "EEE " + DateUtils.TIME_FORMAT_AMPM, Locale.ENGLISH));
        // string2Date returns null instead of throwing, both for empty text and for text that does
        // not match the mask.
        assertNull(DateUtils.string2Date("", DateUtils.DATE_FORMAT));
        assertNull(DateUtils.string2Date("Dec 18", DateUtils.DATE_FORMAT));
        Locale.setDefault(Locale.JAPAN);
        assertEquals("金", DateUtils.date2String(friday, "EEE", null));
    }

    @Test
    public void screenDatesFollowDisplayLangOrSystemLocale() {
        String ja = "2026年12月18日（金）";
        String en = "Fri. Dec 18, 2026";
        assertEquals(ja, DateUtils.getScreenDateByDisplayLang(friday, "ja"));
        // A display language other than "ja", here "fr", falls back to the English form.
        assertEquals(en, DateUtils.getScreenDateByDisplayLang(friday, "fr"));
        Locale.setDefault(Locale.JAPAN);
        // With a null display language, the default locale decides, here Japanese.
        assertEquals(ja, DateUtils.getScreenDateByDisplayLang(friday, null));
        assertEquals("12/18", DateUtils.getShortScreenDate(friday));
        assertEquals("\u301c", DateUtils.getTimeBetweenMark());
        Locale.setDefault(Locale.US);
        assertEquals(en, DateUtils.getScreenDate(friday));
        assertEquals("Dec 18", DateUtils.getShortScreenDate(friday));
        assertEquals("-", DateUtils.getTimeBetweenMark());
    }

    @Test
    public void todayAndHoursUntilTime() {
        Calendar now = Calendar.getInstance();
        assertEquals(String.format(Locale.US, "%tY/%<tm/%<td", now), DateUtils.today());
        // From hour 13 to 15:30 gives 15 − 13 = 2, and hour 16, already past it, gives 0.
        assertEquals(2, DateUtils.getNumberInHour("15:30", 13));
        assertEquals(0, DateUtils.getNumberInHour("15:30", 16));
    }
}
