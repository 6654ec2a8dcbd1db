/*
 * Fragment form for writing a secure message: the user picks an account and a subject, types up to
 * 1000 characters and attaches files, and MessageComposePresenter sends the result. Arguments are
 * read when the layout id is requested. onViewCreated builds the presenter, and each onResume
 * calls refresh to fill the account spinner and switch between new-message and reply layouts. The
 * presenter calls back into the ComposeView methods to fill subjects, open pickers, remove
 * attachment rows and mark field errors. Attachments live only as tags on the rows of
 * attachmentListView. Accept collects them, Base64-encodes their bytes in SendMessageTask and
 * passes everything to presenter.sendMessage.
 */
package com.rensatec.compassBuzz.modules.messages;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnItemSelected;
import butterknife.OnTextChanged;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.BitmapUtils;
import com.rensatec.compassBuzz.commons.tools.format.FormatUtils;
import com.rensatec.compassBuzz.commons.tools.format.ListUtils;
import com.rensatec.compassBuzz.commons.tools.view.FileUtils;
import com.rensatec.compassBuzz.commons.tools.view.PermissionManager;
import com.rensatec.compassBuzz.commons.tools.view.ViewStyleUtils;
import com.rensatec.compassBuzz.commons.ui.items.AttachmentItem;
import com.rensatec.compassBuzz.commons.ui.items.SecureMessageItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;
import com.rensatec.compassBuzz.commons.ui.widget.CustomEditText;
import com.rensatec.compassBuzz.commons.ui.widget.CustomSpinner;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountList;
import com.rensatec.compassBuzz.model.enrollment.OptionSelectionInputSubprocessOption;
import com.rensatec.compassBuzz.model.messages.Attachment;
import com.rensatec.compassBuzz.model.messages.Message;
import com.rensatec.compassBuzz.model.user_profile.UserProfile;
import com.rensatec.compassBuzz.modules.messages.presenters.MessageComposePresenter;
import com.rensatec.compassBuzz.modules.messages.process.SecureMessageProcess;
import com.rensatec.compassBuzz.modules.messages.selectors.AttachmentSelectorFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the presenter's ComposeView and as the callback for storage-permission requests. The
 * permission grant and the onResume method cooperate to open the attachment selector.
 */
public class SecureMessageFormFragment extends BaseFragment implements MessageComposePresenter.ComposeView, PermissionManager.PermissionCallback {

    @BindView(R.id.chooseAccountSpinner)
    protected CustomSpinner chooseAccountSpinner;
    @BindView(R.id.accountDropdown)
    protected FrameLayout accountDropdown;
    @BindView(R.id.accountHint)
    protected TextView accountHint;
    @BindView(R.id.subjectsSpinner)
    protected CustomSpinner subjectsSpinner;
    @BindView(R.id.subjectDropdown)
    protected FrameLayout subjectDropdown;
    @BindView(R.id.subjectHint)
    protected TextView subjectHint;
    @BindView(R.id.attachmentSection)
    protected LinearLayout attachmentSection;
    @BindView(R.id.messageEditText)
    protected CustomEditText messageEditText;
    /**
     * Clears the message text; onMessageEditTextChanged shows it only while the text is non-empty.
     */
    @BindView(R.id.messageCloseButton)
    protected ImageButton messageCloseButton;
    @BindView(R.id.addAttachmentButton)
    protected CustomButton addAttachmentButton;
    @BindView(R.id.attachmentListView)
    protected LinearLayout attachmentListView;
    @BindView(R.id.continueButton)
    protected CustomButton continueButton;
    @BindView(R.id.acceptButton)
    protected CustomButton acceptButton;
    /**
     * Shows the live character count, which onMessageEditTextChanged rewrites on every edit.
     */
    @BindView(R.id.caracterTextView)
    protected TextView caracterTextView;
    @BindView(R.id.messageTitleTextView)
    protected TextView messageTitleTextView;
    @BindView(R.id.messageHeaderLayout)
    protected View messageHeaderLayout;
    @BindView(R.id.caracterMaxCountTextView)
    protected TextView caracterMaxCountTextView;

    /**
     * Card number from the arguments; when set, refresh pre-fills the message with it.
     */
    private String cardNumber;
    /**
     * Key number of the chosen account, taken from the arguments and then updated by the account
     * spinner, so a later refresh on resume reselects the same account.
     */
    private String selectedAccountNumber;


    /**
     * Read only when no account number was passed; it makes refresh select the first account of
     * the cards source.
     */
    private boolean selectFirstAccount;
    private List<Attachment> attachments;
    private ArrayList<OptionSelectionInputSubprocessOption> subjectOptions;
    private MessageComposePresenter presenter;
    /**
     * Set by onPermissionGranted and consumed by the next onResume, which then shows the
     * attachment selector instead of refreshing.
     */
    private boolean attachmentSelectorPending = false;
    private Message message;
    private AccessibilityManager accessibilityManager;
    /**
     * Option id that showOptions preselects; when arguments exist it comes from Bundle.getInt,
     * which yields 0 if the key is absent.
     */
    private int defaultSubjectId = -1;
    private boolean replyMode;
    private boolean outBox;
    /**
     * True when a message was passed in the arguments; it switches subjects to match that
     * message's subject instead of using a spinner.
     */
    private boolean replyingToMessage = false;
    private OptionSelectionInputSubprocessOption selectedSubjectOption;
    /**
     * Accounts from the cards source with external ones removed; spinner positions are mapped back
     * to indexes in this list.
     */
    private List<CompassAccount> accountList;

    public SecureMessageFormFragment() {
    }

    public static SecureMessageFormFragment newInstance() {
        return new SecureMessageFormFragment();
    }

    @Override
    protected int getLayoutResId() {
        // Reading the arguments here as a side effect means these fields are only set once this
        // method has run. The boolean for selectFirstAccount uses the same key that
        // getSavedStateKey returns.
        int result = R.layout.fragment_secure_message_form;

        Bundle bundle = getArguments();
        if (bundle != null) {
            cardNumber = bundle.getString("cardNumber");
            defaultSubjectId = bundle.getInt("defaultSubject");
            selectedAccountNumber = bundle.getString("selectedAccountNumber");
            if (selectedAccountNumber == null) {
                selectFirstAccount = bundle.getBoolean("SecureMessageFormFragment");
            }
            if (bundle.containsKey("message")) {
                message = (Message) bundle.get("message");
                replyingToMessage = true;
            }
        }
        return result;
    }

    @Override
    public void refresh() {
        // Gives both spinners fixed ids before they are filled.
        chooseAccountSpinner.setId(R.id.selectAccountDropdown);
        subjectsSpinner.setId(R.id.selectSubjectDropdown);
        // An explicit account number takes precedence over the select-first flag; both tell the
        // presenter before the spinner is rebuilt below.
        if (application.getCardsSource().getAccountList() != null) {
            if (selectedAccountNumber != null) {
                presenter.onAccountSelected(application.getCardsSource().getAccountList().getAccountForAccountNumber(selectedAccountNumber));
            } else if (selectFirstAccount) {
                presenter.onAccountSelected(application.getCardsSource().getAccountList().getAccountsList().get(0));
            }
        }

        if (cardNumber != null) {
            // Prefills the message as the localized prompt followed by the formatted card number.
            // The character count is set to match.
            String message = String.format("%s %s", application.getString(R.string.SEND_SECURE_MESSAGE_ADD_CREDIT_CARD_CUSTOM_MESSAGE), StringUtils.formatCardNumber(cardNumber));
            String content = "Message - " + message;
            caracterTextView.setText(String.valueOf(message.length()));
            messageEditText.setText(message);
        }

        UserProfile userProfile = sessionManager.getUserProfile();
        String userName;
        if (userProfile != null) {
            userName = userProfile.getUserId();
        } else {
            userName = null;
        }

        if (userName != null) {

            char[] array = userName.toCharArray();
            for (int i = 0; i < userName.length(); i++) {
                char c = '0';
                if (c != array[i]) {
                    i = userName.length() + 2;
                }

            }
        }

        // The whole spinner and layout setup below only runs when the cards source supplies an
        // account list.
        if (application != null && application.getCardsSource() != null && application.getCardsSource().getAccountList() != null && application.getCardsSource().getAccountList().getAccountsList() != null) {
            accountList = application.getCardsSource().getAccountList().getAccountsList();
            // Both branches drop external accounts from the returned list in place. removeIf
            // exists only from API 24, so older devices collect the matches and call removeAll.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

                accountList.removeIf(CompassAccount::isExternal);
            } else {
                List<CompassAccount> accountExternalList = new ArrayList<>();
                for (CompassAccount compassAccount : accountList) {
                    if (compassAccount.isExternal()) {
                        accountExternalList.add(compassAccount);
                    }
                }
                accountList.removeAll(accountExternalList);
            }

            // The label array has one slot per remaining account, plus the prompt slot when
            // there is one. Position i in the spinner is read back as accountList.get(i - offset).
            int size = accountList.size();
            // For example, 3 accounts give offset 1 and 4 labels with the prompt at 0. A single
            // account gives offset 0 and one label.
            int offset = size > 1 ? 1 : 0;
            String[] cards = new String[size + offset];

            int i = 0;
            if (accountList.size() > 1) {
                cards[0] = getString(R.string.SELECT_AN_ACCOUNT);
                // The hint above the dropdown stays empty while the prompt entry is visible.
                accountHint.setHint("");
            }

            for (; i < size; i++) {
                cards[i + offset] = accountList.get(i).getNickname();
            }

            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.item_spinner_simple_line, R.id.textView, cards) {
                @Override
                public View getView(final int position, final View convertView, final ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    CustomTextView accountKey = v.findViewById(R.id.textView);

                    return v;
                }
            };
            adapter.setDropDownViewResource(R.layout.item_spinner_simple_line_dropdown);

            // This starts at -1, which means no match. It is only applied when an account number
            // was requested and matched, in which case the matching position replaces it. The
            // comparison ignores case.
            int defaultSelectionPosition = -1;
            int j = 0;
            for (CompassAccount account : accountList) {
                if (!StringUtils.isEmpty(selectedAccountNumber) && account.getKeyNumber().equalsIgnoreCase(selectedAccountNumber)) {
                    defaultSelectionPosition = j + offset;
                }
                j++;
            }

            chooseAccountSpinner.setAdapter(adapter);
            // Applies the selection only when the loop found a match, so the spinner keeps its
            // first entry otherwise.
            if (selectedAccountNumber != null && defaultSelectionPosition >= 0) {
                chooseAccountSpinner.setSelection(defaultSelectionPosition);
            }

            messageTitleTextView.setText(application.getString(R.string.SEND_SECURE_MESSAGE_PROCESS_MESSAGE));
            caracterTextView.setText("0");

            InputFilter[] filterArray = new InputFilter[1];
            filterArray[0] = new InputFilter.LengthFilter(1000);
            // Caps the count view's text at 1000 characters, the same limit quoted in the
            // accessibility announcement.
            caracterTextView.setFilters(filterArray);

            // Reply layout: the original message header is bound and shown, and the subject
            // dropdown is hidden because the subject is matched in showOptions.
            if (message != null) {
                SecureMessageItem.bind(messageHeaderLayout, message);

                messageHeaderLayout.setVisibility(View.VISIBLE);
                messageCloseButton.setVisibility(View.VISIBLE);
                subjectDropdown.setVisibility(View.GONE);
                // A message without an account key falls back to normal account selection.
                // Otherwise the dropdown is hidden and an account built from the message's key,
                // nickname and display name is given straight to the presenter.
                if (StringUtils.isEmpty(message.getAccountKey())) {
                    loadSingleAccount();
                } else {
                    accountDropdown.setVisibility(View.GONE);
                    CompassAccount.CompassAccountType type = FormatUtils.toAccountType(message.getAccountNickname());
                    CompassAccount account = new CompassAccount(message.getAccountKey(), type, message.getAccountDisplayName(), message.getAccountNickname(), null, false, false, false);
                    presenter.setAccount(account);
                }
            } else {
                messageHeaderLayout.setVisibility(View.GONE);
                messageCloseButton.setVisibility(View.GONE);
                loadSingleAccount();
            }
        }
    }

    @Override
    public void showAccountSummary(String accountNumber) {
        // Choosing an account leads to the presenter loading the subject options.
        presenter.loadOptions();
    }

    @Override
    public void openAttachment(Attachment attachment) {
        // Passes the image bytes, compressed by BitmapUtils, as an intent extra to
        // ImageViewActivity. Attachments without a URI are ignored.
        if (attachment != null && attachment.getAttachmentUri() != null) {
            Intent intent = new Intent(activity, ImageViewActivity.class);
            intent.putExtra("com.rensatec.compassBuzz.extras.image", BitmapUtils.loadCompressedImage(attachment.getAttachmentUri(), getContext()));
            navigator.startActivity(intent);
        }
    }

    @Override
    public void showAttachment(Attachment attachment) {
        // Removes the row whose tag equals the given attachment, which also drops it from what
        // collectAttachments returns. Only the first match is removed, and no tracking event is
        // sent when nothing matches. Exceptions are swallowed.
        int position = -1;
        try {
            for (int i = 0; i < attachmentListView.getChildCount(); i++) {
                Object tag = attachmentListView.getChildAt(i).getTag();
                if (tag instanceof Attachment && attachment.equals((Attachment) tag)) {
                    position = i;
                    break;
                }
            }
            if (position > -1) {
                attachmentListView.removeViewAt(position);
                this.matTracker.trackEvent("DeleteAttachmentok");
            }
        } catch (Exception error) {
            // ignored
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 101 and 104 are the ones used by the image picker in showProgress and the
        // audio chooser in showSubjectSelector.
        if ((requestCode == 101 || requestCode == 104) && resultCode == Activity.RESULT_OK) {
            Uri fileUri = data.getData();
            File file = FileUtils.getFileFromUri(getContext(), fileUri);

            if (file != null) {
                String fileName = file.getName();
                // check converted filesize
                if (file.length() == 0) {
                    return;
                }
                // Integer division makes the limit coarse: a 10.9 MB file gives 10 and is
                // accepted, while an 11 MB file gives 11 and is rejected with an error.
                if (file.length() / (1024 * 1024) > 10) {
                    this.alertHelper.showError(getString(R.string.SEND_SECURE_FILE_LARGE_ERROR));
                } else {
                    String size = FileUtils.formatFileSize(file.length());
                    // An accepted file becomes an attachment with its name, formatted size, picker
                    // URI and MIME type, and gets its own row.
                    Attachment a = new Attachment(fileName, size, fileUri);
                    a.setMimeType(FileUtils.getMimeType(file));
                    addAttachmentView(a);
                    this.matTracker.trackEvent("SecMessageAddAttachmentok");
                }
            }
        }

    }

    /**
     * The presenter is the selector's listener, so the user's choice goes to the presenter rather
     * than to this fragment. Failures while showing the dialog are ignored.
     */
    protected void showAttachmentSelector() {
        try {
            AttachmentSelectorFragment selector = AttachmentSelectorFragment.newInstance();
            selector.setCancelable(true);
            selector.setSelectorListener(presenter);
            selector.show(getFragmentManager(), selector.getTag());
        } catch (Exception error) {
            // ignored
        }
    }

    @OnClick(R.id.addAttachmentButton)
    protected void onAttachmentButtonClicked() {
        // Asks only for storage permission here. The selector itself opens on the next resume once
        // onPermissionGranted has set the pending flag.
        PermissionManager.with(this).requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @OnClick(R.id.messageCloseButton)
    protected void onClearButtonClick() {
        messageEditText.getText().clear();
    }

    @OnClick(R.id.continueButton)
    protected void onContinueButtonClicked() {
        onMessageFieldFocus(false);
    }

    @OnEditorAction(R.id.messageEditText)
    protected boolean onEditorAction(int actionId, KeyEvent keyEvent) {
        boolean handled = false;
        // the keyboard's send action submits the message
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            onAcceptButtonClick();
            handled = true;
        }
        // Returning true tells the editor the send action was consumed; other actions keep their
        // default handling.
        return handled;
    }

    @OnTextChanged(value = R.id.messageEditText, callback = OnTextChanged.Callback.TEXT_CHANGED)
    protected void onMessageEditTextChanged(CharSequence text) {


        // The clear button is visible only while there is text to clear.
        if (TextUtils.isEmpty(text)) {
            this.messageCloseButton.setVisibility(View.GONE);
        } else {
            this.messageCloseButton.setVisibility(View.VISIBLE);
        }

        // Editing the text removes any earlier error marks from the account spinner and the
        // message field.
        this.resetFieldErrors();
        int len = messageEditText.getText().toString().length();
        caracterTextView.setText(len + "");
        if (application.isAccessibilityEnabled()) {
            // With accessibility enabled, each change is announced as the count, the localized
            // out-of text, 1000 and the localized chars-used text. Typing the 12th character gives
            // "12" + OUT_OF + "1000" + CHARS_USED.
            final String text1 = len + application.getString(R.string.OUT_OF) + Integer.toString(1000) + application.getString(R.string.CHARS_USED);
            final AccessibilityEvent event = AccessibilityEvent.obtain();
            event.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
            event.setClassName(SecureMessageFormFragment.class.getName());
            event.setPackageName(application.getBaseContext().getPackageName());
            event.getText().add(text1);
            accessibilityManager.sendAccessibilityEvent(event);
        }

    }

    @OnClick(R.id.messageEditText)
    protected void onMessageEditTextClicked() {
        onMessageFieldFocus(true);
    }

    private void onMessageFieldFocus(final boolean isClick) {
    }

    @Override
    public void onResume() {
        super.onResume();
        /*
         * We add one time listener to avoid resume from activity below.
         */
        if (attachmentSelectorPending) {
            // The flag is cleared after use, so the following resume goes back to refreshing. The
            // resume that shows the selector skips refresh.
            showAttachmentSelector();
            attachmentSelectorPending = false;
        } else
            refresh();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Reply and outbox flags must be read before the presenter is built, because the
            // constructor takes them.
            replyMode = getArguments().getBoolean("isReplyMsg");
            outBox = getArguments().getBoolean("isOutBox");
        }
        // The presenter is created here, before the first onResume, and refresh relies on it
        // already existing.
        setLifecycleCallbacks(presenter = new MessageComposePresenter(getActivityModel(), this, replyMode, outBox));
        hideKeyboard(messageEditText);
        accessibilityManager = (AccessibilityManager) application.getBaseContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Analytics for the assistance center section are recorded only for new messages, not
        // replies.
        if (!replyMode) {
            analyticsTracker.addSection("assistance center", "send a secure message");
            analyticsTracker.trackInformation((ViewGroup) getView());
        }
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showSecureMessageForm(this);
    }

    @Override
    public String getSavedStateKey() {
        return "SecureMessageFormFragment";
    }

    private void loadSingleAccount() {
        // Hides the dropdown and reads the cards source list again. Exactly one account is
        // selected automatically and the dropdown stays hidden. Zero or several accounts, or a
        // missing list counting as zero, show the dropdown.
        this.accountDropdown.setVisibility(View.GONE);
        CompassAccountList accounts = application.getCardsSource().getAccountList();
        List<CompassAccount> accountList = new ArrayList<>();
        if (accounts != null) {
            accountList = accounts.getAccountsList();
        }

        int count = accountList != null ? accountList.size() : 0;
        if (count == 1) {
            // If the user has only one account, select it
            CompassAccount found = accountList.get(0);
            presenter.onAccountSelected(found);
        } else {
            this.accountDropdown.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showOptions(final ArrayList<OptionSelectionInputSubprocessOption> options) {
        // The same list object is stored and, for new messages, gets the prompt appended, so
        // spinner positions index subjectOptions directly in itemSelected.
        this.subjectOptions = options;

        int initialPositionSubject = 0;
        if (!replyingToMessage) {
            // The prompt option uses id -1. With options A (id 3) and B (id 5), the list becomes
            // A, B, prompt and the initial position is 2. A defaultSubjectId of 5 moves it to 1.
            // The default of -1 matches only the prompt, so position 2 is kept.
            OptionSelectionInputSubprocessOption option = new OptionSelectionInputSubprocessOption(application.getString(R.string.SEND_SECURE_MESSAGE_PROCESS_SELECT_SUBJECT), -1);
            options.add(option);
            initialPositionSubject = options.size() - 1;

            // The last element is the "select subject" hint and is hidden from the list.
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(getContext(), R.layout.item_spinner_simple_line, R.id.textView) {
                @Override
                public int getCount() {
                    return (super.getCount() - 1); // Truncate the list
                }

                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    View view = super.getDropDownView(position, convertView, parent);

                    CustomTextView textState = view.findViewById(R.id.textView);
                    // The dropdown row's spoken description is its text followed by the localized
                    // button word.
                    view.setContentDescription(textState.getText() + BuzzApplication.getAppContext().getString(R.string.BUTTON));
                    return view;

                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    View v = super.getView(position, convertView, parent);
                    CustomTextView textState = v.findViewById(R.id.textView);
                    textState.setPadding(15, 15, 0, 1);

                    return v;
                }
            };
            adapter.setDropDownViewResource(R.layout.item_spinner_simple_line_dropdown);

            int i = 0;
            for (OptionSelectionInputSubprocessOption o : options) {
                if (o.getOptionId() == defaultSubjectId) {
                    initialPositionSubject = i;
                }
                i++;
                adapter.add(o.getOptionText());
            }

            subjectsSpinner.setAdapter(adapter);
            subjectsSpinner.setSelection(initialPositionSubject);
            // Touching the spinner resets it to the first subject; returning false lets the
            // spinner still handle the touch.
            subjectsSpinner.setOnTouchListener(this::clearSubjectSelection);
        } else {
            // When replying, the subject is chosen without a spinner by matching the original
            // message's subject text, ignoring case. It stays null if nothing matches.
            if (message != null) {
                for (OptionSelectionInputSubprocessOption opt : options) {
                    if (opt.getOptionText().equalsIgnoreCase(this.message.getSubject())) {
                        selectedSubjectOption = opt;
                        break;
                    }
                }
            }

        }
    }


    private boolean clearSubjectSelection(final View v, final MotionEvent event) {
        subjectsSpinner.setSelection(0);
        return false;
    }

    @Override
    public Section getSection() {
        return Section.ASSISTANT_CENTER;
    }

    public void hideKeyboard(EditText edt) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder windowToken = edt.getWindowToken();
        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    private List<Attachment> collectAttachments() {
        // Returns null only when the list view is missing. Otherwise it returns the attachments in
        // row order, skipping rows without an Attachment tag.
        List<Attachment> list = null;
        if (attachmentListView != null) {
            list = new ArrayList<>();
            for (int i = 0; i < attachmentListView.getChildCount(); i++) {
                View v = attachmentListView.getChildAt(i);
                if (v != null && v.getTag() instanceof Attachment) {
                    Attachment a = (Attachment) v.getTag();
                    list.add(a);
                }
            }
        }

        return list;
    }

    private void addAttachmentView(Attachment attachment) {
        // The tag set here is what collectAttachments and showAttachment use to find an
        // attachment's row. The presenter also receives each new attachment.
        View v = AttachmentItem.createView(activity, attachmentListView);
        if (v != null) {
            AttachmentItem.bind(v, attachment);
            presenter.setAttachment(attachment);
            v.setTag(attachment);
        }
        // View and delete handlers are registered through static methods on AttachmentItem on each
        // add, not on this particular row.
        AttachmentItem.setViewListener((attachment1) -> viewAttachment(attachment1));
        AttachmentItem.setDeleteListener((attachment12) -> deleteAttachment(attachment12));
        attachmentListView.addView(v);
    }

    private void viewAttachment(Attachment attachment) {
        presenter.openAttachment(attachment);
    }

    /**
     * Deletion is handed to the presenter's onAttachmentSelected; the row itself is removed in
     * showAttachment.
     */
    private void deleteAttachment(Attachment attachment) {
        presenter.onAttachmentSelected(attachment);
    }

    public void resetFieldErrors() {
        ViewStyleUtils.applySpinnerStyle(getContext(), this.chooseAccountSpinner, false);
        this.messageEditText.setError(false);
    }

    @Override
    public boolean refreshVisibleFragment() {
        // Back navigation shows the exit warning and returns false.
        this.navigator.showExitWarning(null);
        return false;
    }

    @Override
    public boolean onMenuItemSelected(IWantMenuItem item) {
        boolean result = false;
        // Only the close icon is handled: it shows the exit warning and reports the item as
        // consumed.
        if (item.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            this.navigator.showExitWarning(null);
            result = true;
        }
        return result;
    }

    @Override
    public String getNavigationKey() {
        // The title depends on whether a message to reply to was passed in.
        return replyingToMessage ? application.getString(R.string.SEND_SECURE_REPLY_TO_MESSAGE) : application.getString(R.string.ASSISTANCE_CENTER_SECURE_MESSAGE);
    }

    @OnClick(R.id.acceptButton)
    protected void onAcceptButtonClick() {
        // The attachments are captured into a field before the task starts, because the background
        // step reads and updates that field.
        attachments = collectAttachments();
        new SendMessageTask().execute();
    }

    @OnItemSelected(R.id.subjectsSpinner)
    protected void itemSelected(int position) {
        // The hint above the subject dropdown is shown only when a real subject, not the prompt
        // text, is selected.
        if (!subjectsSpinner.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.SEND_SECURE_MESSAGE_PROCESS_SELECT_SUBJECT))) {
            subjectHint.setHint(getString(R.string.SEND_SECURE_MESSAGE_SUBJECT_HEADER_TYPE));
        } else {
            subjectHint.setHint("");
        }
        // Valid because the adapter was filled in the same order as subjectOptions.
        selectedSubjectOption = subjectOptions.get(position);
    }

    @OnItemSelected(R.id.chooseAccountSpinner)
    protected void setChooseAccountButton(int position) {
        resetFieldErrors();
        chooseAccountSpinner.setSelection(position);
        // The "select an account" prompt is ignored. A real entry maps to its index in the
        // filtered accountList, shifted by one when the prompt occupies slot 0.
        if (!chooseAccountSpinner.getSelectedItem().toString().equalsIgnoreCase(getString(R.string.SELECT_AN_ACCOUNT))) {
            // With 3 accounts the prompt takes slot 0, so position 2 maps to accountList index 1.
            // With one account, position 0 maps to index 0.
            int index = accountList.size() > 1 ? position - 1 : position;
            accountHint.setHint(getString(R.string.SELECT_AN_ACCOUNT));
            presenter.onAccountSelected(accountList.get(index));
            selectedAccountNumber = accountList.get(index).getKeyNumber();

        }
    }


    @Override
    public boolean isOutBoxSelected() {
        // Reports true whenever a message was passed in the arguments.
        return replyingToMessage;
    }

    @Override
    public void showFieldError(Integer position) {
        // Maps the presenter's compose-step positions to the field to mark: account spinner,
        // subject spinner or message text.
        if (SecureMessageProcess.ComposeStep.ACCOUNT.position == position) {
            ViewStyleUtils.applySpinnerStyle(getContext(), chooseAccountSpinner, true);
        } else if (SecureMessageProcess.ComposeStep.SUBJECT.position == position) {
            ViewStyleUtils.applySpinnerStyle(getContext(), subjectsSpinner, true);
        } else if (SecureMessageProcess.ComposeStep.MESSAGE.position == position) {
            messageEditText.setError(true);
        }
    }

    @Override
    public void onRationaleRequested(String permission) {
        // Goes straight on with the request without showing a rationale.
        PermissionManager.with(this).proceed();
    }

    @Override
    public void onPermissionGranted(String permission) {
        this.attachmentSelectorPending = true;
    }

    @Override
    public void onPermissionDenied(String permission, boolean neverAsked) {
        if (neverAsked) {
            // A dialog pointing to the storage permission appears only when the neverAsked flag is
            // set; other denials do nothing.
            PermissionManager.showPermissionDialog(activity, application.getString(R.string.PERMISSION_STORAGE));
        }
    }

    @Override
    public void showSubjectSelector() {
        // Opens a chooser for local, openable audio content under request code 104. If it cannot
        // start, an error event is tracked.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("audio/*");
        intent.putExtra("return-data", true);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
            String choose = application.getString(R.string.SEND_SECURE_ACTION_SELECTOR);
            navigator.startForResult(Intent.createChooser(intent, choose), 104);
        } catch (Exception error) {
            this.matTracker.trackEvent("SecMessageAddAttachmenterror");
        }
    }

    @Override
    public void showProgress() {
        // Opens a picker for local images under request code 101. Its result goes through the same
        // size checks in onActivityResult.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.putExtra("return-data", true);

        try {
            navigator.startForResult(intent, 101);
        } catch (Exception error) {
            this.matTracker.trackEvent("SecMessageAddAttachmenterror");
        }
    }


    /**
     * Reads file bytes off the main thread and fills each attachment's Base64 content, then sends
     * the message on the main thread. The loading indicator is shown before the work and hidden
     * just before the send.
     */
    private class SendMessageTask extends AsyncTask<Void, Void, List<Attachment>> {

        @Override
        protected List<Attachment> doInBackground(Void... args) {
            if (!ListUtils.isEmpty(attachments)) {
                for (int i = 0; i < attachments.size(); i++) {
                    Attachment attach = attachments.get(i);
                    if (attach.getAttachmentUri() != null) {
                        byte[] data;
                        // A URI whose text contains "image" is read as a compressed image; any
                        // other URI is read as raw bytes. NO_WRAP produces Base64 without line
                        // breaks.
                        if (attach.getAttachmentUri().toString().contains("image")) {
                            data = BitmapUtils.loadCompressedImage(attach.getAttachmentUri(), getContext());
                        } else {
                            data = FileUtils.readFileBytes(getContext(), attach.getAttachmentUri());
                        }
                        // When no bytes can be read, the attachment is sent without file content
                        // rather than dropped.
                        if (data != null) {
                            attach.setAttachmentFile(Base64.encodeToString(data, Base64.NO_WRAP));
                            attachments.set(i, attach);
                        }
                    }
                }
            }
            // Returns the same list that was collected, which may be null or empty.
            return attachments;
        }

        @Override
        protected void onPostExecute(List<Attachment> result) {
            super.onPostExecute(result);

            String msgCompose = null;
            if (messageEditText.getText() != null) {
                msgCompose = messageEditText.getText().toString();
            }

            String noSelected = application.getString(R.string.SEND_SECURE_MESSAGE_PROCESS_SELECT_SUBJECT);
            // Without a chosen subject, the prompt text and id -1 are sent, leaving the presenter
            // to decide whether the subject is valid.
            String subjectText = selectedSubjectOption != null ? selectedSubjectOption.getOptionText() : noSelected;
            progressIndicatorHelper.hideLoading();
            presenter.sendMessage(msgCompose, subjectText, selectedSubjectOption != null ? selectedSubjectOption.getOptionId() : -1, result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressIndicatorHelper.showLoading();
        }
    }
}
