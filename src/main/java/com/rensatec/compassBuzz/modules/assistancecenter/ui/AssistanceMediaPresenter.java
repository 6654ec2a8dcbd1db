/*
 * Supplies assistance videos to a media view. When the view is ready the presenter asks it to
 * refresh, and getActiveMedia builds the list from the remote configuration, which arrives through
 * visitor injection.
 */
package com.rensatec.compassBuzz.modules.assistancecenter.ui;

import com.rensatec.compassBuzz.commons.ui.base.BasePresenter;
import com.rensatec.compassBuzz.commons.ui.base.PresenterView;
import com.rensatec.compassBuzz.injection.ActivityComponent;
import com.rensatec.compassBuzz.injection.Visitor;
import com.rensatec.compassBuzz.model.compass_configuration.Media;

import java.util.ArrayList;

public class AssistanceMediaPresenter extends BasePresenter {

    private MediaView mediaView;

    public AssistanceMediaPresenter(ActivityComponent component, MediaView view) {
        super(component, view);
        this.mediaView = view;
    }

    @Override
    public void onViewReady() {
        mediaView.refresh();
    }

    @Override
    public void injectComponents(Visitor visitor) {
        visitor.visit(this);
    }

    public ArrayList<Media> getActiveMedia() {
        // Each step of the chain from remoteConfig through video to categories is checked, so a
        // missing piece returns null instead of failing.
        if(remoteConfig != null && remoteConfig.getVideo() != null && remoteConfig.getVideo().getCategories() != null) {
            // Only the "assistance" category is read; if that category is missing, the method also
            // returns null.
            Media tMedia = remoteConfig.getVideo().getCategories().get("assistance");
            if (tMedia != null) {
                // A new list holds just the active items in their original order; an empty list
                // means the category exists but has no active items, which differs from null.
                ArrayList<Media> mediaItems = new ArrayList<>();
                for(Media mediaItem : tMedia.getMediaList()){
                    if(mediaItem.isActive()){
                        mediaItems.add(mediaItem);
                    }
                }

                return mediaItems;
            }
        }
        
        return null;
    }

    public interface MediaView extends PresenterView {

    }

}
