/*
 * Wires the secure message form's layout to its fragment. The constructor looks up each required
 * view by id, assigns it to the fragment's fields, and attaches listeners that forward clicks,
 * editor actions, text changes and spinner selections to the fragment's handler methods. The views
 * that carry listeners, and the text watcher, are also kept in this object's fields so that unbind
 * can detach exactly those listeners later. The constructor must receive the inflated root,
 * because a missing id or a wrong view type makes the lookup throw. unbind clears the fragment's
 * fields and the listeners once; a second call throws IllegalStateException.
 */
package com.rensatec.compassBuzz.modules.messages;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomSpinner;

public class SecureMessageFormFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it becomes null in unbind, which is how a repeated unbind is
     * detected.
     */
    private SecureMessageFormFragment target;
    /**
     * Kept so unbind can remove the click, editor-action and text listeners from this one view.
     */
    private View messageEditTextView;
    /**
     * removeTextChangedListener needs the same watcher instance that was added, so that instance
     * is stored here.
     */
    private TextWatcher messageEditTextWatcher;
    private View messageCloseButtonView;
    private View chooseAccountSpinnerView;
    private View subjectsSpinnerView;
    private View addAttachmentButtonView;
    private View acceptButtonView;
    private View continueButtonView;

    /**
     * Each findRequiredView or findRequiredViewAsType call throws if its id is absent from view,
     * and castView throws if the view has the wrong type, so binding fails at once instead of
     * leaving a field null.
     */
    public SecureMessageFormFragment_ViewBinding(final SecureMessageFormFragment target, View view) {
        this.target = target;
        target.messageHeaderLayout = Utils.findRequiredView(view, R.id.messageHeaderLayout, "field 'messageHeaderLayout'");
        target.messageTitleTextView = Utils.findRequiredViewAsType(view, R.id.messageTitleTextView, "field 'messageTitleTextView'", TextView.class);
        // This view gets three handlers, so it is looked up once as a plain View and cast
        // separately for the field; the description string names all of them for the error
        // message.
        View view2 = Utils.findRequiredView(view, R.id.messageEditText, "field 'messageEditText', method 'onMessageEditTextClicked', method 'onEditorAction', and method 'onMessageEditTextChanged'");
        target.messageEditText = Utils.castView(view2, R.id.messageEditText, "field 'messageEditText'", CustomEditText.class);
        this.messageEditTextView = view2;
        // DebouncingOnClickListener ignores clicks on any debounced view until the main thread
        // runs its re-enable post, so a rapid double tap calls onMessageEditTextClicked only once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onMessageEditTextClicked();
            }
        });
        // The editor-action and text-change listeners are TextView APIs, so the same view is cast
        // to TextView to attach them.
        TextView editText = (TextView) view2;
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The fragment's boolean becomes the listener's result: true consumes the IME
                // action, false lets the default handling run.
                return target.onEditorAction(i, keyEvent);
            }
        });
        // Only onTextChanged forwards anything, and it passes the whole current text rather than
        // the changed range, so after each keystroke the fragment receives the full message.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void afterTextChanged(Editable editable) {
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                target.onMessageEditTextChanged(charSequence);
            }
        };
        // Stored before being added so that unbind removes this same instance.
        this.messageEditTextWatcher = textWatcher;
        editText.addTextChangedListener(textWatcher);
        View view3 = Utils.findRequiredView(view, R.id.messageCloseButton, "field 'messageCloseButton' and method 'onClearButtonClick'");
        target.messageCloseButton = Utils.castView(view3, R.id.messageCloseButton, "field 'messageCloseButton'", ImageButton.class);
        this.messageCloseButtonView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClearButtonClick();
            }
        });
        target.caracterTextView = Utils.findRequiredViewAsType(view, R.id.caracterTextView, "field 'caracterTextView'", TextView.class);
        target.caracterMaxCountTextView = Utils.findRequiredViewAsType(view, R.id.caracterMaxCountTextView, "field 'caracterMaxCountTextView'", TextView.class);
        // The spinner listener passes only the selected position to setChooseAccountButton; the
        // row view and row id are dropped.
        View view4 = Utils.findRequiredView(view, R.id.chooseAccountSpinner, "field 'chooseAccountSpinner' and method 'setChooseAccountButton'");
        target.chooseAccountSpinner = Utils.castView(view4, R.id.chooseAccountSpinner, "field 'chooseAccountSpinner'", CustomSpinner.class);
        this.chooseAccountSpinnerView = view4;
        ((AdapterView) view4).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // Android spinners report their initial selection after layout, so this can run
                // with position 0 before the user touches the spinner.
                target.setChooseAccountButton(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        target.accountDropdown = Utils.findRequiredViewAsType(view, R.id.accountDropdown, "field 'accountDropdown'", FrameLayout.class);
        target.subjectDropdown = Utils.findRequiredViewAsType(view, R.id.subjectDropdown, "field 'subjectDropdown'", FrameLayout.class);
        View view5 = Utils.findRequiredView(view, R.id.subjectsSpinner, "field 'subjectsSpinner' and method 'itemSelected'");
        target.subjectsSpinner = Utils.castView(view5, R.id.subjectsSpinner, "field 'subjectsSpinner'", CustomSpinner.class);
        this.subjectsSpinnerView = view5;
        ((AdapterView) view5).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long j) {
                // Same contract as the account spinner: only the position reaches itemSelected,
                // including the initial selection after layout.
                target.itemSelected(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        target.attachmentSection = Utils.findRequiredViewAsType(view, R.id.attachmentSection, "field 'attachmentSection'", LinearLayout.class);
        target.attachmentListView = Utils.findRequiredViewAsType(view, R.id.attachmentListView, "field 'attachmentListView'", LinearLayout.class);
        // The add-attachment button is both a fragment field and a click source, so it is looked
        // up once and its view kept for unbind.
        View view6 = Utils.findRequiredView(view, R.id.addAttachmentButton, "field 'addAttachmentButton' and method 'onAttachmentButtonClicked'");
        target.addAttachmentButton = Utils.castView(view6, R.id.addAttachmentButton, "field 'addAttachmentButton'", CustomButton.class);
        this.addAttachmentButtonView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAttachmentButtonClicked();
            }
        });
        // The accept and continue buttons follow the same pattern, each with its own debounced
        // handler.
        View view7 = Utils.findRequiredView(view, R.id.acceptButton, "field 'acceptButton' and method 'onAcceptButtonClick'");
        target.acceptButton = Utils.castView(view7, R.id.acceptButton, "field 'acceptButton'", CustomButton.class);
        this.acceptButtonView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAcceptButtonClick();
            }
        });
        View view8 = Utils.findRequiredView(view, R.id.continueButton, "field 'continueButton' and method 'onContinueButtonClicked'");
        target.continueButton = Utils.castView(view8, R.id.continueButton, "field 'continueButton'", CustomButton.class);
        this.continueButtonView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onContinueButtonClicked();
            }
        });
        // The hint text views are plain field bindings without listeners, so unbind only nulls
        // them.
        target.accountHint = Utils.findRequiredViewAsType(view, R.id.accountHint, "field 'accountHint'", TextView.class);
        target.subjectHint = Utils.findRequiredViewAsType(view, R.id.subjectHint, "field 'subjectHint'", TextView.class);
    }

    @Override
    public void unbind() {
        // Reading into a local and nulling this.target first means any second call takes the throw
        // at the end.
        SecureMessageFormFragment target = this.target;
        if (target != null) {
            this.target = null;
            // Nulling the fragment's fields stops it holding views after they are unbound.
            target.messageHeaderLayout = null;
            target.messageTitleTextView = null;
            target.messageEditText = null;
            target.messageCloseButton = null;
            target.caracterTextView = null;
            target.caracterMaxCountTextView = null;
            target.chooseAccountSpinner = null;
            target.accountDropdown = null;
            target.subjectDropdown = null;
            target.subjectsSpinner = null;
            target.attachmentSection = null;
            target.attachmentListView = null;
            target.addAttachmentButton = null;
            target.acceptButton = null;
            target.continueButton = null;
            target.accountHint = null;
            target.subjectHint = null;
            // Listeners are removed before the stored view references are dropped, since
            // afterwards there would be nothing to remove them from; each listener holds the
            // fragment, so leaving them would keep it reachable from the views.
            this.messageEditTextView.setOnClickListener(null);
            ((TextView) this.messageEditTextView).setOnEditorActionListener(null);
            ((TextView) this.messageEditTextView).removeTextChangedListener(this.messageEditTextWatcher);
            // The watcher is released only after it has been removed from the text view.
            this.messageEditTextWatcher = null;
            this.messageEditTextView = null;
            this.messageCloseButtonView.setOnClickListener(null);
            this.messageCloseButtonView = null;
            ((AdapterView) this.chooseAccountSpinnerView).setOnItemSelectedListener(null);
            this.chooseAccountSpinnerView = null;
            ((AdapterView) this.subjectsSpinnerView).setOnItemSelectedListener(null);
            this.subjectsSpinnerView = null;
            this.addAttachmentButtonView.setOnClickListener(null);
            this.addAttachmentButtonView = null;
            this.acceptButtonView.setOnClickListener(null);
            this.acceptButtonView = null;
            this.continueButtonView.setOnClickListener(null);
            this.continueButtonView = null;
            return;
        }
        // Reached only when unbind runs after an earlier unbind.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
