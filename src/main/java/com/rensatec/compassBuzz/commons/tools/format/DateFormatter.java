/*
 * Formats one shared Date as text with a SimpleDateFormat pattern, either in the device's default
 * time zone or in the CST6CDT zone. getInstance keeps a single static instance and only swaps its
 * date on later calls, so every caller shares one object and the date set by one caller replaces
 * the previous one. A null date formats as "--" in both methods.
 */
package com.rensatec.compassBuzz.commons.tools.format;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

/**
 * Es la clase encargada de formatear una fecha y devolverla a la vista.
 * Puede tener varios formatos dependiendo de lo pedido.
 *
 */
public class DateFormatter {

    static DateFormatter instance;
    Date date;

    protected DateFormatter( Date d ) {
        date = d;
    }

    //Singleton
    public static DateFormatter getInstance( Date d ) {
        if( null == instance ) {
            instance = new DateFormatter( d );
        } else {
            instance.setDate( d );
        }
        return instance;
    }

    public void setDate( Date d ) {
        this.date = d;
    }

    public String formatLocal( String pattern ) {
        if( null == date ) return "--";
        DateFormat dateFormat = new SimpleDateFormat( pattern );
        dateFormat.setTimeZone( TimeZone.getDefault() );
        return dateFormat.format( date );
    }

    public String formatCst( String pattern ) {
        if( null == date ) return "--";
        DateFormat dateFormat = new SimpleDateFormat( pattern );
        // CST6CDT is a time zone ID that follows US Central daylight-saving rules, so the same
        // instant can print an hour apart in summer and winter.
        dateFormat.setTimeZone( TimeZone.getTimeZone( "CST6CDT" ) );
        return dateFormat.format( date );
    }

    private static class DateFormatterBuilder {
        private final Date date;

        public DateFormatterBuilder( final Date date ) {
            if( null == date ) {
                throw new IllegalArgumentException( "Date cannot be null" );
            }
            this.date = date;
        }

        public DateFormatter build() {
            return new DateFormatter( this.date );
        }
    }
}
