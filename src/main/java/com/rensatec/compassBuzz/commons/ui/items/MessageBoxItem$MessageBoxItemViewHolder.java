/*
 * Holds references to the views of a swipeable message row. Beyond the date block, subject lines
 * and icons it also has reply and delete buttons, a swipe options container and a SwipeLayout, but
 * no reference id view. The fields are package-visible so the matching _ViewBinding class can fill
 * and clear them.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.SwipeLayout;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

class MessageBoxItem$MessageBoxItemViewHolder {
    @BindView(R.id.replyButton)
    RelativeLayout replyButton;

    @BindView(R.id.deleteButton)
    RelativeLayout deleteButton;

    @BindView(R.id.swipe_options)
    LinearLayout swipeOptions;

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

    @BindView(R.id.messageAttachementImageView)
    ImageView messageAttachementImageView;

    @BindView(R.id.messagePriorityImageView)
    ImageView messagePriorityImageView;

    /**
     * This field is bound to the id messageHeaderLinearLayout, not to an id matching its own name.
     */
    @BindView(R.id.messageHeaderLinearLayout)
    LinearLayout messageContentLinearLayout;

    @BindView(R.id.swipeLayout)
    SwipeLayout swipeLayout;
}
