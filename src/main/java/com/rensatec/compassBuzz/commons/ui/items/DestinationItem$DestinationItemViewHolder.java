/*
 * Holds the views of one destination row, with one title and subtitle for each of three values, a
 * title, an account type, card and bank icons and a card status with its icon. It has no
 * constructor that binds itself; its fields are set and cleared only by its separate binding
 * class. Two field names differ from their layout ids.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

class DestinationItem$DestinationItemViewHolder {
        @BindView(R.id.firstTextViewTitle)
        protected DecimalTextView firstTextViewTitle;

        @BindView(R.id.firstTextViewSubtitle)
        protected CustomTextView firstTextViewSubtitle;

        /**
         * Bound to the id mainLinear although the field is a RelativeLayout named
         * mainLinearLayout.
         */
        @BindView(R.id.mainLinear)
        protected RelativeLayout mainLinearLayout;

        @BindView(R.id.secondTextViewTitle)
        protected DecimalTextView secondTextViewTitle;

        @BindView(R.id.secondTextViewSubtitle)
        protected CustomTextView secondTextViewSubtitle;

        @BindView(R.id.thirdTextViewTitle)
        protected DecimalTextView thirdTextViewTitle;

        @BindView(R.id.thirdTextViewSubtitle)
        protected CustomTextView thirdTextViewSubtitle;

        @BindView(R.id.titleTextView)
        protected CustomTextView titleTextView;

        @BindView(R.id.accountTypeTextView)
        protected CustomTextView accountTypeTextView;
        /**
         * Bound to the id linearLayoutRigth; the field name does not match that id.
         */
        @BindView(R.id.linearLayoutRigth)
        protected LinearLayout linearLayoutBillDue;

        @BindView(R.id.cardIcon)
        protected ImageView cardIcon;

        @BindView(R.id.bankIcon)
        protected ImageView bankIcon;

        @BindView(R.id.cardStatus)
        protected CustomTextView cardStatus;

        @BindView(R.id.cardStatusIcon)
        protected ImageView cardStatusIcon;
    }
