package com.rensatec.compassBuzz.commons.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.ResourceIdSets;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.core.fonts.FontLoader;

/**
 * Font related utils.
 *
 */
public class FontUtils {

    /**
     * Method that retrieve {@link BuzzApplication} class.
     *
     * @param context - Subject context
     * @return {@link BuzzApplication} class
     */
    private static BuzzApplication getBuzzApplication(final Context context) {
        BuzzApplication target = null;
        // A null context or a non-BuzzApplication application gives null.
        if (null != context) {
            final Context applicationContext = context.getApplicationContext();
            if (applicationContext instanceof BuzzApplication) {
                target = (BuzzApplication) applicationContext;
            } else if (context instanceof Activity) {
                final Activity activity = (Activity) context;
                if (activity.getApplication() instanceof BuzzApplication) {
                    target = (BuzzApplication) applicationContext;
                }
            }
        }
        return target;
    }

    /**
     * Return the font provider of the application.
     *
     * @param context - Context.
     * @return FontProvider
     */
    public static FontLoader getFontProvider(final Context context) {
    		final BuzzApplication application = getBuzzApplication(context);
        return null != application ? application.getAssetReader() : null;
    }
    
    /**
     * Method that reads the font family attribute in the given attributes.
     * In case that it is not found or not valid the default value is returned.
     *
     * @param context - context of the views.
     * @param attrs - The attrs to read from.
     * @param defStyle - The default style.
     *
     * @return The value for the font family.
     */
    public static FontLoader.FontFamily readFontFamily(final Context context, final AttributeSet attrs, final int defStyle) {
        FontLoader.FontFamily value = FontLoader.DEFAULT_FONT;

        if (null != attrs) {
            // Index 0 of these attributes holds the font family name, which must match a
            // FontFamily enum constant.
            final TypedArray a = context.obtainStyledAttributes(attrs, ResourceIdSets.badgeAttrs, defStyle, 0);

            if (null != a) {
                try {
                    final String fontStyleInXml = a.getString(0);
                    if (!StringUtils.isEmpty(fontStyleInXml)) {
                        value = FontLoader.FontFamily.valueOf(fontStyleInXml);
                    }
                } catch (final Exception e) {
                    value = FontLoader.DEFAULT_FONT;
                } finally {
                    a.recycle();
                }
            }
        }

        return value;
    }

    /**
     * Method that reads the textStyle tag in the given attributes.
     *
     * @param attrs - The attrs to read from.
     *
     * @return The value for the text style.
     */
    public static FontLoader.FontStyle readTextStyle(final AttributeSet attrs) {
        FontLoader.FontStyle value = FontLoader.FontStyle.NORMAL;

        // A null attrs throws here and yields NORMAL.
        try {
            final int ts = attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "textStyle", 0);
            value = toTextStyle(ts);
        } catch (final Exception _e) {
            value = FontLoader.FontStyle.NORMAL;
        }

        return value;
    }

    /**
     * Method that convert the parameter given to internal TextStyle
     *
     * @param styleId - The style of the text.
     * @return Value to set as the text style.
     */
    public static FontLoader.FontStyle toTextStyle(final int styleId) {
        FontLoader.FontStyle value;

        // Only exactly BOLD or ITALIC match; BOLD_ITALIC becomes NORMAL.
        if (Typeface.BOLD == styleId) {
            value = FontLoader.FontStyle.BOLD;
        } else if (Typeface.ITALIC == styleId) {
             value = FontLoader.FontStyle.ITALIC;
        } else {
            value = FontLoader.FontStyle.NORMAL;
        }

        return value;
    }
    
    /**
     * Method that obtain the typeface with a specific font family and text style parameter.
     *
     * @param context - Subject context needed for retrieving assetManager.
     * @param fontFamily - Font family to load
     * @param textStyle - The style of the text.
     *
     * @return {@link Typeface} with custom font family and style.
     */
    public static Typeface getTypeface(final Context context, final FontLoader.FontFamily fontFamily, final FontLoader.FontStyle textStyle) {
        // Returns null unless the context is a BaseActivity or directly wraps one; callers keep
        // their current typeface on null.
        if (fontFamily != null) {
            if (context instanceof BaseActivity) {
                return loadTypeface(context, fontFamily, textStyle);
            } else if (context instanceof ContextWrapper) {
                final ContextWrapper wrapper = (ContextWrapper) context;
                final Context context2 = wrapper.getBaseContext();
                if (context2 instanceof BaseActivity) {
                    return loadTypeface(context2, fontFamily, textStyle);
                }
            }
        }
        return null;
    }

    /**
     * Method that obtain {@link Typeface} of a desired font family and text style.
     *
     * @param context - Subject context needed for retrieving assetManager.
     * @param fontFamily - Font family to load
     * @param textStyle - The style of the text.
     *
     * @return {@link Typeface} with custom font family and style.
     */
    private static Typeface loadTypeface(final Context context, final FontLoader.FontFamily fontFamily, final FontLoader.FontStyle textStyle) {
        final FontLoader fl = FontUtils.getFontProvider(context);
        if(fl != null ){
        	return fl.loadTypeface(fontFamily, textStyle);
        }
        return null;
    }
    
}
