package com.rensatec.compassBuzz.commons.ui.items;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.model.deposits.CheckImages;

import java.util.ArrayList;

/*
Builds the clickable list of checks, with their amounts, for a transaction.
*/
public class CheckListBuilder extends ViewUtils
{
    /**
     * Static, so one listener is shared by every list built through this class, and it stays until
     * it is replaced or set to null.
     */
    private static CheckClickListener clickListener=null;

    public interface CheckClickListener
    {
        /*
        Called when a check row is clicked.
        Parameters:
            position - the index position of the item clicked.
            checkImage - the check at the specified index, the user clicked.
            checkList - the entire list of checks being displayed.
         */
        void onCheckClick(int position, CheckImages  checkImage, ArrayList<CheckImages> checkList);
    }
    /*
    Clear all check details from the screen and hide the check list header.
    Parameters:
        r -> the apps root view, the check list layout resides on.
        transaction -> the transaction the checks belong to.
    */
    public static void hideCheckList( View r,  CompassAccountTransaction transaction)
    {
        // A null transaction leaves both the rows and the header as they are.
        if (transaction != null)
        {
            LinearLayout checkListLayout=r.findViewById(R.id.checkListLayout);
            TextView headerTextView=r.findViewById(R.id.headerTextView);
            checkListLayout.removeAllViews();
            headerTextView.setVisibility(View.GONE);
        }
    }

    /*
    Show check details associated with the passed in transaction.
    Parameters:
        r - the apps root view, the check list layout resides on.
        transaction - the transaction the checks belong to.
        checkList - the checks to list.
    */
    public static void showCheckList ( View r,  CompassAccountTransaction transaction, final ArrayList<CheckImages> checkList)
    {
        // Does nothing when transaction is null. checkList must be non-null, because the copy
        // constructor reads it. An empty list still shows the header, with no rows under it.
        if (transaction != null)
        {
            Context context = r.getContext();
            float density = context.getResources().getDisplayMetrics().density;

            //Draw each check details inside separate containers.
            LinearLayout checkListLayout=r.findViewById(R.id.checkListLayout);
            TextView headerTextView=r.findViewById(R.id.headerTextView);
            // Rows and click callbacks use this copy, so later changes to the caller's list do not
            // shift the positions reported on click.
            final ArrayList<CheckImages> copyCheckList=new ArrayList<>(checkList);
            //Clear previous rows.
            checkListLayout.removeAllViews();
            int row=0;

            for(final CheckImages checkImages:copyCheckList)
            {
                LinearLayout transactionSubItem = new LinearLayout(context);
                LinearLayout.LayoutParams transactionSubItemLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                transactionSubItemLayoutParams.topMargin = (int)(6f * density);
                transactionSubItemLayoutParams.bottomMargin = (int)(5f * density);
                transactionSubItemLayoutParams.rightMargin = (int)(10f * density);
                transactionSubItem.setLayoutParams(transactionSubItemLayoutParams);
                transactionSubItem.setOrientation(LinearLayout.HORIZONTAL); //Sets the sub items to display horizontally inside the parent panel.

                TextView tvViewCheckDetails = new TextView(context);
                // TableRow params with weight 5 on both text views split the row width equally,
                // because TableRow.LayoutParams is a LinearLayout.LayoutParams subclass.
                tvViewCheckDetails.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 5.0f));

                DecimalTextView tvTransactionDate = new DecimalTextView(context);
                tvTransactionDate.setLayoutParams(new TableRow.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 5.0f));

                // This tag is overwritten with the check further down; the click handler reads the
                // row index from the view id instead.
                transactionSubItem.setTag(row);

                //Add items to sub-panel.
                transactionSubItem.addView(tvViewCheckDetails);
                transactionSubItem.addView(tvTransactionDate);


                tvViewCheckDetails.setText ("View Check #" + checkImages.getCheckNumber());
                tvTransactionDate.setText(CurrencyFormatter.formatUsd(checkImages.getAmount()));

                tvViewCheckDetails.setVisibility(View.VISIBLE);
                tvTransactionDate.setVisibility(View.VISIBLE);

                // Padding is in raw pixels, not dp, so its on-screen size changes with screen
                // density.
                tvViewCheckDetails.setPadding (50, 30, 0, 30);

                tvViewCheckDetails.setTextSize (TypedValue.COMPLEX_UNIT_SP, 15);
                tvTransactionDate.setTextSize (TypedValue.COMPLEX_UNIT_SP, 15);
                tvTransactionDate.setGravity (Gravity.RIGHT);
                tvViewCheckDetails.setTextColor(ContextCompat.getColor (r.getContext(), R.color.b1));
                tvTransactionDate.setTextColor(ContextCompat.getColor (r.getContext(), R.color.km3));

                //Create a new divider to add under each check.
                View divider = new View(context);
                //1px high divider.
                ViewGroup.LayoutParams dividerLayoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
                divider.setLayoutParams(dividerLayoutParams);
                divider.setBackgroundColor(ContextCompat.getColor(r.getContext(), R.color.km4));

                //Used for tacking purposes.
                transactionSubItem.setId(row);
                //Add sub-panel to panel.
                checkListLayout.addView(transactionSubItem); //Add sub-panel to panel.
                checkListLayout.addView (divider);

                //Store the check so the click listener can read it.
                transactionSubItem.setTag(checkImages);
                row++;
                //Report clicks to the registered listener.
                transactionSubItem.setOnClickListener(v -> {
                    LinearLayout linearLayout = (LinearLayout) v;//Selected LinearLayout.
                    int rowItemIndex = linearLayout.getId();//Selected LinearLayout ID
                    CheckImages checkImagesItem = (CheckImages) linearLayout.getTag(); //Get check item.

                    String cnmName = "Click Label "+checkImagesItem.getCheckNumber();
                    if(clickListener!=null)
                        clickListener.onCheckClick( rowItemIndex, checkImagesItem, copyCheckList);
                });
            }
            //Show header after all check details items have loaded.
            headerTextView.setVisibility(View.VISIBLE);
        }
    }

    /*Set the listener that is told when a check row is clicked.
     */
    public static void setClickListener(CheckClickListener listener)
    {
        // Pass null to stop click callbacks. The listener is held statically, so anything it
        // references stays reachable until it is replaced.
        clickListener=listener;
    }
}
