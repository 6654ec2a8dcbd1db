/*
 * Builds a vertical form of three question and answer pairs in code and keeps it in step with a
 * SecurityQuestionsSubprocess. Each answer keystroke goes to the matching setAnswer method, and
 * each question tap goes to the matching requestStep method. The subprocess calls back through
 * QuestionsListener so the view redraws one question or all three. When the subprocess belongs to
 * an EnrollSignOnProcess a remember-device switch is added and its choice is sent as the selected
 * option. onStateChanged marks the answers the subprocess reports with its description as error
 * text.
 */
package com.rensatec.compassBuzz.modules.enrollment.subprocesses;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.rensatec.compassBuzz.commons.tools.InternalConstants;
import com.rensatec.compassBuzz.modules.enrollment.process.EnrollSignOnProcess;
import com.rensatec.compassBuzz.model.enrollment.OptionSelectionInputSubprocessOption;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.mvp.InputUnitSubprocess;
import com.rensatec.compassBuzz.commons.mvp.InputUnitView;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;

import java.util.ArrayList;

/**
 * Shows the three security questions with their answers. Tapping a question asks the process to
 * open its picker; typed answers go straight to the subprocess.
 */
public class EnrollSecurityQuestionsInputView extends InputUnitView implements SecurityQuestionsSubprocess.QuestionsListener {

    /**
     * The same index in both arrays is one pair: index 0 holds question and answer 1, and index 2
     * holds question and answer 3.
     */
    protected TextView[] questionTextViews = new TextView[3];
    protected EditText[] answerEditTexts = new EditText[3];

    private SecurityQuestionsSubprocess presenter;

    public EnrollSecurityQuestionsInputView(BaseActivity activity, InputUnitSubprocess subprocess) {
        super(activity, subprocess);

        // The subprocess must be a SecurityQuestionsSubprocess, or this cast throws.
        presenter = (SecurityQuestionsSubprocess) subprocess;
        presenter.setQuestionsListener(this);

        initView();
    }

    private void initView() {
        setOrientation(VERTICAL);
        for (int i = 0; i < 3; i++) {
            // A final copy of the loop counter, because the lambdas and the watcher below capture
            // it.
            final int index = i;
            TextView questionTextView = new TextView(activity);
            // All three rows share this id and the answer id, so a lookup by id finds only the
            // first row; the arrays are how each row is reached.
            questionTextView.setId(R.id.questionTextView);
            questionTextView.setHint(R.string.USER_CHALLENGE_QUESTION_SELECTION_SELECT_QUESTION);
            // The padding values are in pixels, not density-independent units.
            questionTextView.setPadding(0, 24, 0, 24);
            questionTextView.setOnClickListener(v -> requestStep(index));
            addView(questionTextView);

            EditText answerEditText = new EditText(activity);
            answerEditText.setId(R.id.answerEditText);
            // Turns off the system's saving and restoring of the typed text. With three fields
            // sharing one id, restored text would otherwise land in all of them.
            answerEditText.setSaveEnabled(false);
            answerEditText.setHint(R.string.USER_ENROLLMENT_CHALLENGE_QUESTION_SELECTION_ANSWER_PLACEHOLDER);
            answerEditText.setInputType(InputType.TYPE_CLASS_TEXT);
            answerEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Every change, including deleting down to empty, sends the field's whole
                    // current text, so the subprocess always holds the full answer.
                    setAnswer(index, s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            addView(answerEditText);

            questionTextViews[i] = questionTextView;
            answerEditTexts[i] = answerEditText;
        }
        // At a first sign-on the customer says whether this device is their own, which the questions' submit sends as
        // the remember-device choice.
        if (presenter.procedureUnit instanceof EnrollSignOnProcess) {
            Switch deviceSwitch = new Switch(activity);
            deviceSwitch.setId(R.id.rememberDeviceSwitch);
            deviceSwitch.setText(R.string.ENROLL_SIGN_ON_REMEMBER_DEVICE);
            deviceSwitch.setOnCheckedChangeListener((button, checked) -> selectDevice(checked));
            addView(deviceSwitch);
            // The switch starts unchecked, and this call sends NOT_PRIMARY_DEVICE at once so the
            // subprocess has a choice before the user touches the switch.
            selectDevice(false);
        }
        // Shows any questions the subprocess already holds, for example after the view is
        // recreated.
        refresh();
    }

    private void selectDevice(boolean primary) {
        InternalConstants.DeviceType type = primary ? InternalConstants.DeviceType.PRIMARY_DEVICE : InternalConstants.DeviceType.NOT_PRIMARY_DEVICE;
        // The option pairs the switch label text with the device type's code.
        presenter.setSelectedOption(new OptionSelectionInputSubprocessOption(getStringResource(R.string.ENROLL_SIGN_ON_REMEMBER_DEVICE), type.code));
    }

    private void requestStep(int index) {
        if (index == 0) {
            presenter.requestStep1();
        } else if (index == 1) {
            presenter.requestStep2();
        } else {
            presenter.requestStep3();
        }
    }

    private void setAnswer(int index, String answer) {
        if (index == 0) {
            presenter.setAnswer1(answer);
        } else if (index == 1) {
            presenter.setAnswer2(answer);
        } else {
            presenter.setAnswer3(answer);
        }
    }

    private void showQuestion(int index, SecurityQuestion question) {
        // A null question clears the text, so the select-a-question hint shows again.
        questionTextViews[index].setText(question != null ? question.getQuestionText() : null);
    }

    @Override
    public void refresh() {
        showQuestion(0, presenter.getQuestion1());
        showQuestion(1, presenter.getQuestion2());
        showQuestion(2, presenter.getQuestion3());
    }

    @Override
    public void onQuestionsListChanged() {
        refresh();
    }

    @Override
    public void onQuestion1Changed() {
        showQuestion(0, presenter.getQuestion1());
    }

    @Override
    public void onQuestion2Changed() {
        showQuestion(1, presenter.getQuestion2());
    }

    @Override
    public void onQuestion3Changed() {
        showQuestion(2, presenter.getQuestion3());
    }

    @Override
    public void onStateChanged() {
        // Errors are cleared first, so only the answers still reported stay marked.
        for (EditText answerEditText : answerEditTexts) {
            answerEditText.setError(null);
        }
        ArrayList<Integer> entries = presenter.getEntries();
        if (entries != null) {
            for (Integer entry : entries) {
                // Null or out-of-range entries are skipped: entries [1, 5] mark only the second
                // answer.
                if (entry != null && entry >= 0 && entry < answerEditTexts.length) {
                    answerEditTexts[entry].setError(presenter.description);
                }
            }
        }
    }
}
