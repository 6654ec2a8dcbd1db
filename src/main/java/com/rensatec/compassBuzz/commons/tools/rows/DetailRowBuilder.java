/*
 * Static helpers that append a title-and-value row to a LinearLayout. The add methods always add,
 * and the If variants add when their condition is true or the data is non-empty. Each of them ends
 * in insertItemView, which creates the row and binds it in one of three styles. Item rows pick the
 * style from the title and data lengths, while plain rows always use the short-value style.
 */
package com.rensatec.compassBuzz.commons.tools.rows;

import android.view.View;
import android.widget.LinearLayout;

import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.items.LstDatItem;

public class DetailRowBuilder {

    public static void addItem(int position, BaseActivity context, LinearLayout container, String title, String data){
        DetailRowBuilder.addItemIf(position, context, container, title, data, true);
    }

    public static void addItemIf(int position, BaseActivity context, LinearLayout container, String title, String data, boolean condition){
        // Example: condition false with data "" or null adds nothing, while condition false with
        // data "5" still adds the row.
        if(condition || !StringUtils.isEmpty(data)){
            DetailRowBuilder.addSizedItem(position, context, container, title, data);
        }
    }

    public static void addRow(int position, BaseActivity context, LinearLayout container, String title, String data){
        DetailRowBuilder.addRowIf(position, context, container, title, data, true);
    }

    public static void addRowIf(int position, BaseActivity context, LinearLayout container, String title, String data, boolean condition){
        if(condition || !StringUtils.isEmpty(data)){
            DetailRowBuilder.addDefaultRow(position, context, container, title, data);
        }
    }

    // Picks the row style from how the title length compares with the longer of title and data
    private static void addSizedItem(int position, BaseActivity context, LinearLayout container, String title, String data){
        final int DETAIL_ITEM_SHORT     = 1;
        final int DETAIL_ITEM_STANDARD  = 2;
        final int DETAIL_ITEM_VARIABLE  = 3;

        final int titleLength = title == null ? 0 : title.length();
        final int dataLength = data == null ? 0 : data.length();
        final int bigLength = Math.max(titleLength, dataLength);
        // The tolerance is 42 percent of the longer length, and the title length is checked
        // against it at both ends of the range.
        final float shortTolerance = (float) 42 * (float) bigLength / 100;

        int rowSize = DETAIL_ITEM_VARIABLE;

        // Worked numbers: title 3 and data 20 give a tolerance of 8.4, and 3 < 8.4 picks STANDARD.
        // Title 7 and data 8 give 3.36, and 7 > 4.64 picks SHORT. Title 10 and data 20 fall
        // between 8.4 and 11.6 and stay VARIABLE.
        if((float) titleLength < shortTolerance){
            rowSize = DETAIL_ITEM_STANDARD;
        }else if((float) titleLength > bigLength - shortTolerance){
            rowSize = DETAIL_ITEM_SHORT;
        }

        // Subtracting one maps the constants 1, 2 and 3 to the styles 0, 1 and 2 that
        // insertItemView expects.
        insertItemView(position, context, container, title, data, rowSize - 1);
    }

    private static void insertItemView(int position, BaseActivity context, LinearLayout container, String title, String data, int style){
        // A null container means no row is created at all.
        if(container != null){
            View row = LstDatItem.createView(context, container);

            // Style 0 is the short-value binding, 1 the title-value binding, and any other value
            // the variable one.
            if(style == 0){
                LstDatItem.bindShortValueRow(row, title, data);
            }else if(style == 1){
                LstDatItem.bindTitleValueRow(row, title, data);
            }else{
                LstDatItem.bindVariableRow(row, title, data);
            }

            if(row != null){
                container.addView(row);
            }
        }
    }

    private static void addDefaultRow(int position, BaseActivity context, LinearLayout container, String title, String data){
        final int titleLength = title == null ? 0 : title.length();
        final int dataLength = data == null ? 0 : data.length();
        final int bigLength = Math.max(titleLength, dataLength);

        // Always style 0, the short-value binding, whatever the lengths.
        insertItemView(position, context, container, title, data, 0);
    }

}
