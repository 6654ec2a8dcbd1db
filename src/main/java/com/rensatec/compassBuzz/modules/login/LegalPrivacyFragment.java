/*
 * Lists legal documents: two fixed rows for terms and ECA, then up to three rows built from remote
 * configuration (privacy, terms and ECA policies) in the current language. A click on a fixed row
 * calls openSection. On first use it asks TermsOfUseProcess for the terms and ECA URLs and opens
 * the document in LegalWebFragment when onTermsLoaded fires; later clicks reuse the stored URLs.
 * Other rows open their own URL in BaseWebActivity. The adapter keeps no data; it recomputes
 * titles, URLs and the row count from remoteConfig on each call, and a new adapter is set on every
 * resume.
 */
package com.rensatec.compassBuzz.modules.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.activity.BaseWebActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.items.LegalPrivacyItem;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.config.RemoteConfig;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.compass_configuration.LegalPrivacy;
import com.rensatec.compassBuzz.model.compass_configuration.PrivacyPolicy;
import com.rensatec.compassBuzz.modules.assistancecenter.LegalWebFragment;
import com.rensatec.compassBuzz.modules.assistancecenter.processes.TermsOfUseProcess;

/**
 * Fragment that lists the legal and privacy documents.
 */

public class LegalPrivacyFragment extends BaseFragment implements TermsOfUseProcess.TermsListener {

    @BindView(R.id.legalPrivacyListView) protected ListView legalPrivacyListView;
    private LegalPrivacyAdapter adapter;
    private TermsOfUseProcess presenter;
    /**
     * Document chosen by the last openSection call, "terms" or "eca". openWebView reads it,
     * possibly after the asynchronous load has finished.
     */
    private String type;
    /**
     * Filled in onTermsLoaded together with ecaUrl and reused by later openWebView calls.
     */
    private String termsUrl;
    private String ecaUrl;

    public static LegalPrivacyFragment newInstance() {
        return new LegalPrivacyFragment();
    }

    @Override public Section getSection() {
        return Section.ASSISTANT_CENTER;
    }

    @OnItemClick(R.id.legalPrivacyListView) protected void onItemClick(int position) {
        // getItem builds a new LegalPrivacy for every position, so this cast holds.
        LegalPrivacy legalPrivacy = (LegalPrivacy)adapter.getItem(position);
        String legalPrivacyTitle = legalPrivacy.getId();
        // Rows matching the terms or ECA label open through openSection, which supplies their
        // URLs. Other rows carry their own URL and go straight to BaseWebActivity.
        if (legalPrivacyTitle.equals(getString(R.string.ASSISTANCE_CENTER_TERMS))) {
            openSection("terms");
        } else if (legalPrivacyTitle.equals(getString(R.string.ASSISTANCE_CENTER_ECA))) {
            openSection("eca");
        } else {
            Intent intent = new Intent(application, BaseWebActivity.class);
            Bundle extras = new Bundle();
            extras.putString("title", legalPrivacy.getTitle());
            extras.putString("url", legalPrivacy.getUrl());
            extras.putInt("webIntent", 0);
            intent.putExtras(extras);
            navigator.launch(intent);
        }
    }

    @Override public void onResume() {
        super.onResume();
        // A new adapter is set on each resume, so the list is redrawn with the current language
        // and configuration.
        refresh();
    }

    @Override public Object getNavigationKey() {
        return application.getString(R.string.PUBLIC_AREA_LEGAL_PRIVACY);
    }

    @Override public String getSavedStateKey() {
        return "LegalPrivacyFragment";
    }

    @Override public void injectComponent(FragmentNavigator navigator) {
        navigator.showLegalPrivacy(this);
    }

    @Override public void refresh() {
        adapter = new LegalPrivacyAdapter(activity);
        legalPrivacyListView.setAdapter(adapter);
    }

    public void openSection(String key) {
        // type is stored before any request, because onTermsLoaded reads it later to pick the
        // document.
        this.type = key;
        // The URLs are loaded once, later openings reuse them
        if (presenter == null) {
            presenter = new TermsOfUseProcess();
            // The process keeps this fragment as its listener. onTermsLoaded finishes the opening
            // once the URLs arrive.
            presenter.requestTerms(languageManager.getLanguage(), this);
        } else {
            openWebView();
        }
    }

    private void openWebView() {
        String title;
        String url;
        // Any type other than "terms" opens the ECA document. For example, openSection("eca")
        // gives the ECA title and ecaUrl.
        if ("terms".equals(type)) {
            title = getString(R.string.ASSISTANCE_CENTER_TERMS);
            url = termsUrl;
        } else {
            title = getString(R.string.ASSISTANCE_CENTER_ECA);
            url = ecaUrl;
        }
        LegalWebFragment webFragment = LegalWebFragment.newInstance();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        // The type also goes into the arguments, so LegalWebFragment receives which document it
        // shows.
        bundle.putString("type",type);
        webFragment.setArguments(bundle);
        fragmentNavigator.navigateTo(webFragment);
    }

    @Override public void onTermsLoaded() {
        // Both URLs are copied from the process so later openSection calls can skip the request.
        // The document chosen by type is then opened.
        termsUrl = presenter.getTermsUrl();
        ecaUrl = presenter.getEcaTermsUrl();
        openWebView();
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_legal_privacy;
    }

    /**
     * Adapter with the terms and ECA entries followed by the configured policies.
     */
    private class LegalPrivacyAdapter extends ListItemAdapter {

        public LegalPrivacyAdapter(BaseActivity fragmentActivity) {
            super(fragmentActivity);
        }

        /**
         * Returns the terms policy title for the current language: the Spanish title only when the
         * language is Spanish, and the English title for English and every other language. It
         * returns null when there is no remote configuration or no terms policy. The five getters
         * below follow the same pattern for the terms URL and for the ECA and privacy policies.
         */
        private String getTermsTitle() {
            RemoteConfig compassPreferences = remoteConfig;
            if (compassPreferences != null) {
                PrivacyPolicy termsOfUseUrl = compassPreferences.getTermsOfUsePolicy();
                if (termsOfUseUrl != null) {
                    if (languageManager.isEnglish()) {
                        return termsOfUseUrl.getEnglishTitle();
                    } else if (languageManager.isSpanish()) {
                        return termsOfUseUrl.getSpanishTitle();
                    } else {
                        return termsOfUseUrl.getEnglishTitle();
                    }
                }
            }

            return null;
        }

        private String getTermsUrl() {
            RemoteConfig compassPreferences = remoteConfig;
            if (compassPreferences != null) {
                PrivacyPolicy termsOfUseUrl = compassPreferences.getTermsOfUsePolicy();
                if (termsOfUseUrl != null) {
                    if (languageManager.isEnglish()) {
                        return termsOfUseUrl.getEnglishUrl();
                    } else if (languageManager.isSpanish()) {
                        return termsOfUseUrl.getSpanishUrl();
                    } else {
                        return termsOfUseUrl.getEnglishUrl();
                    }
                }
            }
            return null;
        }

        private String getEcaTitle() {
            RemoteConfig compassPreferences = remoteConfig;
            if (compassPreferences != null) {
                PrivacyPolicy ecaUrl = compassPreferences.getEcaPolicy();
                if (ecaUrl != null) {
                    if (languageManager.isEnglish()) {
                        return ecaUrl.getEnglishTitle();
                    } else if (languageManager.isSpanish()) {
                        return ecaUrl.getSpanishTitle();
                    } else {
                        return ecaUrl.getEnglishTitle();
                    }
                }
            }
            return null;
        }

        private String getEcaUrl() {
            RemoteConfig compassPreferences = remoteConfig;
            if (compassPreferences != null) {
                PrivacyPolicy ecaUrl = compassPreferences.getEcaPolicy();
                if (ecaUrl != null) {
                    if (languageManager.isEnglish()) {
                        return ecaUrl.getEnglishUrl();
                    } else if (languageManager.isSpanish()) {
                        return ecaUrl.getSpanishUrl();
                    } else {
                        return ecaUrl.getEnglishUrl();
                    }
                }
            }
            return null;
        }

        private String getPrivacyTitle() {
            RemoteConfig compassPreferences = remoteConfig;
            if (compassPreferences != null) {
                PrivacyPolicy privacyUrl = compassPreferences.getPrivacyPolicy();
                if (privacyUrl != null) {
                    if (languageManager.isEnglish()) {
                        return privacyUrl.getEnglishTitle();
                    } else if (languageManager.isSpanish()) {
                        return privacyUrl.getSpanishTitle();
                    } else {
                        return privacyUrl.getEnglishTitle();
                    }
                }
            }
            return null;
        }

        private String getPrivacyUrl() {
            RemoteConfig compassPreferences = remoteConfig;
            if (compassPreferences != null) {
                PrivacyPolicy privacyUrl = compassPreferences.getPrivacyPolicy();
                if (privacyUrl != null) {
                    if (languageManager.isEnglish()) {
                        return privacyUrl.getEnglishUrl();
                    } else if (languageManager.isSpanish()) {
                        return privacyUrl.getSpanishUrl();
                    } else {
                        return privacyUrl.getEnglishUrl();
                    }
                }
            }
            return null;
        }

        private boolean hasTerms() {
            // A policy row exists only when both its URL and its title are non-empty in the
            // current language. For example, a Spanish URL with an empty Spanish title hides the
            // row.
            return !StringUtils.isEmpty(getTermsUrl())
                    && !StringUtils.isEmpty(getTermsTitle());
        }

        private boolean hasEca() {
            return !StringUtils.isEmpty(getEcaUrl())
                    && !StringUtils.isEmpty(getEcaTitle());
        }

        private boolean hasPrivacy() {
            return !StringUtils.isEmpty(getPrivacyUrl())
                    && !StringUtils.isEmpty(getPrivacyTitle());
        }

        @Override public int getCount() {
            // Starts at 2 for the fixed terms and ECA rows, then adds one for each policy present.
            // With privacy and ECA present but no terms, the count is 4.
            int count = 2;
            if (hasPrivacy()) count++;
            if (hasTerms()) count++;
            if (hasEca()) count++;
            return count;
        }

        /**
         * Optional rows shift up when earlier ones are missing: at position 2 privacy comes first,
         * else terms, else ECA; position 3 is terms if privacy and terms are present, else ECA;
         * position 4 and beyond is
         * ECA.
         */
        @Override public Object getItem(int position) {
            String itemTitle = null;
            String text = null;
            String url = null;
            switch (position) {
                // The fixed rows carry the label as title and text but no URL; clicks on them go
                // through openSection.
                case 0:
                    itemTitle = getString(R.string.ASSISTANCE_CENTER_TERMS);
                    text = getString(R.string.ASSISTANCE_CENTER_TERMS);
                    break;
                case 1:
                    itemTitle = getString(R.string.ASSISTANCE_CENTER_ECA);
                    text = getString(R.string.ASSISTANCE_CENTER_ECA);
                    break;
                case 2:
                    // Trace with privacy missing and terms and ECA present: the count is 4,
                    // position 2 shows terms, and position 3 falls through to ECA.
                    if (hasPrivacy()) {
                        itemTitle = getPrivacyTitle();
                        url = getPrivacyUrl();
                    } else {
                        if (hasTerms()) {
                            itemTitle = getTermsTitle();
                            url = getTermsUrl();
                        } else {
                            itemTitle = getEcaTitle();
                            url = getEcaUrl();
                        }
                    }
                    text = itemTitle;
                    break;
                case 3:
                    // With all three policies present the count is 5: privacy at 2, terms at 3 and
                    // ECA at 4.
                    if (hasPrivacy() && hasTerms()) {
                        itemTitle = getTermsTitle();
                        url = getTermsUrl();
                    } else {
                        itemTitle = getEcaTitle();
                        url = getEcaUrl();
                    }
                    text = itemTitle;
                    break;
                default:
                    // Reached only at position 4, which getCount allows only when all three
                    // policies are present.
                    itemTitle = getEcaTitle();
                    text = itemTitle;
                    url = getEcaUrl();
                    break;
            }

            return new LegalPrivacy(itemTitle, text, url);
        }

        @Override protected View bindView(int position, Object value, View convertView, ViewGroup parent) {
            View view = convertView;
            if (value instanceof LegalPrivacy) {
                // A recycled view is reused only if it is a LegalPrivacyItem holder; otherwise a
                // new one is created.
                if (view == null || !LegalPrivacyItem.isViewHolder(view)) {
                    view = LegalPrivacyItem.createView(activity, parent);
                }

                LegalPrivacyItem.bindLegalPrivacy(view, (LegalPrivacy) value);
            }
            // For values that are not LegalPrivacy, convertView is returned as it was passed in.
            return view;
        }
    }
}
