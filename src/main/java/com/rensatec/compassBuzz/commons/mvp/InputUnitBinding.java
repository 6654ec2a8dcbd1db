/*
 * Pairs a step's subprocess with the collapsible view that shows it, so the two can be looked up
 * together.
 */
package com.rensatec.compassBuzz.commons.mvp;

public class InputUnitBinding {

    private InputUnitSubprocess inputUnitView;
    private CollapsibleInputView collapsibleView;

    public InputUnitBinding(InputUnitSubprocess inputUnitView, CollapsibleInputView collapsibleView) {
        this.inputUnitView = inputUnitView;
        this.collapsibleView = collapsibleView;
    }

    public CollapsibleInputView getCollapsibleView() {
        return collapsibleView;
    }

    public InputUnitSubprocess getSubprocess() {
        return inputUnitView;
    }
}
