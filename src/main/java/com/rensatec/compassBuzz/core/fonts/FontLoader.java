/*
 * Turns a font family and style into an asset path and loads the Typeface from the app's assets.
 * Each loaded Typeface is kept in a map keyed by path, so a file is read only once per loader.
 * FontFamily holds three paths per family and FontStyle picks one of them; getPath falls back to
 * the regular file when the bold or italic path is empty.
 */
package com.rensatec.compassBuzz.core.fonts;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import com.rensatec.compassBuzz.commons.tools.StringUtils;

import java.util.HashMap;
import java.util.Map;

public class FontLoader {
    public static final FontFamily DEFAULT_FONT = FontFamily.BENTON_SANS;
    private AssetManager assets;
    /**
     * Keyed by path, not by family and style, so entries that point at the same file share one
     * Typeface. For example, STAG_SANS NORMAL and BOLD both map to StagSansApp-Book.ttf.
     */
    private Map<String,Typeface> typefaceCache = new HashMap<>();

    public FontLoader(AssetManager assets){
        this.assets = assets;
    }

    public Typeface loadTypeface(FontFamily fontFamily, FontStyle fontStyle){
        String path = fontFamily.getPath(fontStyle);

        Typeface result = typefaceCache.get(path);
        if(result == null){
            result = Typeface.createFromAsset(assets, path);
            typefaceCache.put(path, result);
        }

        return result;
    }

    /**
     * Picks which of a FontFamily's three paths is used; NORMAL means the regular path.
     */
    public static enum FontStyle {
        NORMAL,
        BOLD,
        ITALIC
    }

    public static enum FontFamily {
        STAG_SANS("fonts/StagSansApp-Book.ttf", "fonts/StagSansApp-Book.ttf", "fonts/StagSansApp-Light.ttf"),
        HELVETICA_NEUE("fonts/HelveticaNeue.otf", "fonts/HelveticaNeueMedium.otf", "fonts/HelveticaNeueLight.otf"),
        TIEMPOS("fonts/TiemposText-Regular.otf", "fonts/TiemposText-Regular.otf", "fonts/TiemposText-RegularItalic.otf"),
        BENTON_SANS("fonts/BentonSansBBVA-Light.otf", "fonts/benton_sans_bbva_bold.otf", "fonts/BentonSansBBVA-Light.otf"),
        BENTON_SANS_MEDIUM("fonts/benton_sans_bbva_medium.otf", "fonts/benton_sans_bbva_medium.otf", "fonts/benton_sans_bbva_medium_italic.otf"),
        BENTON_SANS_BOOK("fonts/benton_sans_bbva_book.otf", "fonts/benton_sans_bbva_book.otf", "fonts/benton_sans_bbva_book_italic.otf");

        private String regularPath;
        private String boldPath;
        private String italicPath;

        FontFamily(String regularPath, String boldPath, String italicPath) {
            this.regularPath = regularPath;
            this.boldPath = boldPath;
            this.italicPath = italicPath;
        }

        /**
         * NORMAL returns at once. BOLD and ITALIC take their own path and fall back to regularPath
         * only if it is empty. For BENTON_SANS with ITALIC, the italic path equals the regular
         * one, so both give BentonSansBBVA-Light.otf.
         */
        public String getPath(FontStyle fontStyle){
            String result;

            switch (fontStyle) {
                case BOLD:
                    result = boldPath;
                    break;
                case ITALIC:
                    result = italicPath;
                    break;
                default:
                    return regularPath;
            }

            if(StringUtils.isEmpty(result)){
                result = regularPath;
            }

            return result;
        }
    }

}
