/*
 * Describes one searchable destination: an id, an integer weight, a styled title, a destination
 * string, a suggested flag and an extra string. Only the title can be replaced after construction,
 * through setTitle.
 */
package com.rensatec.compassBuzz.model.search;

import android.text.SpannableString;

public class RepositoryEntry {

    private String id;
    private int weight;
    /**
     * The title is a SpannableString, so it can carry text styling spans; setTitle swaps in a new
     * instance.
     */
    private SpannableString title;
    private String destination;
    private boolean suggested;
    private String extra;

    public RepositoryEntry(String id, int weight, SpannableString title, String destination, boolean suggested, String extra) {
        this.id = id;
        this.weight = weight;
        this.title = title;
        this.destination = destination;
        this.suggested = suggested;
        this.extra = extra;
    }

    //region --------------------------------------------- Accessors/Operations ---------------------------------------------

    public String getDestination() {
        return destination;
    }

    public String getExtra() {
        return extra;
    }

    public String getId() {
        return id;
    }

    public SpannableString getTitle() {
        return title;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isSuggested() {
        return suggested;
    }

    public void setTitle(SpannableString title) {
        this.title = title;
    }

    //endregion
}
