package com.rensatec.compassBuzz.commons.tools.view;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;

/**
 * Permite modificar el contenido de un String para presentarlo en la interfaz.
 *
 */
public class HtmlUtils {
    /**
     * Recibe una cadena de texto y lo devuelva listo para presentarse en una vista.
     *
     * @param source Cadena de caracteres a evaluar
     * @return Cadena de caracteres modificada
     */
    @SuppressWarnings("deprecation")
    public static Spanned fromHtml( String source ) {
        // FROM_HTML_MODE_LEGACY on API 24+ matches the behaviour of the older one-argument call
        // used below.
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ) {
            return Html.fromHtml( source, Html.FROM_HTML_MODE_LEGACY );
        }
        return Html.fromHtml( source );
    }
}
