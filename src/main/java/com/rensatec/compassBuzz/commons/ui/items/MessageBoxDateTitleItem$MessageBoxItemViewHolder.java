/*
 * Holds references to the views of a dated message row: a day, month and year date block, text
 * lines for subject, subtitle and reference id, two status icons and a header layout. The fields
 * are package-visible so the matching _ViewBinding class can assign them in its constructor and
 * null them in unbind.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

class MessageBoxDateTitleItem$MessageBoxItemViewHolder {
    @BindView(R.id.dayTextView)
    CustomTextView dayTextView;
    @BindView(R.id.monthTextView)
    CustomTextView monthTextView;
    @BindView(R.id.yearTextView)
    CustomTextView yearTextView;
    @BindView(R.id.dateContainer)
    LinearLayout dateContainer;

    @BindView(R.id.separatorView)
    View separatorView;

    @BindView(R.id.messageSubjectTitle)
    CustomTextView messageSubjectTitle;
    @BindView(R.id.messageSubTitleInfo)
    CustomTextView messageSubTitleInfo;
    @BindView(R.id.messageRefId)
    CustomTextView messageRefIdView;
    @BindView(R.id.messageAttachementImageView)
    ImageView messageAttachementImageView;
    @BindView(R.id.messagePriorityImageView)
    ImageView messagePriorityImageView;

    /**
     * This field is named for its content, but it is bound to the view whose id is
     * messageHeaderLinearLayout.
     */
    @BindView(R.id.messageHeaderLinearLayout)
    LinearLayout messageContentLinearLayout;
}
