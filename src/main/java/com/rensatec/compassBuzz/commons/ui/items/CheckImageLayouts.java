package com.rensatec.compassBuzz.commons.ui.items;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.model.deposits.CheckImages;

/*
Display/show the front and back check images inside the container layout.
*/
public class CheckImageLayouts extends ViewUtils
{
    /*
    Clear all check images from the screen.
    */
    public static void clearTransactionImages (View root, CompassAccountTransaction transaction)
    {
        // Does nothing when transaction is null, so a null transaction leaves whatever images are
        // already on screen in place.
        if (transaction != null)
        {
            //Clear all images from the screen.
            LinearLayout collapsibleContainer = root.findViewById(R.id.containerLayout);
            // Removing the views detaches the ImageViews passed to the last show call, so they can
            // be added to a parent again later.
            collapsibleContainer.removeAllViews ();
            collapsibleContainer.setVisibility (View.GONE);
        }
    }

    /**
     * Rebuilds the container so it holds one vertical layout with checkFront above checkBack. Does
     * nothing if transaction is null. Both ImageViews must not already have a parent other than
     * the previously built layout.
     */
    public static void showTransactionImages (View root,
                                              CompassAccountTransaction transaction,
                                              ImageView checkFront,
                                              ImageView checkBack)
    {
            if (transaction != null)
            {
                Context context = root.getContext();
                float density = context.getResources().getDisplayMetrics().density;

                //Draw each check front/back images inside separate containers.
                LinearLayout collapsibleContainer = root.findViewById (R.id.containerLayout);
                collapsibleContainer.setVisibility (View.VISIBLE);

                //Add front/back images to the LinearLayout container.
                //Set image containers.
                ViewGroup.MarginLayoutParams imageLayoutParams = new LinearLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                // Margins are converted from dp to pixels and truncated, e.g. at density 2.625 the
                // 8dp margin gives 21px and the 4dp margin gives 10px.
                int MARGIN1 = (int) (8f * density);
                int MARGIN2 = (int) (4f * density);
                // The front image gets the small margin at the bottom and the back image gets it
                // at the top, so the gap between the two images is 8dp in total, matching the
                // outer edges.
                imageLayoutParams.topMargin = MARGIN1;
                imageLayoutParams.rightMargin = MARGIN1;
                imageLayoutParams.leftMargin = MARGIN1;
                imageLayoutParams.bottomMargin = MARGIN2;
                checkFront.setLayoutParams(imageLayoutParams);
                checkFront.setScaleType(ImageView.ScaleType.FIT_CENTER);
                checkFront.setAdjustViewBounds(true);

                // A fresh params object is needed because the front image keeps a reference to the
                // first one; changing that object would change the front image's margins too.
                imageLayoutParams = new LinearLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                imageLayoutParams.topMargin = MARGIN2;
                imageLayoutParams.rightMargin = MARGIN1;
                imageLayoutParams.leftMargin = MARGIN1;
                imageLayoutParams.bottomMargin = MARGIN1;
                checkBack.setLayoutParams(imageLayoutParams);
                checkBack.setScaleType(ImageView.ScaleType.FIT_CENTER);
                checkBack.setAdjustViewBounds(true);

                //Add front and back images to a vertical layout.
                LinearLayout layout = new LinearLayout(context);
                layout.setOrientation(LinearLayout.VERTICAL);
                layout.setVisibility(View.VISIBLE);

                //Clear all images from collapsible component.
                collapsibleContainer.removeAllViews ();
                collapsibleContainer.addView(layout);

                // Add order sets the on-screen order: front first, back second.
                layout.addView(checkFront);
                layout.addView(checkBack);
            }
    }

    /*
    Clear all check images from the screen.
    */
    public static void clearCheckImages (View root, CheckImages checkImages)
    {
        // Same clearing as clearTransactionImages, keyed on a non-null CheckImages instead. A null
        // argument leaves the screen unchanged.
        if (checkImages != null)
        {
            //Clear all images from the screen.
            LinearLayout collapsibleContainer = root.findViewById(R.id.containerLayout);
            collapsibleContainer.removeAllViews ();
            collapsibleContainer.setVisibility (View.GONE);
        }
    }

    /*
    Show check images associated with the passed in check image.
    Parameters:
        root - the apps root view, the collapsible layout resides on.
        checkImages - the check images model that contains the back and front check images.
        frontImage,
        backImage - the front and back images to display.
    */
    public static void showCheckImages (View root,
                                           CheckImages checkImages,
                                           ImageView frontImage,
                                           ImageView backImage)
    {
        // Same layout as showTransactionImages; only the null guard differs. Keep the two in step
        // when the margins or order change.
        if (checkImages != null)
        {
            Context context = root.getContext();
            float density = context.getResources().getDisplayMetrics().density;

            //Draw each check front/back images inside separate containers.
            LinearLayout collapsibleContainer = root.findViewById (R.id.containerLayout);
            collapsibleContainer.setVisibility (View.VISIBLE);

            //Add front/back images to the LinearLayout container.
            //Set image containers.
            ViewGroup.MarginLayoutParams imageLayoutParams = new LinearLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // At density 3.0 this gives 24px for the 8dp margin and 12px for the 4dp margin.
            int MARGIN1 = (int) (8f * density);
            int MARGIN2 = (int) (4f * density);
            imageLayoutParams.topMargin = MARGIN1;
            imageLayoutParams.rightMargin = MARGIN1;
            imageLayoutParams.leftMargin = MARGIN1;
            imageLayoutParams.bottomMargin = MARGIN2;
            frontImage.setLayoutParams (imageLayoutParams);
            frontImage.setScaleType (ImageView.ScaleType.FIT_CENTER);
            frontImage.setAdjustViewBounds (true);

            imageLayoutParams = new LinearLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            imageLayoutParams.topMargin = MARGIN2;
            imageLayoutParams.rightMargin = MARGIN1;
            imageLayoutParams.leftMargin = MARGIN1;
            imageLayoutParams.bottomMargin = MARGIN1;
            backImage.setLayoutParams (imageLayoutParams);
            backImage.setScaleType (ImageView.ScaleType.FIT_CENTER);
            backImage.setAdjustViewBounds (true);

            //Add front and back images to a vertical layout.
            LinearLayout layout = new LinearLayout (context);
            layout.setOrientation (LinearLayout.VERTICAL);
            layout.setVisibility (View.VISIBLE);

            //Clear all images from collapsible component.
            collapsibleContainer.removeAllViews ();
            collapsibleContainer.addView (layout);

            layout.addView (frontImage);
            layout.addView (backImage);
        }
    }
}
