/*
 * Builds one collapsible step of an input procedure: a header row (title, step count, summary
 * value, separators) inflated above an input view that is shown or hidden by animating a negative
 * bottom margin. A header tap goes through the shared click listener, which either asks the owning
 * OtpProcess to validate or calls open or requestToggle. requestOpenState then either hands the
 * request to a parent CollapsibleCommunicator or starts an ExpandAnimation or CollapseAnimation
 * directly. The animation callbacks flip the opened flag, set currentState, notify the state
 * listener and the communicator, and restyle the header. The summary text comes from the bound
 * InputUnitSubprocess through refreshValueText, which also reassigns the value view's id based on
 * the title text.
 */
package com.rensatec.compassBuzz.commons.mvp;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.ResourceIdSets;
import com.rensatec.compassBuzz.commons.ui.widget.DecimalTextView;

/**
 * Listens to its own child hierarchy so that it can pick out contentView, and to its own
 * animations so that the opened flag and currentState follow the animation rather than the
 * request.
 */
public class CollapsibleInputView extends LinearLayout implements ViewGroup.OnHierarchyChangeListener, Animation.AnimationListener {

    // state set used to manage opened continuous states
    private static final int[] OPEN_STATE_SET = {R.attr.state_open};
    /**
     * Source of the summary text and of the state that decides what a header tap does; several
     * methods dereference it without a null check.
     */
    public InputUnitSubprocess inputUnitSubprocess;
    /**
     * Step number of the step currently open in the procedure; updateTitle treats 0 as no step
     * open.
     */
    private int openedStepNumber;
    /**
     * Opaque value passed along with every state-change notification; this class only stores it.
     */
    private Object currentValue;
    /**
     * Told about OPEN, CLOSE and toggle requests before they happen; open and collapseIfOpen call
     * it without a null check, so it must be set first.
     */
    private CollapseStateListener procedureDelegate;
    /**
     * Told about OPENING and CLOSING at animation start and OPEN or CLOSE at animation end.
     */
    private CollapseStateListener stateChangeListener;
    /**
     * Optional coordinator; when set, toggle requests are routed to it instead of animating
     * directly, and its isOpenBlocked gates header taps.
     */
    private CollapsibleCommunicator parentCommunicator;

    private View headerLayout;
    private Integer titleResourceId;
    private Integer countResourceId;
    private TextView titleView;
    private View separator;
    private DecimalTextView valueView;
    private View separatorFull;
    private TextView countView;
    private View contentView;

    /**
     * Title colours as ARGB ints, opaque black while open and opaque white while closed; they are
     * overridden only from styled attributes, which this view's own constructor does not pass.
     */
    private int openTextColor = 0xFF000000; // see: #ff000000
    private int closedTextColor = 0xFFFFFFFF; // see #ffffffff

    /**
     * Cached animations, reused on later toggles and dropped when a child is removed, because they
     * hold the old content view's layout params.
     */
    private CollapseAnimation collapseAnimation;
    private ExpandAnimation expandAnimation;
    /**
     * Height of the content from the last measureContent; it stays -1 until content exists and has
     * been measured, and the collapse animates the margin down to its negative.
     */
    private int contentHeight = -1;
    private boolean animating;
    /**
     * Set in startAnimation before the animation runs, because both animation callbacks branch on
     * it.
     */
    private boolean closing;
    protected boolean opened = false;
    /**
     * Stays null until the first animation callback; requestToggle then treats null as "not open"
     * and opens.
     */
    protected CollapseState currentState;
    private InputDisposition disposition;
    private int stepNumber;
    private Integer totalSteps;
    /**
     * Java's && binds tighter than ||, so with a communicator a tap proceeds whenever it is not
     * blocked, even mid-animation, and the animating flag only gates taps when there is no
     * communicator.
     */
    private View.OnClickListener headerClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (parentCommunicator != null && !parentCommunicator
                    .isOpenBlocked() || parentCommunicator == null && !animating) {
                // A null state is not IDLE, so a closed step whose subprocess has no state yet
                // opens directly.
                InputUnitSubprocess.SubprocessState state = inputUnitSubprocess.getState();
                if (!isOpened()) { // opening
                    // While the procedure's loading indicator shows, taps on a closed header are
                    // ignored.
                    if (!inputUnitSubprocess.procedureUnit.loadingIndicator.isShowing()) {
                        // An IDLE step is not opened from here; the procedure is asked to validate
                        // all steps instead.
                        if (state == InputUnitSubprocess.SubprocessState.IDLE) {
                            inputUnitSubprocess.procedureUnit.checkAllValid();
                        } else {
                            open();
                            // The header is set to white and the count hidden right away, rather
                            // than waiting for the animation to finish.
                            headerLayout.setBackgroundResource(R.color.caldroid_white);
                            countView.setVisibility(GONE);
                        }
                    }
                } else { // already opened
                    // Inside this branch isOpened() is already true, so ACTIVE or CONFIRMED
                    // toggles, while IDLE or a null state triggers validation.
                    if (state == InputUnitSubprocess.SubprocessState.ACTIVE || state == InputUnitSubprocess.SubprocessState.CONFIRMED && isOpened()) {
                        requestToggle();
                    } else {
                        inputUnitSubprocess.procedureUnit.checkAllValid();
                    }
                }
            }
        }
    };

    /**
     * Sets up the hierarchy listener first so the inflated header and the added input view are
     * both seen by onChildViewAdded. It then swaps the value view's id for the one the input view
     * supplies, adds the input view as content and applies the closed margin and the summary text.
     */
    public CollapsibleInputView(Context context, InputUnitView inputView, InputDisposition disposition, int stepNumber) {
        super(context);

        // parse styles
        this.initAttributes(context, null, 0);
        this.removeAllViews();

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.inputview_collapsible_header, this);

        this.disposition = disposition;
        this.stepNumber = stepNumber;
        titleResourceId = R.id.collapsibleTitleTextView;
        countResourceId = R.id.collapsibleTitleCountTextView;
        titleView = findViewById(titleResourceId);
        countView = findViewById(countResourceId);
        separator = findViewById(R.id.separator);
        separatorFull = findViewById(R.id.separatorFull);
        valueView = findViewById(R.id.fieldValue);

        // The id comes from the input view, which returns R.id.fieldValue unless a subclass
        // overrides it; refreshValueText may replace it again.
        valueView.setId(inputView.getCollapsibleOptionalTextViewId());
        headerLayout = findViewById(R.id.collapsibleHeaderLayout);

        countView.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/benton_sans_bbva_book_italic.otf"));

        this.bindHeaderClick();
        this.addView(inputView);

        opened = false;
        // Pushes the content above the bottom edge with a negative margin, since opened is false
        // here.
        this.measureContent();
        this.refreshValueText();
    }

    private void bindHeaderClick() {
        headerLayout.setOnClickListener(headerClickListener);
    }

    /**
     * Styled values are read only when attrs is non-null and the view is not in the editor. Index
     * 4 must hold a value before the title id and the two colours (indices 3 and 2) are taken, and
     * the array is always recycled.
     */
    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        setOrientation(LinearLayout.VERTICAL);
        setOnHierarchyChangeListener(this);
        if (!isInEditMode() && context != null && attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, ResourceIdSets.COLLAPSIBLE_INPUT_VIEW, defStyleAttr, 0);
            if (a != null) {
                TypedValue typedValue = new TypedValue();
                if (a.getValue(4, typedValue)) {
                    this.titleResourceId = typedValue.resourceId;
                    this.openTextColor = a.getInt(3, openTextColor);
                    this.closedTextColor = a.getInt(2, closedTextColor);

                }
                a.recycle();
            }
        }
    }

    /**
     * Measures the content at the exact inner width with unbounded height and stores that height.
     * It then sets the bottom margin to 0 when open, or to minus the height when closed, which
     * removes the content's height from this layout. Example: content 300 px tall and closed gives
     * bottomMargin -300. Content whose params are not LinearLayout params is left untouched.
     */
    private void measureContent() {
        if (contentView != null) {
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            if (layoutParams instanceof LinearLayout.LayoutParams) {
                int parentWidth = getMeasuredWidth();
                int actualWidth = parentWidth - (getPaddingLeft() + getPaddingRight());
                contentView.measure(MeasureSpec.makeMeasureSpec(actualWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                this.contentHeight = contentView.getMeasuredHeight();
                int bottomMargin = this.contentHeight;
                LayoutParams marginParams = (LayoutParams) layoutParams;
                if (opened) {
                    marginParams.bottomMargin = 0;
                } else {
                    marginParams.bottomMargin = -bottomMargin;
                }
                contentView.setLayoutParams(marginParams);
            }
        }
    }

    @SuppressWarnings("deprecation")
    private void setCollapsibleComponentBackground(int resId) {
        setBackgroundResource(resId);
    }


    @SuppressWarnings("deprecation")
    private void refreshStyle() {
        if (titleView != null) {
            // Title colour follows the opened flag, so this must run after the animation callbacks
            // flip it.
            titleView.setTextColor(opened ? openTextColor : closedTextColor);
        }
        refreshValueText();
        // The value row shows only when closed and holding a value; every other case falls into
        // showEmptyState and returns before the blue header styling below.
        if (!opened && !isValueEmpty()) {
            valueView.setVisibility(VISIBLE);
            countView.setVisibility(GONE);
            separatorFull.setVisibility(GONE);
            separator.setVisibility(VISIBLE);
        } else {
            showEmptyState();
            return;
        }
        separator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.separator_line));
        separator.getBackground().setAlpha(128);
        valueView.setTextColor(ContextCompat.getColor(getContext(), R.color.kmw));
        headerLayout.setBackgroundResource(R.drawable.hdr01_bkg_coreblue);
    }

    /**
     * Counts as empty when the text equals the empty string or the TWO_HYPHEN placeholder string.
     */
    public boolean isValueEmpty() {
        return valueView.getText().equals("") || String.valueOf(valueView.getText()).equals(BuzzApplication.from(getContext()).getString(R.string.TWO_HYPHEN));
    }

    public Object getCurrentValue() {
        return this.currentValue;
    }

    public InputDisposition getDisp() {
        return disposition;
    }

    public InputUnitSubprocess getInputUnitSubprocess() {
        return inputUnitSubprocess;
    }

    public int getOpenedStepNumber() {
        return openedStepNumber;
    }

    public int getStepNumber() {
        return stepNumber;
    }

    /**
     * Closes without bypassing the communicator, then reports CLOSE to the procedure delegate with
     * no value.
     */
    public void collapseIfOpen() {
        if (opened) {
            requestOpenState(false, false);
            procedureDelegate.onCollapsibleStateChanged(this, CollapseState.CLOSE, null);
        }
    }

    /**
     * Always returns true. With a communicator and no bypass the parent decides and nothing
     * animates here; otherwise the animation starts at once, and the bypass flag becomes the
     * animation's cancelled flag, which suppresses onToggleFinished at the end.
     */
    public boolean requestOpenState(boolean bypassCommunicator, boolean open) {
        if (parentCommunicator != null && !bypassCommunicator) {
            parentCommunicator.onToggleRequested(this, open);
            return true;
        } else {
            this.startAnimation(bypassCommunicator, open);
            return true;
        }
    }

    public boolean isOpened() {
        return opened;
    }

    /**
     * The delegate hears OPEN before the request is made, even when a communicator later handles
     * it.
     */
    public void open() {
        if (!opened) {
            procedureDelegate.onCollapsibleStateChanged(this, CollapseState.OPEN, null);
            requestOpenState(false, true);
        }
    }

    /**
     * Re-applies the margin for the current opened flag and reloads the summary; call it after the
     * content's height may have changed.
     */
    public void refreshLayout() {
        this.measureContent();
        this.refreshValueText();
        this.invalidate();
    }

    public void updateTitle(CharSequence title, Integer totalSteps) {
        if (titleView != null) {

            // The filled blue header is applied only when closed with a real value (not empty, not
            // the placeholder, not a single space) and either no step is open or this step comes
            // before the open one. Example: stepNumber 2 with openedStepNumber 4 qualifies,
            // stepNumber 5 does not.
            if (!opened && !valueView.getText().equals("") && !String.valueOf(valueView.getText()).equals(BuzzApplication.from(getContext()).getString(R.string.TWO_HYPHEN)) && !String.valueOf(valueView.getText()).equals(" ") && (openedStepNumber == 0 || (getStepNumber() < openedStepNumber))) {
                titleView.setTextColor(closedTextColor);
                countView.setVisibility(GONE);
                valueView.setTextColor(ContextCompat.getColor(getContext(), R.color.kmw));
                headerLayout.setBackgroundResource(R.drawable.hdr01_bkg_coreblue);
                separator.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.separator_line));
                separatorFull.setVisibility(GONE);
                separator.setVisibility(VISIBLE);
                separator.getBackground().setAlpha(128);
            }

            if (!opened) {
                if (isValueEmpty()) {
                    showEmptyState();
                }
            }
            this.totalSteps = totalSteps;
            // Safety check, to avoid displaying "null" on the screen.
            String theTitle = "";
            if (title != null) {
                theTitle = title.toString();
            }
            // Builds the count text from the step number and total. Example: stepNumber 3 and
            // totalSteps 5 give "(3 of 5)". A negative step number leaves the previous count text
            // in place.
            String theCount = "(" + stepNumber + " of " + totalSteps + ")";

            if (stepNumber >= 0) {
                countView.setText(theCount);
            }
            titleView.setText(theTitle);
            titleView.setContentDescription(theTitle + BuzzApplication.getAppContext().getString(R.string.BUTTON));
        }
    }

    // #########################################
    // ---------------- ANIMATION DELEGATE -----
    // #########################################

    @SuppressWarnings("deprecation")
    @Override
    public void onAnimationEnd(Animation animation) {
        // On collapse the content is hidden and opened flips here, so during a collapse the view
        // still reports open; on expand the flip happened in onAnimationStart.
        animating = false;
        boolean finalMsgConfirmed = true;
        if (closing) {
            contentView.setVisibility(GONE);
            opened = !opened;
            this.refreshDrawableState();
        }
        this.currentState = opened ? CollapseState.OPEN : CollapseState.CLOSE;
        if (stateChangeListener != null) {
            stateChangeListener.onCollapsibleStateChanged(this, currentState, currentValue);
        }
        // The communicator hears onToggleFinished only when the finished animation was not started
        // with the bypass flag.
        if (parentCommunicator != null) {
            if (animation instanceof CollapseAnimation) {
                CollapseAnimation collapseAnim = (CollapseAnimation) animation;
                if (collapseAnim.cancelled) {
                    finalMsgConfirmed = false;
                }
            } else if (animation instanceof ExpandAnimation) {
                ExpandAnimation expandAnimation = (ExpandAnimation) animation;
                if (expandAnimation.cancelled) {
                    finalMsgConfirmed = false;
                }
            }
            if (finalMsgConfirmed) {
                parentCommunicator.onToggleFinished(this);
            }
        }
        // Restyles last, after opened and currentState are final.
        refreshStyle();
    }


    @SuppressWarnings("deprecation")
    @Override
    public void onAnimationStart(Animation animation) {
        // The communicator hears onToggleStarted for every animation, including bypassed ones.
        if (parentCommunicator != null) {
            parentCommunicator.onToggleStarted(this);
        }
        this.animating = true;
        // Expanding makes the content visible and sets opened before the margin starts moving,
        // hides the value row and sets the title's spoken label to collapse; closing keeps opened
        // true until the end and sets the label to expand.
        if (!closing) {
            contentView.setVisibility(VISIBLE);
            opened = !opened;
            this.refreshDrawableState();
            currentState = CollapseState.OPENING;
            valueView.setVisibility(GONE);
            if (stateChangeListener != null) {
                stateChangeListener.onCollapsibleStateChanged(this, currentState, currentValue);
            }
            setButtonContentDescription(BuzzApplication.getAppContext().getString(R.string.COLLAPSE) + getInputUnitSubprocess().getName() + BuzzApplication.getAppContext().getString(R.string.BUTTON));
        } else {
            currentState = CollapseState.CLOSING;
            this.refreshValueText();
            if (stateChangeListener != null) {
                stateChangeListener.onCollapsibleStateChanged(this, currentState, currentValue);
            }
            setButtonContentDescription(BuzzApplication.getAppContext().getString(R.string.EXPAND) + getInputUnitSubprocess().getName() + BuzzApplication.getAppContext().getString(R.string.BUTTON));
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    // #########################################
    // ----------------- ON HIERARCHY -----------
    // #########################################

    @Override
    public void onChildViewAdded(View parent, View child) {
        // Only the first two positions are checked: a child added at index 0 or 1 becomes
        // contentView, a later add at either replaces it, and children further down are ignored.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView == child) {
                contentView = child;
            }
            if (i >= 1) {
                break;
            }
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        // Clearing the reference keeps later code from animating or measuring a detached view.
        if (child == headerLayout) {
            headerLayout = null;
        } else if (child == contentView) {
            contentView = null;
        }
        collapseAnimation = null;
        expandAnimation = null;
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        if (isInEditMode()) {
            return super.onCreateDrawableState(extraSpace);
        }
        // One extra slot is reserved so the open state can be merged in; refreshDrawableState is
        // called whenever opened flips so state-based drawables update.
        final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
        if (opened) {
            mergeDrawableStates(drawableState, OPEN_STATE_SET);
        }
        return drawableState;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs only when the view is inflated from XML; it rebinds the title from the possibly
        // styled id and applies the style.
        if (titleResourceId != null) {
            View controlView = findViewById(titleResourceId);
            if (controlView instanceof TextView) {
                titleView = (TextView) controlView;
                titleView.getText();
                this.refreshStyle();
            }
        }
    }

    /**
     * Clears the value text and shows the step count. When closed, the title is greyed out and the
     * full-width separator replaces the short one; when open, both separators are hidden. It
     * assumes the header views exist.
     */
    public void showEmptyState() {
        headerLayout.setBackgroundResource(R.color.caldroid_white);
        valueView.setText("");
        valueView.setVisibility(GONE);
        countView.setVisibility(VISIBLE);
        if (!opened && isValueEmpty()) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.switch_disable));
            separatorFull.setVisibility(VISIBLE);
            separator.setVisibility(GONE);
        } else {
            separatorFull.setVisibility(GONE);
            separator.setVisibility(GONE);
        }
    }


    // #########################################
    // ------------------ PUBLIC API ------------
    // #########################################

    public synchronized void requestToggle() {

        if (this.procedureDelegate != null) {
            this.procedureDelegate.onCollapsibleStateChanged(this, currentState, inputUnitSubprocess);
        }
        boolean shouldopen = this.currentState != CollapseState.OPEN && this.currentState != CollapseState.OPENING;
        this.requestOpenState(false, shouldopen);
    }

    /**
     * Sets the closing flag before anything else so the callbacks branch correctly. It builds or
     * reuses the matching animation with the given cancelled flag, then clears any running
     * animation on the content before starting the new one, with the platform's short animation
     * duration.
     */
    protected void startAnimation(boolean cancelled, boolean opening) {
        this.closing = !opening;
        Animation animation;
        if (opening) {
            if (expandAnimation == null) {
                expandAnimation = new ExpandAnimation(contentView, cancelled, getResources().getInteger(android.R.integer.config_shortAnimTime));
            } else {
                expandAnimation.cancelled = cancelled;
                expandAnimation.reset();
            }
            animation = expandAnimation;
        } else {
            if (collapseAnimation == null) {
                collapseAnimation = new CollapseAnimation(contentView, cancelled, getResources().getInteger(android.R.integer.config_shortAnimTime));
            } else {
                collapseAnimation.cancelled = cancelled;
                collapseAnimation.reset();
            }
            animation = collapseAnimation;
        }
        animation.setAnimationListener(this);
        contentView.clearAnimation();
        contentView.startAnimation(animation);
        invalidate();
    }

    @SuppressWarnings("deprecation")
    public void setButtonContentDescription(CharSequence text) {
        this.titleView.setContentDescription(text);
    }

    /**
     * Blocking detaches the header listener, so taps do nothing until it is unblocked.
     */
    public void setCollapsibleComponentOpeningBlocked(boolean value) {
        if (value) {
            headerLayout.setOnClickListener(null);
        } else {
            headerLayout.setOnClickListener(this.headerClickListener);
        }
    }

    public void setCollapsibleProcedureUnitViewDelegate(CollapseStateListener delegate) {
        this.procedureDelegate = delegate;
    }

    public void setCollapsibleStateChangeListener(CollapseStateListener listener) {
        this.stateChangeListener = listener;
    }

    public void setCurrentValue(Object value) {
        this.currentValue = value;
    }

    public void setDisposition(InputDisposition disposition) {
        this.disposition = disposition;
    }

    public void setInputUnitSubprocess(InputUnitSubprocess inputUnitSubprocess) {
        this.inputUnitSubprocess = inputUnitSubprocess;
    }

    public void setOpenedStepNumber(int openedStepNumber) {
        this.openedStepNumber = openedStepNumber;
    }

    public void setParentCommunicator(CollapsibleCommunicator parentCommunicator) {
        this.parentCommunicator = parentCommunicator;
    }

    public void setStepNumber(int stepNumber) {
        this.stepNumber = stepNumber;
    }

    /**
     * Does nothing without a subprocess. A non-empty summary is shown, and the value view's id is
     * then chosen from the title text: when a summary contains "*" and the title is empty, the id
     * becomes fromFieldValue, and otherwise the first localized title string found in the chain
     * picks the id. An empty summary shows "Optional" for optional steps and hides the value
     * otherwise.
     */
    public void refreshValueText() {


        if (inputUnitSubprocess != null) {
            String newValue = inputUnitSubprocess.getSummary();


            if (!TextUtils.isEmpty(newValue)) {

                // Only a summary that is exactly this one character gets the larger 22 dip text
                // size; the size is not reset for later summaries.
                if (newValue.equals("\u2713")) {
                    valueView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22);
                }

                valueView.setText(newValue);
                valueView.setVisibility(View.VISIBLE);

                if (titleView != null && getContext() != null) {

                    if (newValue.contains("*")) {
                        if (titleView.getText().toString().isEmpty()) {
                            valueView.setId(R.id.fromFieldValue);
                        }
                    }

                    // Checked in order, so a title containing several of these strings takes the
                    // first match.
                    if (titleView.getText().toString().contains(getContext().getString(R.string.FROM))) {
                        valueView.setId(R.id.fromFieldValue);

                    } else if (titleView.getText().toString().contains(getContext().getString(R.string.TO_ACCOUNT))) {
                        valueView.setId(R.id.toFieldValue);

                    } else if (titleView.getText().toString().contains(getContext().getString(R.string.AMOUNT_FORM))) {
                        valueView.setId(R.id.amountFieldValue);

                    } else if (titleView.getText().toString().contains(getContext().getString(R.string.SEND_DATE_FORM_PROCESS)) || titleView.getText().toString().contains(getContext().getString(R.string.DATE_FORM_PROCESS)) || titleView.getText().toString().contains(getContext().getString(R.string.PAY_DATE))) {
                        valueView.setId(R.id.dateFieldValue);

                    } else if (titleView.getText().toString().contains(getContext().getString(R.string.FREQUENCY))) {
                        valueView.setId(R.id.frequencyFieldValue);

                    } else if (titleView.getText().toString().contains(getContext().getString(R.string.NOTIFICATIONS))) {
                        valueView.setId(R.id.notificationsFieldValue);

                    } else if (titleView.getText().toString().contains(getContext().getString(R.string.FORGOT_USERNAME_PROCESS_EMAIL_ADDRESS))) {
                        valueView.setId(R.id.emailAddressValue);

                    } else if (titleView.getText().toString().contains(getContext().getString(R.string.FORGOT_USERNAME_PROCESS_VERIFY_ACCOUNT))) {
                        valueView.setId(R.id.verifyAccountValue);

                    } else if (titleView.getText().toString().contains(getContext().getString(R.string.FORGOT_PASSWORD_PROCESS_USERNAME))) {
                        valueView.setId(R.id.usernameValue);

                    } else if (titleView.getText().toString().contains(getContext().getString(R.string.FORGOT_PASSWORD_PROCESS_IDENTIFICATION))) {
                        valueView.setId(R.id.identificationNumberValue);

                    }

                }


            } else {
                if (inputUnitSubprocess.isOptional()) {
                    valueView.setText("Optional");
                    valueView.setVisibility(View.VISIBLE);
                } else {
                    valueView.setText("");
                    valueView.setVisibility(View.GONE);
                }

            }
        }

    }

    public String toString() {
        // Returns the tag when set, so any tag on this view must be a String or the cast fails.
        return getTag() != null ? (String) this.getTag() : super.toString();
    }

    public enum CollapseState {
        OPEN,
        CLOSE,
        OPENING,
        CLOSING
    }

    public enum InputDisposition {
        TOP,
        MIDDLE,
        BOTTOM,
    }


    /**
     * Implemented by a parent that coordinates several collapsible steps: it receives toggle
     * requests, is told when animations start and finish, and can block header taps.
     */
    public interface CollapsibleCommunicator {

        void onToggleStarted(CollapsibleInputView collapsableInputUnit);

        void onToggleFinished(CollapsibleInputView collapsableInputUnit);

        void onToggleRequested(CollapsibleInputView collapsableInputUnit, boolean openState);

        boolean isOpenBlocked();
    }

    public interface CollapseStateListener {
        void onCollapsibleStateChanged(CollapsibleInputView collapsable, CollapseState newState, Object newValue);
    }

    /**
     * Animates the content's bottom margin linearly toward 0. Example: start -300 at half time
     * gives -150.
     */
    public class ExpandAnimation extends Animation {

        private View view;
        public boolean cancelled;
        private int startMargin;
        private int endMargin;
        private LayoutParams layoutParams;

        public ExpandAnimation(View view, boolean cancelled, int duration) {
            this.setFillAfter(true);
            this.setDuration(duration);
            this.view = view;
            this.cancelled = cancelled;
            layoutParams = (LayoutParams) view.getLayoutParams();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            layoutParams.bottomMargin = startMargin + (int) ((endMargin - startMargin) * interpolatedTime);
            view.requestLayout();
        }

        /**
         * Re-measures so the start margin reflects the current content height and opened flag,
         * which makes a reused animation begin where the content actually is.
         */
        @Override
        public void reset() {
            super.reset();
            measureContent();
            startMargin = layoutParams.bottomMargin;
            endMargin = 0;
        }

    }

    /**
     * Animates the content's bottom margin from its current value down to minus the measured
     * content height, after which onAnimationEnd hides the content.
     */
    public class CollapseAnimation extends Animation {

        public boolean cancelled;
        private View view;
        private int startMargin;
        private int endMargin;
        private LayoutParams layoutParams;

        public CollapseAnimation(View view, boolean cancelled, int duration) {
            this.setFillAfter(true);
            this.setDuration(duration);
            this.view = view;
            this.cancelled = cancelled;
            layoutParams = (LayoutParams) view.getLayoutParams();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            layoutParams.bottomMargin = startMargin + (int) ((endMargin - startMargin) * interpolatedTime);
            view.requestLayout();
        }

        @Override
        public void reset() {
            super.reset();
            measureContent();
            startMargin = layoutParams.bottomMargin;
            // Taken after measureContent, so a content height that has changed since the last run
            // is used.
            endMargin = -contentHeight;
        }
    }

}
