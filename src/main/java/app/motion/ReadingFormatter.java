/*
 * Holds a US-locale DecimalFormat with pattern ###.##, so values print with at most two decimals
 * and a dot.
 */
package app.motion;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

final class ReadingFormatter
{
  private static final Locale locale;
  final DecimalFormat format;
  
  static {
    locale = Locale.US;
  }
  
  ReadingFormatter() {
    this.format = (DecimalFormat) NumberFormat.getNumberInstance(ReadingFormatter.locale);
    this.format.applyPattern("###.##");
  }
}
