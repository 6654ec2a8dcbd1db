package com.rensatec.compassBuzz.commons.ui.items;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.components.ImageCollapsibleComponent;
import com.rensatec.compassBuzz.model.deposits.Deposit;
import com.rensatec.compassBuzz.model.deposits.DepositStatus;

/*
Display/show the check images of a deposit inside the collapsible component.
*/
public class DepositImageBinder extends ViewUtils
{
    /*
    Display the front and back images of the specified deposit.
    Parameters:
        root - the root view of the apps screen.
        status - the deposit status holding the deposit object.
    */
    public static void showDepositImages (View root, DepositStatus status)
    {
        // Nothing changes when status or its deposit is null, including the launcher button's
        // visibility.
        if (status != null)
        {
            Deposit deposit = status.getDeposit ();

            if (deposit != null)
            {
                ImageCollapsibleComponent collapsibleContainer = root.findViewById (R.id.collapsibleComponent);
                // The component is reset and emptied before new content is added, so repeated
                // calls do not stack images.
                collapsibleContainer.reset();

                //Clear all views in the collapsible component.
                collapsibleContainer.removeAllViews();

                String printTest = "Account number retrieved " + deposit.getUserAccountNumber();
                //Button whose icon follows the collapsible component's state.
                ImageView buttonLauncher = root.findViewById(R.id.buttonLauncher);

                Context context = root.getContext();
                Resources resources = context.getResources();

                // The images are built if either side exists. A null bitmap leaves that ImageView
                // blank but still takes up its margins.
                if (
                        deposit.getCheckFrontImageData() != null ||
                        deposit.getCheckBackImageData() != null
                    )
                {
                    //Setup front of the check image to display in deposit status pods > collapsible component.
                    ImageView frontImage = new ImageView (context);

                    //Setup back of the check image to display in deposit status pods > collapsible component.
                    ImageView backImage = new ImageView (context);

                    //Draw each check front/back images inside separate containers.
                    float density = context.getResources().getDisplayMetrics().density;
                    /***************************
                     *Recreate the check image details here.
                     ***************************/
                    //Add front/back images to the LinearLayout container.
                    //Set image containers.
                    LinearLayout.LayoutParams imageLayoutParams = new LinearLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // 10dp converted to pixels and truncated, e.g. 26px at density 2.625. The
                    // front image gets no bottom margin, so the back image's top margin is the
                    // only gap between them.
                    int margin1 = (int)(10f * density);
                    int margin2 = 0;
                    imageLayoutParams.topMargin = margin1;
                    imageLayoutParams.rightMargin = margin1;
                    imageLayoutParams.leftMargin = margin1;
                    imageLayoutParams.bottomMargin = margin2;
                    frontImage.setLayoutParams (imageLayoutParams);
                    frontImage.setScaleType (ImageView.ScaleType.FIT_CENTER);
                    frontImage.setAdjustViewBounds (true);

                    frontImage.setImageBitmap(deposit.getCheckFrontImageData());

                    // A new params object is needed; reusing the front image's object would change
                    // its margins too.
                    imageLayoutParams = new LinearLayout.LayoutParams (ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    //Extra spacing at the bottom.
                    int margin3 = (int)(40f * density);
                    imageLayoutParams.topMargin = margin1;
                    imageLayoutParams.rightMargin = margin1;
                    imageLayoutParams.leftMargin = margin1;
                    imageLayoutParams.bottomMargin = margin3;
                    backImage.setLayoutParams (imageLayoutParams);
                    backImage.setScaleType (ImageView.ScaleType.FIT_CENTER);
                    backImage.setAdjustViewBounds (true);
                    backImage.setImageBitmap(deposit.getCheckBackImageData());

                    /***************************
                     *Create a new container to hold each group of images (front/back).
                     ***************************/
                    LinearLayout layoutContainer1 = new LinearLayout (context);
                    // This container is added empty, ahead of the image container.
                    layoutContainer1.setOrientation (LinearLayout.VERTICAL);

                    //Create another container to add both the (front/back) images to inside collapsible
                    //component.
                    LinearLayout layoutContainer2 = new LinearLayout (context);
                    layoutContainer2.setOrientation (LinearLayout.VERTICAL);
                    layoutContainer2.setVisibility (View.VISIBLE);

                    /*
                    Content descriptions for accessibility services.
                     */
                    frontImage.setContentDescription(ViewUtils.getText2(root, R.string.FRONT_OF_CHECK));
                    backImage.setContentDescription(ViewUtils.getText2(root, R.string.BACK_OF_CHECK));

                    /***************************
                     *Add each image to the sub-container.
                     ***************************/
                    //Add both images (front/back) to the collapsible component to display (collapse/expand) the images.
                    layoutContainer2.addView (frontImage);
                    layoutContainer2.addView (backImage);

                    // Child order matters: the empty container comes first and the images second.
                    collapsibleContainer.addView (layoutContainer1);
                    collapsibleContainer.addView (layoutContainer2);
                    // The listener keeps the launcher icon and its accessibility label in sync
                    // with the component. Opening and open share one icon, closing and closed
                    // share the other, and any other state leaves the button unchanged.
                    collapsibleContainer.setCollapsibleStateChangeListener((component, currentState, targetState) -> {
                        switch (currentState)
                        {
                            case OPEN:
                            case OPENING:
                                buttonLauncher.setImageResource (R.drawable.leng01_mball);
                                buttonLauncher.setContentDescription (BuzzApplication.getAppContext().getString(R.string.COLLAPSE));
                                break;

                            case CLOSE:
                            case CLOSING:
                                buttonLauncher.setImageResource (R.drawable.leng01_sball);
                                buttonLauncher.setContentDescription (BuzzApplication.getAppContext().getString(R.string.EXPAND));
                                break;
                        }
                    });
                }
                else
                {
                    // With neither image present the launcher is hidden. The shown branch never
                    // sets it visible again, so a later call with images relies on something else
                    // to restore it.
                    buttonLauncher.setVisibility (View.GONE);
                }
            }
        }
    }
}
