/*
 * Pairs an option's display text with either a numeric id or an enrollment account type, depending
 * on which constructor builds it; the part not given keeps its default, 0 for the id and null for
 * the account type.
 */
package com.rensatec.compassBuzz.model.enrollment;

public class OptionSelectionInputSubprocessOption {
    private String optionText;
    private int optionId;
    private EnrollAccountTypeInfo enrollAccountTypeInfo;

    public OptionSelectionInputSubprocessOption(String optionText, int optionId) {
        this.optionText = optionText;
        this.optionId = optionId;
    }

    public EnrollAccountTypeInfo getEnrollAccountTypeInfo() {
        return enrollAccountTypeInfo;
    }

    public int getOptionId() {
        return optionId;
    }

    public String getOptionText() {
        return optionText;
    }

    public OptionSelectionInputSubprocessOption(String optionText, EnrollAccountTypeInfo enrollAccountTypeInfo) {
        this.optionText = optionText;
        this.enrollAccountTypeInfo = enrollAccountTypeInfo;
    }
}
