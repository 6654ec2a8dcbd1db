/*
 * Shows one message attachment as a row with its name, size, a delete icon and a view icon. Click
 * handling goes through two static listeners set by callers, and every attachment row in the
 * process shares them. bind and bindWithoutDelete both route to bindInternal and differ only in
 * whether the delete icon shows. The row's view holder is cached in its tag, so the lookups run
 * once per view.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.model.messages.Attachment;

public class AttachmentItem extends ViewUtils {

    /**
     * These fields are static, so the last listener set applies to every row. A null listener
     * means clicks on that icon do nothing.
     */
    private static DeleteListener deleteListener;
    private static ViewListener viewListener;

    private static AttachmentItemViewHolder getHolder(View view) {

        AttachmentItemViewHolder holder;

        if (view.getTag() instanceof AttachmentItemViewHolder) {
            holder = (AttachmentItemViewHolder) view.getTag();
        } else {
            holder = new AttachmentItemViewHolder(view);
            view.setTag(holder);
        }

        return holder;
    }

    public static View createView(BaseActivity baseActivity, ViewGroup parent) {
        return inflateView(baseActivity, parent, "AttachmentItem", R.layout.item_attachment);
    }

    public static void setDeleteListener(DeleteListener listener) {
        deleteListener = listener;
    }

    public static void setViewListener(ViewListener listener) {
        viewListener = listener;
    }

    public static void bind(View view, Attachment attachment) {

        bindInternal(view, attachment, true);
    }

    public static void bindInternal(View view, Attachment attachment, boolean showDeleteIcon) {
        AttachmentItemViewHolder viewHolder = getHolder(view);

        // An empty name leaves the label's earlier text and color untouched, so a recycled row may
        // keep the previous attachment's name.
        if (!StringUtils.isEmpty(attachment.getAttachmentName())) {
            // toUpperCase without a locale argument uses the default locale.
            viewHolder.attachmentName.setText(attachment.getAttachmentName().toUpperCase());
            viewHolder.attachmentName.setTextColor(ContextCompat.getColor(view.getContext(), R.color.b1));
        }

        viewHolder.attachmentSize.setText(attachment.getReadableAttachmentSize());
        viewHolder.attachmentSize.setTextColor(ContextCompat.getColor(view.getContext(), R.color.km2));
        // The listener field is read at click time, not at bind time, so a listener set after bind
        // still receives clicks. The lambda captures this bind's attachment, and rebinding the row
        // replaces it.
        viewHolder.deleteAttachmentIcon.setOnClickListener(v -> {
            DeleteListener listener = deleteListener;
            if (listener != null) {
                listener.onDelete(attachment);
            }
        });

        viewHolder.viewAttachmentIcon.setOnClickListener(v -> {
            ViewListener listener = viewListener;
            if (listener != null) {
                listener.onView(attachment);
            }
        });

        // Visibility is set on each bind so a recycled row does not keep the other mode's state.
        // The click listener stays attached even when the icon is gone.
        if (showDeleteIcon) {
            viewHolder.deleteAttachmentIcon.setVisibility(View.VISIBLE);
        } else {
            viewHolder.deleteAttachmentIcon.setVisibility(View.GONE);
        }
    }

    public static void bindWithoutDelete(View view, Attachment attachment) {
        bindInternal(view, attachment, false);
    }

    static class AttachmentItemViewHolder {

        @BindView(R.id.attachmentName)
        CustomTextView attachmentName;
        @BindView(R.id.attachmentSize)
        CustomTextView attachmentSize;
        @BindView(R.id.deleteAttachmentIcon)
        ImageView deleteAttachmentIcon;
        @BindView(R.id.viewAttachmentIcon)
        ImageView viewAttachmentIcon;

        AttachmentItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface DeleteListener {

        void onDelete(Attachment attachment);
    }

    public interface ViewListener {

        void onView(Attachment attachment);
    }
}
