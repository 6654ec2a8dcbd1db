package com.rensatec.compassBuzz;

/**
 * Attribute sets that the custom views pass to obtainStyledAttributes and then read by index.
 * Each array lists its attributes in index order; obtainStyledAttributes expects the ids to
 * ascend, so the attributes are declared in res/values/attrs.xml in this same order.
 */
public final class ResourceIdSets {

    /** 0 content first, 1 header icon, 2 closed text colour, 3 open text colour, 4 title. */
    public static final int[] COLLAPSIBLE_INPUT_VIEW = {
            R.attr.contentFirst, R.attr.headerIcon, R.attr.closedTextColor, R.attr.openTextColor,
            R.attr.collapsibleTitle};

    /** The collapsible header of ImageCollapsibleComponent: the same set as the input view. */
    public static final int[] toolbarAttrs = COLLAPSIBLE_INPUT_VIEW;

    /** 0 font family name, one of the FontFamily constants. */
    public static final int[] badgeAttrs = {R.attr.fontName};

    /** Message boxes: 0 background, 1 title, 2 message text. */
    public static final int[] chipAttrs = {R.attr.messageBackground, R.attr.messageTitle, R.attr.messageText};

    /** Checkable buttons: 0 icon, 1 text. */
    public static final int[] dialogAttrs = {R.attr.buttonIcon, R.attr.buttonText};

    /** TwoStateButton: 0 checked, 1 left text, 2 primary, 3 right text, 4 secondary, 5 tertiary colour. */
    public static final int[] menuAttrs = {R.attr.initiallyChecked, R.attr.leftText, R.attr.primaryColor,
            R.attr.rightText, R.attr.secondaryColor, R.attr.tertiaryColor};

    /** DecimalTextView: 0 symbol size, 1 decimal size, 2 integer size. */
    public static final int[] tabAttrs = {R.attr.symbolSize, R.attr.decimalSize, R.attr.integerSize};

    /** Bar graph: 0 bar colour, 1 max value, 2 animate changes, 3 show label, 4 show value,
     * 5 label text size, 6 label colour, 7 bar width, 8 orientation, 9 bar height. */
    public static final int[] themeAttrs = {R.attr.barColor, R.attr.barMaxValue, R.attr.animateChanges,
            R.attr.showBarLabel, R.attr.showBarValue, R.attr.barLabelTextSize, R.attr.barLabelColor,
            R.attr.barWidth, R.attr.graphOrientation, R.attr.barHeight};

    /**
     * Only static attribute arrays live here, so no instance is ever needed. Each index named in
     * an array's comment is the one its view reads from the TypedArray. Inserting, removing or
     * reordering an entry shifts every later index, so the readers must change with the array.
     * toolbarAttrs is the same array object as COLLAPSIBLE_INPUT_VIEW, not a copy.
     */
    private ResourceIdSets() {
    }
}
