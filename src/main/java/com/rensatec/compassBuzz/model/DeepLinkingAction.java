package com.rensatec.compassBuzz.model;

/**
 * A deep link kept for later handling: the link's data string and the intent action it came with.
 */
public class DeepLinkingAction {

    private String data;
    private String action;

    /**
     * Both values are stored as given; neither is checked for null or empty.
     */
    public DeepLinkingAction(String data, String action) {
        this.data = data;
        this.action = action;
    }

    public String getAction() {
        return action;
    }

    public String getData() {
        return data;
    }
}
