/*
 * Used by buildMotionString: a US-locale ###.## format, giving at most two decimals, a dot
 * separator and no grouping.
 */
package app.motion;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

final class ValueFormatter
{
  private static final Locale locale;
  final DecimalFormat format;
  
  static {
    locale = Locale.US;
  }
  
  ValueFormatter() {
    this.format = (DecimalFormat) NumberFormat.getNumberInstance(ValueFormatter.locale);
    this.format.applyPattern("###.##");
  }
}
