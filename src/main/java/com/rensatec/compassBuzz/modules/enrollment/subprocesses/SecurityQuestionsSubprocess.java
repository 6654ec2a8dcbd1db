/*
 * Manages three security-question choices and their answers during enrollment. Candidate questions
 * come from availableQuestions, and getAvailableQuestions returns those not yet chosen. Replacing
 * the list clears any chosen question that is no longer in it. Question setters call clearEntries
 * and fire QuestionsListener callbacks, while answer setters only call clearEntries. isValid flags
 * every failing question by QuestionIndex, and NavigationListener receives requests to move
 * between the three steps.
 */
package com.rensatec.compassBuzz.modules.enrollment.subprocesses;

import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.framework.process.OtpProcess;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;
import com.rensatec.compassBuzz.model.enrollment.OptionSelectionInputSubprocessOption;

import java.util.ArrayList;

public class SecurityQuestionsSubprocess extends InputUnitSubprocess {

    //region Attributes

    private SubprocessMode mode;
    /**
     * message and mode are only stored and returned; validation does not read them.
     */
    private String message;
    private ArrayList<SecurityQuestion> availableQuestions;
    /**
     * Stored and returned only; isValid does not consider it.
     */
    private OptionSelectionInputSubprocessOption selectedOption;
    private SecurityQuestion question1;
    private String answer1;
    private SecurityQuestion question2;
    private String answer2;
    private SecurityQuestion question3;
    private String answer3;

    private QuestionsListener questionsListener;
    private NavigationListener navigationListener;

    private String emptyMessage;
    private String invalidMessage;

    public SecurityQuestionsSubprocess(String name, boolean optional, OtpProcess procedure, ArrayList<SecurityQuestion> availableQuestions, String emptyMessage, String invalidMessage) {
        super(name, optional, procedure);
        this.availableQuestions = availableQuestions;
        this.emptyMessage = emptyMessage;
        this.invalidMessage = invalidMessage;
    }

    @Override
    public boolean isValid() {
        // valid becomes true only through the third-question branch or the inactive case;
        // answersValid carries the outcome of the first two questions into it.
        boolean valid = false;
        boolean answersValid = true;

        // description is reset only here, so an optional or inactive step keeps its previous
        // description and returns true.
        if (!optional && state == SubprocessState.ACTIVE) {
            description = "";

            // Each question is checked on its own rather than in one else-if chain, so every
            // failing question gets an entry while description keeps the first message set. A
            // missing question or a null answer counts as empty.
            if (this.question1 == null || this.answer1 == null) {
                addEntry(QuestionIndex.QUESTION1.index);
                if (StringUtils.isEmpty(description)) {
                    description = emptyMessage;
                }
                answersValid = false;
            } else {
                int answer1Length = answer1.length();
                if (answer1Length == 0) {
                    addEntry(QuestionIndex.QUESTION1.index);
                    if (StringUtils.isEmpty(description)) {
                        description = emptyMessage;
                    }
                    answersValid = false;
                } else if (answer1Length < 2 || !StringUtils.isAlphanumeric(answer1)) {
                    addEntry(QuestionIndex.QUESTION1.index);
                    if (StringUtils.isEmpty(description)) {
                        description = invalidMessage;
                    }
                    answersValid = false;
                }
            }

            if (this.question2 == null || this.answer2 == null) {
                addEntry(QuestionIndex.QUESTION2.index);
                if (StringUtils.isEmpty(description)) {
                    description = emptyMessage;
                }
                answersValid = false;
            } else {
                int answer2Length = answer2.length();
                if (answer2Length == 0) {
                    addEntry(QuestionIndex.QUESTION2.index);
                    if (StringUtils.isEmpty(description)) {
                        description = emptyMessage;
                    }
                    answersValid = false;
                } else if (answer2Length < 2 || !StringUtils.isAlphanumeric(answer2)) {
                    addEntry(QuestionIndex.QUESTION2.index);
                    if (StringUtils.isEmpty(description)) {
                        description = invalidMessage;
                    }
                    answersValid = false;
                }
            }

            // a valid third answer takes over the result of the first two
            if (this.question3 == null || this.answer3 == null) {
                addEntry(QuestionIndex.QUESTION3.index);
                if (StringUtils.isEmpty(description)) {
                    description = emptyMessage;
                }
            } else {
                int answer3Length = answer3.length();
                if (answer3Length == 0) {
                    addEntry(QuestionIndex.QUESTION3.index);
                    if (StringUtils.isEmpty(description)) {
                        description = emptyMessage;
                    }
                } else if (answer3Length < 2 || !StringUtils.isAlphanumeric(answer3)) {
                    addEntry(QuestionIndex.QUESTION3.index);
                    if (StringUtils.isEmpty(description)) {
                        description = invalidMessage;
                    }
                } else {
                    // Example: answers "ab", "x", "cat" flag QUESTION2 and clear answersValid, so
                    // the valid third answer still yields false.
                    valid = answersValid;
                }
            }

        } else {
            valid = true;
        }

        // This method returns without calling notifyChanged.
        return valid;
    }

    //endregion

    //region Initialization

    public void setQuestionsListener(QuestionsListener listener) {
        this.questionsListener = listener;
    }

    public void setNavigationListener(NavigationListener listener) {
        this.navigationListener = listener;
    }

    //endregion

    //region Getters

    public String getMessage() {
        return message;
    }

    public ArrayList<SecurityQuestion> getAvailableQuestions() {
        // Created lazily so the copy below never starts from null.
        if (availableQuestions == null) {
            availableQuestions = new ArrayList<>();
        }

        // Works on a copy, so the stored list is untouched. Example: available [A, B, C, D] with
        // question1 = A and question3 = C gives [B, D].
        ArrayList<SecurityQuestion> resultQuestions = new ArrayList<>(availableQuestions);
        resultQuestions.remove(question1);
        resultQuestions.remove(question2);
        resultQuestions.remove(question3);

        return resultQuestions;
    }

    public SubprocessMode getMode() {
        return mode;
    }

    public SecurityQuestion getQuestion1() {
        return question1;
    }

    public SecurityQuestion getQuestion2() {
        return question2;
    }

    public SecurityQuestion getQuestion3() {
        return question3;
    }

    public String getAnswer1() {
        return answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public String getAnswer3() {
        return answer3;
    }

    public OptionSelectionInputSubprocessOption getSelectedOption() {
        return selectedOption;
    }

    //endregion

    //region Operations

    public void refreshQuestions() {
        // Asks the questions listener to redraw its list; nothing here changes state.
        notifyQuestionsView();
    }

    /**
     * The requestStep methods only forward to the navigation listener, if one is set.
     */
    public void requestStep1() {
        notifyStep1Requested();
    }

    public void requestStep2() {
        notifyStep2Requested();
    }

    public void requestStep3() {
        notifyStep3Requested();
    }

    //endregion

    //region Setters

    public void setAvailableQuestions(ArrayList<SecurityQuestion> availableQuestions) {
        // The argument must not be null, because it is copied at once; an equal list changes
        // nothing and fires no callbacks.
        ArrayList<SecurityQuestion> newQuestions = new ArrayList<>(availableQuestions);

        if (this.availableQuestions == null || !this.availableQuestions.equals(newQuestions)) {
            this.availableQuestions = new ArrayList<>(newQuestions);

            // Drops chosen questions missing from the new list through the setters, so each drop
            // fires its change callback. A question that is already null stays a no-op, because
            // the setter sees no change.
            if (!this.availableQuestions.contains(question1)) {
                setQuestion1(null);
            }
            if (!this.availableQuestions.contains(question2)) {
                setQuestion2(null);
            }
            if (!this.availableQuestions.contains(question3)) {
                setQuestion3(null);
            }
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setMode(SubprocessMode mode) {
        this.mode = mode;
    }

    public void setQuestion1(SecurityQuestion question1) {

        // A changed question also fires onQuestion1Changed; setQuestion2 and setQuestion3 follow
        // the same pattern with their own callbacks.
        if ((this.question1 == null && question1 != null) || (this.question1 != null && !this.question1.equals(question1))) {
            this.question1 = question1;
            clearEntries();
            notifyQuestion1Changed();
        }
    }

    public void setQuestion2(SecurityQuestion question2) {

        if ((this.question2 == null && question2 != null) || (this.question2 != null && !this.question2.equals(question2))) {
            this.question2 = question2;
            clearEntries();
            notifyQuestion2Changed();
        }
    }

    public void setQuestion3(SecurityQuestion question3) {

        if ((this.question3 == null && question3 != null) || (this.question3 != null && !this.question3.equals(question3))) {
            this.question3 = question3;
            clearEntries();
            notifyQuestion3Changed();
        }
    }

    public void setAnswer1(String answer1) {

        // Answer setters only call clearEntries and notify no listener.
        if ((this.answer1 == null && answer1 != null) || (this.answer1 != null && !this.answer1.equals(answer1))) {
            this.answer1 = answer1;
            clearEntries();
        }
    }

    public void setAnswer2(String answer2) {

        if ((this.answer2 == null && answer2 != null) || (this.answer2 != null && !this.answer2.equals(answer2))) {
            this.answer2 = answer2;
            clearEntries();
        }
    }

    public void setAnswer3(String answer3) {

        if ((this.answer3 == null && answer3 != null) || (this.answer3 != null && !this.answer3.equals(answer3))) {
            this.answer3 = answer3;
            clearEntries();
        }
    }

    public void setSelectedOption(OptionSelectionInputSubprocessOption selectedOption) {
        if ((this.selectedOption == null && selectedOption != null) || (this.selectedOption != null && !this.selectedOption.equals(selectedOption))) {
            this.selectedOption = selectedOption;
            clearEntries();
        }
    }

    @Override
    public String getSummary() {
        String summary = null;

        if (state == SubprocessState.CONFIRMED) {
            // The check mark followed by U+FE0E, which asks for its text rather than emoji
            // presentation.
            summary = "\u2713\ufe0e";
        }
        return summary;
    }

    //endregion

    //region Notifiers

    public void notifyQuestionsView() {
        if (questionsListener != null) {
            questionsListener.onQuestionsListChanged();
        }
    }

    public void notifyStep1Requested() {
        if (navigationListener != null) {
            navigationListener.onStep1Requested();
        }
    }

    public void notifyStep2Requested() {
        if (navigationListener != null) {
            navigationListener.onStep2Requested();
        }
    }

    public void notifyStep3Requested() {
        if (navigationListener != null) {
            navigationListener.onStep3Requested();
        }
    }

    public void notifyQuestion1Changed() {
        if (questionsListener != null) {
            questionsListener.onQuestion1Changed();
        }
    }

    public void notifyQuestion2Changed() {
        if (questionsListener != null) {
            questionsListener.onQuestion2Changed();
        }
    }

    public void notifyQuestion3Changed() {
        if (questionsListener != null) {
            questionsListener.onQuestion3Changed();
        }
    }

    @Override
    protected void notifyChanged() {
        // Routed to onStateChanged on the questions listener.
        if (questionsListener != null) {
            questionsListener.onStateChanged();
        }
    }

    //endregion

    //region Interfaces

    public interface QuestionsListener {
        void onQuestionsListChanged();

        void onQuestion1Changed();

        void onQuestion2Changed();

        void onQuestion3Changed();

        void onStateChanged();
    }

    public interface NavigationListener {
        void onStep1Requested();

        void onStep2Requested();

        void onStep3Requested();
    }

    //endregion

    //region Enumerations

    public enum SubprocessMode {
        /**
         * The only mode; it is stored by setMode and returned by getMode.
         */
        ENROLL
    }

    public enum QuestionIndex {
        /**
         * Indices handed to addEntry, one for each question slot.
         */
        QUESTION1(0),
        QUESTION2(1),
        QUESTION3(2);

        public int index;

        QuestionIndex(int index) {
            this.index = index;
        }

    }

    //endregion
}
