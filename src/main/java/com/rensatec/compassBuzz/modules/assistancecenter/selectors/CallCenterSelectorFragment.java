/*
 * Shows a dialog listing assistance phone numbers and reports the one the user taps. The caller
 * supplies the phones with setPhones and a listener with setPhoneListener before the view is
 * built. onViewCreated creates the adapter and fills it when phones exist, and onActivityCreated
 * sets the dialog animation, the title and the analytics section. Tapping an AssistancePhone row
 * dismisses the dialog and then hands that phone to the listener.
 */
package com.rensatec.compassBuzz.modules.assistancecenter.selectors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.CustomizableDialogFragment;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.ui.items.AssistancePhoneItem;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.model.compass_configuration.AssistancePhone;

import java.util.ArrayList;

public class CallCenterSelectorFragment extends CustomizableDialogFragment {

    @BindView(R.id.layoutFragmentLocation) protected RelativeLayout layoutFragmentLocation;
    @BindView(R.id.listView) protected ListView listView;

    private PhoneSelectionListener phoneListener;
    private ArrayList<AssistancePhone> phones;
    private CallCenterAdapter adapter;

    public static CallCenterSelectorFragment newInstance() {
        return new CallCenterSelectorFragment();
    }

    /**
     * Empties the adapter with clear2, adds the stored list and notifies the list view; it depends
     * on adapter having been created in onViewCreated.
     */
    private void refreshAdapter() {
        adapter.clear2();
        adapter.addAll(phones);
        adapter.notifyDataSetChanged();
    }

    public void setPhoneListener(PhoneSelectionListener phoneListener) {
        this.phoneListener = phoneListener;
    }

    public void setPhones(ArrayList<AssistancePhone> phones) {
        // The list is only pushed into the adapter in onViewCreated, so calling this afterwards
        // does not change the rows already shown.
        this.phones = phones;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() is used without a check here, so the fragment is expected to be shown as a
        // dialog.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        listView.setFooterDividersEnabled(true);
        setTitleText(getApplicationInstance().getString(R.string.ASSISTANCE_SELECT_CALL_CENTER));

        AnalyticsTracker analyticsTracker = getApplicationInstance().getAnalyticsTracker();
        // The section is added before trackInformation is called with the fragment's root layout.
        analyticsTracker.addSection("contact us", "call centers");
        analyticsTracker.trackInformation(layoutFragmentLocation);

    }

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.createViewWithLayout(inflater, container, savedInstanceState, R.layout.dialogfragment_list);
    }

    @OnItemClick(R.id.listView) protected void onItemClick(int position) {
        // Items that are not an AssistancePhone are ignored and leave the dialog open.
        Object item = adapter.getItem(position);
        if (item instanceof AssistancePhone) {
            // The dialog is dismissed before the listener is called, so the listener runs while
            // the dialog is already closing.
            dismissDialog();
            AssistancePhone assistancePhone = (AssistancePhone) item;
            phoneListener.onPhoneSelected(assistancePhone);
        }
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new CallCenterAdapter(getBaseActivity());
        listView.setAdapter(adapter);
        // If no phones were set, the list stays empty.
        if (phones != null) {
            refreshAdapter();
        }
    }

    public interface PhoneSelectionListener {
        void onPhoneSelected(AssistancePhone assistancePhone);
    }

    /**
     * Declared as an inner class so it can reach the fragment's adapter field and
     * getApplicationInstance.
     */
    class CallCenterAdapter extends ListItemAdapter {

        public CallCenterAdapter(BaseActivity baseActivity) {
            super(baseActivity);
        }

        @Override public int getCount() {
            // The count comes from the fragment's adapter field, which holds this same adapter
            // once onViewCreated has assigned it.
            return adapter.size2();
        }

        @Override protected View bindView(int position, Object item, View view, ViewGroup parent) {
            if (item instanceof AssistancePhone) {
                // A recycled view is reused only if AssistancePhoneItem recognises it as a phone
                // row; otherwise a new row view is created.
                if (view == null || !AssistancePhoneItem.isAssistancePhoneView(view)) {
                    view = AssistancePhoneItem.createView(activity, parent);
                }
                // The English flag is read from the language manager on every bind, so rows follow
                // the current language.
                AssistancePhoneItem.bind(view, (AssistancePhone) item, getApplicationInstance().getLanguageManager().isEnglish(), false);
            }
            return view;
        }
    }
}
