/*
 * Video settings: an active flag and a map from category name to Media, both fixed at
 * construction.
 */
package com.rensatec.compassBuzz.model.compass_configuration;

import java.util.HashMap;

public class Video {

    private boolean active;
    private HashMap<String , Media> categories;

    public Video(boolean active,HashMap<String , Media> categories){
        this.active = active;
        this.categories = categories;
    }

    public HashMap<String, Media> getCategories() {
        return categories;
    }

    /**
     * A plain HashMap lookup: it returns null when the key is absent, and keys are case-sensitive.
     */
    public Media getCategory(String category){
        return categories.get(category);
    }

}
