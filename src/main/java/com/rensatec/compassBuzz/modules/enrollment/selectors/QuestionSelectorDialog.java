/*
 * Shows a list of security questions in a dialog and hands the tapped question to a listener.
 * Callers create it with newInstance, then call setQuestions and setListener before the dialog's
 * view is created, because the stored questions are copied into the adapter only in onViewCreated.
 * The adapter is also built there, and both the tap handler and the adapter's own count read it. A
 * tap on a question closes the dialog and then calls the listener with that question.
 */
package com.rensatec.compassBuzz.modules.enrollment.selectors;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnItemClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.CustomizableDialogFragment;
import com.rensatec.compassBuzz.commons.ui.items.QuestionItem;
import com.rensatec.compassBuzz.commons.ui.base.ListItemAdapter;
import com.rensatec.compassBuzz.model.authentication.SecurityQuestion;

import java.util.ArrayList;

public class QuestionSelectorDialog extends CustomizableDialogFragment {
    public interface QuestionSelectListener {
        void onQuestionSelected(SecurityQuestion securityQuestion);
    }

    private ArrayList<SecurityQuestion> questions;
    private QuestionSelectListener listener;
    private QuestionAdapter adapter;
    @BindView(R.id.listView)
    protected ListView listView;

    public static QuestionSelectorDialog newInstance() {
        QuestionSelectorDialog dialog = new QuestionSelectorDialog();
        return dialog;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // By the time the activity is created the dialog's window exists, so its enter and exit
        // animation style can be set here.
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the shared list layout, so this dialog has no layout of its own.
        return super.createViewWithLayout(inflater, container, savedInstanceState, R.layout.dialogfragment_list);
    }

    @OnItemClick(R.id.listView)
    protected void onItemClick(int position) {
        // Only SecurityQuestion items trigger the callback; a tap on any other item type does
        // nothing.
        Object item = adapter.getItem(position);
        if (item instanceof SecurityQuestion) {
            // The dialog is closed before the listener runs, so the listener is free to open
            // another screen or dialog. A listener must be set before the first tap, because it is
            // called without a null check.
            dismiss();

            SecurityQuestion question = (SecurityQuestion) item;
            listener.onQuestionSelected(question);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new adapter is made each time the view is created, so the questions must be loaded
        // into it again every time.
        adapter = new QuestionAdapter(getBaseActivity());
        listView.setAdapter(adapter);

        setTitleText(getActivity().getString(R.string.USER_CHALLENGE_QUESTION_SELECTION_SELECT_QUESTION));

        // If no questions were set yet, the list stays empty; questions set after this point are
        // not shown, because only this call fills the adapter.
        if (questions != null) {
            refreshQuestions();
        }
    }

    public void setQuestions(ArrayList<SecurityQuestion> questions) {
        this.questions = questions;
    }

    private void refreshQuestions() {
        // This replaces the contents instead of appending to them, so a second refresh does not
        // produce duplicate rows.
        adapter.clear2();
        adapter.addAll(questions);
        adapter.notifyDataSetChanged();
    }

    public void setListener(QuestionSelectListener listener) {
        this.listener = listener;
    }

    // **************************************************
    // QuestionAdapter
    // **************************************************	

    class QuestionAdapter extends ListItemAdapter {
		public QuestionAdapter(BaseActivity activity) {
			super(activity);
		}

        @Override
		public int getCount() {
			// The outer field `adapter` is this same instance once onViewCreated has assigned it,
			// so the count is the number of questions that refreshQuestions added.
			return adapter.size2();
		}

		@Override
		protected View bindView(int position, Object obj, View convertView, ViewGroup parent) {
            if (obj instanceof SecurityQuestion) {
                // A recycled row is reused only if it was built as a question item; otherwise a
                // fresh one is inflated.
                if (convertView == null || !QuestionItem.isQuestionItemView(convertView)) {
                    convertView = QuestionItem.createView(activity, parent);
                }

                SecurityQuestion question = (SecurityQuestion)obj;

                // A question with null text keeps whatever title the row view already shows.
                if (question.getQuestionText() != null) {
                    QuestionItem.bindTitle(convertView, question.getQuestionText());
                }
            }

            return convertView;
		}
	}
}
