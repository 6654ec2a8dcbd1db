/*
 * Builds a scrolling column of buttons, one per active media tutorial from
 * AssistanceMediaPresenter, each opening that tutorial's URL. onViewCreated picks the label and
 * URL in the current language, stores the URL in the button tag for openTutorial to read, and adds
 * only buttons with a non-empty URL. Analytics for the screen is recorded after the buttons are
 * built.
 */
package com.rensatec.compassBuzz.modules.assistancecenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.compass_configuration.Media;
import com.rensatec.compassBuzz.modules.assistancecenter.ui.AssistanceMediaPresenter;

import java.util.ArrayList;

public class VideoTutorialsFragment extends BaseFragment implements AssistanceMediaPresenter.MediaView {

    @BindView(R.id.linear) protected LinearLayout linear;
    @BindView(R.id.scrollView) protected ScrollView scrollView;
    private AssistanceMediaPresenter presenter;
    private ArrayList<Media> mediaList;

    /**
     * The tag is the language-specific URL set in onViewCreated.
     */
    private void openTutorial(View button){
        String url=(String) button.getTag();
        navigator.openUrl(url);
    }

    @Override
    public Section getSection() {
        return Section.ASSISTANT_CENTER;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        boolean consumed = false;
        // Only back is consumed, and it is delegated to the activity.
        if(item.getLabelResId() == MenuItemGroups.IconType.BACK.getCode()){
            consumed=true;
            getActivity().onBackPressed();
        }
        return consumed;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is built with this fragment as its MediaView and asked once for the active
        // media; a null or empty list leaves the layout without buttons.
        presenter = new AssistanceMediaPresenter(getActivityModel(),this);
        mediaList = presenter.getActiveMedia();
        if(mediaList != null && mediaList.size() > 0){
            for(Media media : mediaList){
                // Inflated with a null root, so the LinearLayout gives the button its default
                // layout parameters when it is added.
                CustomButton button = (CustomButton) LayoutInflater.from(getContext()).inflate(R.layout.component_style_button, null);
                String buttonLabel = languageManager.localize(media.getEngMessage(), media.getSpaMessage());
                String url;
                // Spanish selects the Spanish URL and any other language the English one, while
                // localize picks the label from the same pair of English and Spanish texts.
                if(languageManager.isSpanish()) {
                    url = media.getSpaUrl();
                }else{
                    url = media.getEngUrl();
                }
                button.setText(buttonLabel);
                button.setTag(url);
                button.setOnClickListener(v -> openTutorial(v));
                // A tutorial with no URL for the current language is built but never shown.
                if(!StringUtils.isEmpty(url)) {
                    linear.addView(button);
                }
            }
        }
        analyticsTracker.addSection("assistance center", "video tutorials");
        analyticsTracker.trackInformation(scrollView);
    }

    public static VideoTutorialsFragment newInstance () {
        return new VideoTutorialsFragment();
    }

    @Override
    public void injectComponent(FragmentNavigator component) {
        component.showVideoTutorials(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_video_tutorials;
    }

    @Override
    public String getNavigationKey() {
        return application.getString(R.string.ASSISTANCE_CENTER_VIDEO_TUTORIALS);
    }

    @Override
    public String getSavedStateKey() {
        return "VideoTutorialsFragment";
    }

    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups grouped) {
        return grouped;
    }
}
