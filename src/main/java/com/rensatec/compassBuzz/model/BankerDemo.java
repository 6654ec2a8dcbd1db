package com.rensatec.compassBuzz.model;

/**
 * One banker demo campaign from the configuration: its campaign id and whether it was already used.
 */
public class BankerDemo {

    private String value;
    /**
     * False until setUsed(true) is called; the constructor leaves it at its default.
     */
    private boolean used;

    public BankerDemo(String value) {
        this.value = value;
    }

    public boolean getUsed() {
        return used;
    }

    public String getValue() {
        return value;
    }

    public void setUsed(boolean used) {
        this.used = used;
    }
}
