/*
 * Shows one assistance phone entry as a list row. createView inflates the row. bind caches a view
 * holder in the row's tag, then fills the call-center title in English or Spanish, the formatted
 * phone number, and the visibility of the edit button. Callers choose the language and the edit
 * button on every bind, so the same row can be rebound either way.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;
import com.rensatec.compassBuzz.model.compass_configuration.AssistancePhone;

public class AssistancePhoneItem extends ViewUtils {

    public static boolean isAssistancePhoneView(View view) {
        return view != null && view.getTag() instanceof AssistancePhoneItemViewHolder;
    }

    private static AssistancePhoneItemViewHolder getHolder(View convertView) {

        AssistancePhoneItemViewHolder holder;

        // Reuses the tagged holder so view lookups run once per inflated row. A view with any
        // other tag gets a new holder that replaces it.
        if (convertView.getTag() instanceof AssistancePhoneItemViewHolder) {
            holder = (AssistancePhoneItemViewHolder) convertView.getTag();
        } else {
            holder = new AssistancePhoneItemViewHolder(convertView);
            convertView.setTag(holder);
        }

        return holder;
    }

    public static View createView(BaseActivity baseActivity, ViewGroup parent) {
        return inflateView(baseActivity, parent, "AssistancePhoneItem", R.layout.item_assistance_phone);
    }

    /**
     * rowItem is dereferenced without a check, so it must be non-null. Both flags are applied on
     * every call, so a recycled row never keeps the previous title language or button state.
     */
    public static void bind(View convertView, AssistancePhone rowItem, boolean showEnglishTitle, boolean showEditButton) {

        AssistancePhoneItemViewHolder holder = getHolder(convertView);

        if (showEnglishTitle){
            holder.tvCallCenterName.setText(rowItem.getEnglishTitle());
        } else {
            holder.tvCallCenterName.setText(rowItem.getSpanishTitle());
        }
        holder.tvCallCenterNumber.setText(StringUtils.formatPhoneNumber(rowItem.getPhoneNumber()));

        // GONE rather than INVISIBLE, so a hidden edit button takes no layout space.
        holder.btnEditCustomerService.setVisibility(showEditButton ? View.VISIBLE : View.GONE);
    }

    static class AssistancePhoneItemViewHolder {

        @BindView(R.id.tvCallCenterName)
        protected TextView tvCallCenterName;

        @BindView(R.id.tvCallCenterNumber)
        protected TextView tvCallCenterNumber;

        @BindView(R.id.selectCustomerServiceAreaButton)
        protected ImageView btnEditCustomerService;


        public AssistancePhoneItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
