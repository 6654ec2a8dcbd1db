package com.rensatec.compassBuzz.commons.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * Drawer layout that holds the lateral menu of the app's main screens.
 */
public class CustomDrawerLayout extends DrawerLayout
{
    public CustomDrawerLayout (Context context, AttributeSet attrs)
    {
        super (context, attrs);
    }
}
