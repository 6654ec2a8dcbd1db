/*
 * Shows frequently asked questions in a ListView in one of two modes: nested lists the FAQ
 * sections as buttons, otherwise it lists the questions of the section at sectionIndex.
 * onViewCreated loads the FAQ data from sessionManager with the key found in the arguments under
 * "FAQFragment", fills the FAQAdapter and, unless a custom title was set, posts analytics
 * tracking. Tapping a section button opens another FAQFragment in question mode for that section,
 * and tapping a question opens its response URL through fragmentNavigator. The setters for nested,
 * sectionIndex and customTitle must run before the view is created, since onViewCreated and the
 * click handlers read them.
 */
package com.rensatec.compassBuzz.modules.assistancecenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.ui.items.AccountItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.faq.ApplicationFrequentlyAskedQuestion;
import com.rensatec.compassBuzz.model.faq.ApplicationFrequentlyAskedSection;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.AssistanceFaqProcess;

import java.util.ArrayList;

public class FAQFragment extends BaseFragment {

    @BindView(R.id.faqList) protected ListView listView;
    /**
     * Index into sections whose questions are shown in question mode; it stays 0 unless
     * setSectionIndex is called.
     */
    private int sectionIndex;
    private FAQAdapter adapter;
    private String customTitle;
    private ArrayList<ApplicationFrequentlyAskedSection> sections;
    /**
     * True to list sections, false to list the questions of one section.
     */
    private boolean nested;
    /**
     * Holder of the FAQ data, looked up in sessionManager; null when the arguments carry no key or
     * nothing is stored under it.
     */
    private AssistanceFaqProcess assistanceData;

    /**
     * Records the FAQ screen in analytics; it is posted to the list's queue so it runs after
     * onViewCreated has returned.
     */
    private void trackAndFocusList() {
        analyticsTracker.addSection("assistance center", "faq");
        analyticsTracker.trackInformation(listView);
    }

    @Override
    public Section getSection() {
        return Section.ASSISTANT_CENTER;
    }

    public static FAQFragment newInstance () {
        return new FAQFragment();
    }

    public void setSectionIndex(int sectionIndex) {
        this.sectionIndex = sectionIndex;
    }

    public void setNested(boolean nested) {
        this.nested = nested;
    }

    public void setCustomTitle(String customTitle) {
        this.customTitle = customTitle;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        boolean consumed = false;
        // Only the back icon is consumed, and it is forwarded to the activity's back handling; any
        // other item returns false.
        if(item.getLabelResId() == MenuItemGroups.IconType.BACK.getCode()){
            consumed=true;
            getActivity().onBackPressed();
        }
        return consumed;
    }

    @Override
    public boolean refreshVisibleFragment() {
        return super.refreshVisibleFragment();
    }

    @OnItemClick(R.id.faqList)
    protected void onItemClick(int position) {
        // In question mode the position indexes the current section's questions, e.g. position 2
        // with sectionIndex 1 opens the response URL of the third question of the second section,
        // titled with that section's label.
        if(!nested) {
            String section = sections.get(sectionIndex).getLabel();
            String url = sections.get(sectionIndex).getQuestions().get(position).getResponseURL();
            fragmentNavigator.openWebPage(section,url);
        }else{
            if(assistanceData!=null){
                Bundle bundle = new Bundle();
                FAQFragment fragment =newInstance();
                fragment.saveScreenId(bundle,assistanceData.getTag());
                fragment.setArguments(bundle);
                fragment.setNested(false);
                fragmentNavigator.navigateTo(fragment);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // This is the same string getSavedStateKey returns, and its value is used as the
        // sessionManager key for the FAQ data.
        String key = args.getString("FAQFragment");
        if(key!=null) {
            assistanceData= (AssistanceFaqProcess) sessionManager.get(key);
        }
        if(assistanceData!=null && assistanceData.getFaqData()!=null)
            sections = assistanceData.getFaqData().getFaqList(application);
        adapter = new FAQAdapter(activity);
        listView.setAdapter(adapter);
        // Nested mode adds each section object; otherwise the questions of
        // sections.get(sectionIndex) are added, so sectionIndex must be in range of sections.
        if (nested && sections != null && !sections.isEmpty()) {
            for (ApplicationFrequentlyAskedSection section : sections) {
                adapter.addItem(section);
            }
            adapter.notifyDataSetChanged();
        } else if (sections != null && !sections.isEmpty()) {
            for (ApplicationFrequentlyAskedQuestion question : sections.get(sectionIndex).getQuestions()) {
                adapter.addItem(question);
            }
            adapter.notifyDataSetChanged();
        }
        // A screen opened through openSection has customTitle set, and openSection already records
        // the section-specific analytics, so tracking here is skipped for it.
        if(customTitle == null){
            listView.post(this::trackAndFocusList);
        }
    }

    @Override
    public void injectComponent(FragmentNavigator component) {
        component.showFAQ(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_list_faq;
    }

    @Override
    public String getNavigationKey() {
        // Title for navigation: the section label passed by openSection, or the generic FAQ string
        // when none was set.
        return customTitle == null ? application.getString(R.string.ASSISTANCE_CENTER_FAQ) : customTitle;
    }

    @Override
    public String getSavedStateKey() {
        return "FAQFragment";
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups grouped) {
        return grouped;
    }

    class FAQAdapter extends ListItemAdapter {

        public FAQAdapter(BaseActivity activity) {
            super(activity);
        }

        /**
         * The button's tag holds its list position, set in bindView, and is used both as
         * sectionIndex and to pick the title; e.g. tag 2 opens a child showing the questions of
         * sections.get(2) under that section's label. Analytics records the lower-cased label, and
         * tracking is posted here because the child skips it when customTitle is set.
         */
        private void openSection(View v){
            if(assistanceData!=null) {
                Bundle bundle = new Bundle();
                FAQFragment fragment = FAQFragment.newInstance();
                fragment.saveScreenId(bundle,assistanceData.getTag());
                fragment.setArguments(bundle);
                fragment.setNested(false);
                fragment.setSectionIndex((int) v.getTag());
                fragment.setCustomTitle(sections.get((int) v.getTag()).getLabel());
                fragmentNavigator.navigateTo(fragment);
                analyticsTracker.addSection("assistance center", "faq", sections.get((int) v.getTag()).getLabel().toLowerCase());
                listView.post(this::focusList);
            }

        }

        private void focusList() {
            analyticsTracker.trackInformation(listView);
        }

        @Override
        protected View bindView(int position, Object item, View view, ViewGroup parent) {
            // A new row view is inflated on every call, ignoring the recycled view passed in.
            if(item instanceof ApplicationFrequentlyAskedSection){
                view = LayoutInflater.from(activity).inflate(R.layout.item_faq_section_text, parent, false);
                Button boton = (CustomButton) view.findViewById(R.id.btItem);
                ApplicationFrequentlyAskedSection section = (ApplicationFrequentlyAskedSection) item;
                boton.setText(section.getLabel());
                boton.setCompoundDrawablesWithIntrinsicBounds(section.getTypeResource(),0,0,0);
                // Stores the position for openSection to read back from the clicked view.
                boton.setTag(position);
                boton.setOnClickListener(v -> openSection(v));
            }else if(item instanceof ApplicationFrequentlyAskedQuestion){
                view = AccountItem.createView(activity, parent);
                ApplicationFrequentlyAskedQuestion question = (ApplicationFrequentlyAskedQuestion) item;
                // Appends the localized button word to the question text for accessibility
                // readers.
                view.setContentDescription(question.getApplicationQuestion() + application.getString(R.string.BUTTON));
                AccountItem.bindQuestion(view, question);
            }
            return view;
        }

        @Override
        public boolean isEnabled(int position) {
            return true;
        }
    }
}
