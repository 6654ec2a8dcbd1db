package com.rensatec.compassBuzz.commons.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rensatec.compassBuzz.BuzzApplication;

public abstract class ViewUtils {
    /**
     * Strings are looked up through the application resolved from the view's context, not the
     * view's own context.
     */
    public static String getText2(View view, int i) {
        return BuzzApplication.from(view.getContext()).getString(i);
    }

    public static String getFormattedText(View view, int i, String str) {
        return BuzzApplication.from(view.getContext()).getString(i, str);
    }

    public static String getFormattedTextTwoArgs(View view, int i, String str, String str2) {
        return BuzzApplication.from(view.getContext()).getString(i, str, str2);
    }

    /**
     * Inflates without attaching to the parent so the caller decides where it goes, and tags the
     * result with the given string.
     */
    public static View inflateView(Context context, ViewGroup viewGroup, String str, int i) {
        View inflate = LayoutInflater.from(context).inflate(i, viewGroup, false);
        if (inflate != null) {
            inflate.setTag(str);
        }
        return inflate;
    }
}
