package region;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.util.DateTimeUtilsKt;
import java.time.LocalDate;
import org.junit.Test;

/** Issue 22: the age rule that the under-14 and under-13 gates rest on. */
public class AgeRuleTest {
  private static String bornYearsAgo(int years, int moreDays) {
    return LocalDate.now().minusYears(years).minusDays(moreDays).toString();
  }

  @Test
  public void underAgeAndAdultAgree() {
    // a 36-year-old is not under 14; a 10-year-old is
    assertFalse(DateTimeUtilsKt.isUnderAge("1990-01-01", 14));
    assertTrue(DateTimeUtilsKt.isAdult("1990-01-01", 14));
    assertTrue(DateTimeUtilsKt.isUnderAge(bornYearsAgo(10, 0), 14));
    assertFalse(DateTimeUtilsKt.isAdult(bornYearsAgo(10, 0), 14));
    // the cut-off is 14 years and two days back: a day inside it is still under 14, a day past it is not
    assertTrue(DateTimeUtilsKt.isUnderAge(bornYearsAgo(14, 1), 14));
    assertFalse(DateTimeUtilsKt.isUnderAge(bornYearsAgo(14, 3), 14));
    // a missing or malformed birth date counts as under age, never as adult
    assertTrue(DateTimeUtilsKt.isUnderAge(null, 14));
    assertTrue(DateTimeUtilsKt.isUnderAge("1990-01", 14));
    assertFalse(DateTimeUtilsKt.isAdult("", 14));
  }
}
