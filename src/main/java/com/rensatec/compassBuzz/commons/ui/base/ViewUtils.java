/*
 * Static helpers that resolve strings through the BuzzApplication reached from a view's context,
 * and inflate layouts with a string tag attached.
 */
package com.rensatec.compassBuzz.commons.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rensatec.compassBuzz.BuzzApplication;

public abstract class ViewUtils {
    public static String getText2(View view, int resId) {
        return BuzzApplication.from(view.getContext()).getString(resId);
    }

    public static String getFormattedText(View view, int resId, String arg) {
        return BuzzApplication.from(view.getContext()).getString(resId, arg);
    }

    public static String getFormattedTextTwoArgs(View view, int resId, String firstArg, String secondArg) {
        return BuzzApplication.from(view.getContext()).getString(resId, firstArg, secondArg);
    }

    public static View inflateView(Context context, ViewGroup parent, String tag, int layoutId) {
        // attachToRoot is false, so parent only supplies layout params and the caller must add the
        // view itself.
        View inflate = LayoutInflater.from(context).inflate(layoutId, parent, false);
        if (inflate != null) {
            inflate.setTag(tag);
        }
        return inflate;
    }
}
