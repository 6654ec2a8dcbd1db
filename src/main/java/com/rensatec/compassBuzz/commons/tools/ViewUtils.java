package com.rensatec.compassBuzz.commons.tools;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.TypedValue;
import android.view.Display;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Switch;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.menu.IWantMenu;

public class ViewUtils {

    /**
     * this method is used to convert the passed value in millimetres to pixels
     *
     * @param root view root
     * @param dp   millimetres to be converted
     * @return float pixels
     */
    public static float convertPoints(BaseActivity root, float dp) {
        // Uses COMPLEX_UNIT_MM, so dp is read as millimetres, not density independent pixels; 1
        // gives about one millimetre's worth of pixels.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_MM, dp, root.getResources().getDisplayMetrics());
    }

    /**
     * Get Display Width
     */
    public static int getDisplayWidth(BaseActivity root) {

        Display display = root.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        return size.x;
    }

    /**
     * Enable/disable assosiated view
     */
    public static void setViewEnabled(View view, boolean isEnabled) {
        if (view != null) {
            view.setEnabled(isEnabled);
        }
    }

    /**
     * This method set enable/disable
     * to all ViewGroup Children
     * based on flag
     */
    public static void setEnabledRecursive(ViewGroup viewGroup, boolean enabled) {

        int count = viewGroup.getChildCount();

        for (int i = 0; i < count; i++) {

            View view = viewGroup.getChildAt(i);

            if (view instanceof ViewGroup) {
                setEnabledRecursive((ViewGroup) view, enabled);
            }

            // Switches stay enabled and are only made unclickable; every other child, and children
            // of nested groups first, gets setEnabled.
            if (!(view instanceof Switch)) {
                view.setEnabled(enabled);
            } else {
                view.setClickable(enabled);
            }
        }

        viewGroup.setEnabled(enabled);
    }


    /**
     * @return Int that represents the type of orientation for the device
     */
    public static int getOrientationType() {
        Application app = BuzzApplication.from(BuzzApplication.getAppContext());

        WindowManager windowManager = (WindowManager) app.getSystemService(Context.WINDOW_SERVICE);
        final Configuration config = app.getResources().getConfiguration();
        final int rotation = windowManager.getDefaultDisplay().getRotation();

        //Config orientation 1- Portrait 2- Landscape

        if (((rotation == Surface.ROTATION_0) || (rotation == Surface.ROTATION_180)) &&
                (config.orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            return Configuration.ORIENTATION_LANDSCAPE;

        } else if ((rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270) &&
                (config.orientation == Configuration.ORIENTATION_PORTRAIT)) {
            return Configuration.ORIENTATION_LANDSCAPE;

        } else {
            return Configuration.ORIENTATION_PORTRAIT;
        }
    }

    /**
     * Method to set the ListView height based in the Items.
     */
    public static void setListHeightByItems(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();

        // Adapter es Null.
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int size = 0; size < listAdapter.getCount(); size++) {
            // The inflated view is discarded; each row counts as 150 dp whatever its content, for
            // example 4 rows give 600 dp in pixels.
            listAdapter.getView(size, null, listView);
            // Fixed height per item
            totalHeight += ViewUtils.dpToPixels(150);
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight;
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Method to set the ListView height based in the each view.
     */
    public static void setListHeightByChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // Calculas la altura total de todo el listView.
        int totalHeight = 0;
        int size = listAdapter.getCount();
        for (int i = 0; i < size; i++) {
            View listItem = listAdapter.getView(i, null, listView);
            // Zero specs mean UNSPECIFIED, so each row reports its natural height without the list
            // width as a limit.
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds a divider between each pair of rows; an empty adapter adds no divider, so the
        // height is zero.
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(size - 1, 0));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /**
     * Method to add menu footer to listView.
     */
    public static void addMenuFooter(BaseActivity ctx, ListView listView, IWantMenu menu) {
        if (listView == null || menu == null) return;
        // Adds the padding footer only once, and only when the menu has items, so repeated calls
        // do not stack footers.
        if (listView.getFooterViewsCount() == 0) {
            if (menu.getItems().size() > 0) {
                if (menu.getItems().size() > 0) {

                    int footerHeight = ctx.getResources().getDimensionPixelSize(R.dimen
                            .collapsed_view);

                    View padView = new View(ctx);
                    AbsListView.LayoutParams params = new AbsListView.LayoutParams(ViewGroup
                            .LayoutParams.MATCH_PARENT, footerHeight);
                    padView.setLayoutParams(params);

                    // A non-selectable spacer the height of collapsed_view, so the last rows can
                    // scroll clear of the collapsed menu.
                    listView.addFooterView(padView, null, false);
                }
            }
        }
    }

    /**
     * Converts DP to PX
     */
    public static int dpToPixels(int dp) {
        // Uses the system display metrics, not a given activity's resources, and truncates the
        // result toward zero.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    // The names the screens use for setViewEnabled and addMenuFooter
    public static void setEnabled(View view, boolean isEnabled) {
        setViewEnabled(view, isEnabled);
    }

    public static void attachMenu(BaseActivity ctx, ListView listView, IWantMenu menu) {
        addMenuFooter(ctx, listView, menu);
    }
}
