/*
 * Shows a swipeable detail page for each account transaction, with a presenter supplying the
 * transaction list, the selected index, the account and any check images. refresh() sets the pager
 * to the presenter's index, records the selected, first and current transactions, and shows the
 * current one's check images and pending banner. For each page, the inner pager adapter builds a
 * header, balance rows for checking, savings and money-market accounts, date and payment-breakdown
 * rows, and a category line with an edit button. Editing categories opens a separate screen whose
 * result comes back through onActivityResult, which updates the presenter and calls refresh()
 * again. Check taps, tooltips and learn-more links either open other activities or show dialog
 * fragments, and most of them also log an analytics event.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnPageChange;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.accounts.AccountTypeLabels;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.base.fragment.TooltipDialogFragment;
import com.rensatec.compassBuzz.commons.tools.AnalyticsTracker;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.format.CurrencyFormatter;
import com.rensatec.compassBuzz.commons.tools.format.DateFormatter;
import com.rensatec.compassBuzz.commons.tools.rows.DetailRowBuilder;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.items.CheckImageLayouts;
import com.rensatec.compassBuzz.commons.ui.items.CheckListBuilder;
import com.rensatec.compassBuzz.commons.ui.items.TransactionDetailItemHeader;
import com.rensatec.compassBuzz.commons.ui.widget.CustomViewPagerWithoutResizingHeight;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransactionCategory;
import com.rensatec.compassBuzz.model.deposits.CheckImages;
import com.rensatec.compassBuzz.modules.accounts.presenters.TransactionDetailPresenter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Date;

/**
 * The presenter calls back into this fragment through TransactionDetailView, and CheckListBuilder
 * sends check taps to onCheckClick once onViewCreated has registered this fragment as its
 * listener.
 */
public class TransactionDetailFragment extends BaseFragment implements TransactionDetailPresenter.TransactionDetailView, CheckListBuilder.CheckClickListener {

    @BindView(R.id.categoriesDetail)
    protected LinearLayout categoriesDetailView;

    @BindView(R.id.infoMessage)
    protected InfoMessage infoMessage;

    @BindView(R.id.movementDetailItem)
    protected View movementDetailItem;

    @BindView(R.id.movementsViewPager)
    protected CustomViewPagerWithoutResizingHeight movementsViewPager;

    @BindView(R.id.movementCheckListItem)
    protected View movementCheckListItem;

    @BindView(R.id.scrollView)
    protected ScrollView scrollView;

    /**
     * Public and not assigned anywhere in this class. refresh() checks this field for null before
     * using it, but the click handlers do not.
     */
    public AnalyticsTracker analytics;
    public AccountTypeLabels accountTypeLabels;

    /**
     * Built in onViewCreated, so the views and callbacks below that use it must not run before
     * then.
     */
    private TransactionDetailPresenter presenter;
    private TransactionDetailPagerAdapter pagerAdapter;
    /**
     * Holds the transaction of whichever page instantiateItem built last, or the presenter's
     * transaction after refresh(). Because the pager also builds neighbouring pages, it may not be
     * the visible one.
     */
    private CompassAccountTransaction currentTransaction;
    /**
     * Set in refresh() from the presenter. Pages read it to decide the pending banner, and the
     * pending-holds link passes it to the holds screen.
     */
    private CompassAccountTransaction firstTransaction;
    /**
     * Used for the category text, the edit button's visibility and the edit request. It is updated
     * in refresh() and after a category edit returns.
     */
    private CompassAccountTransaction selectedTransaction;
    private CompassAccount account;
    /**
     * Written by showTransaction and read by instantiateItem, so pages are built with the check
     * images of the transaction shown most recently.
     */
    private CheckImages checkImages;

    public static TransactionDetailFragment newInstance() {
        TransactionDetailFragment fragment = new TransactionDetailFragment();
        return fragment;
    }

    /**
     * Index of the visible page. getItemPosition compares it with the presenter's index.
     */
    public int getCurrentPosition() {
        return movementsViewPager.getCurrentItem();
    }

    @Override
    public void onCheckClick(int index, final CheckImages selected, final ArrayList<CheckImages> array) {
        CompassAccount account= presenter.getAccount();
        Gson gson;
        // serializeNulls keeps null fields as explicit JSON nulls, and disableHtmlEscaping leaves
        // characters such as < and = unescaped in the strings.
        final GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.serializeNulls();
        gsonBuilder.disableHtmlEscaping();
        gson = gsonBuilder.create();
        Intent intent = new Intent(activity, CheckViewerActivity.class);
        String objString=gson.toJson(selected);
        // The TypeToken keeps the element type, so the list is written as an array of CheckImages
        // objects and not as an untyped list.
        String listString=gson.toJson(array,new TypeToken<ArrayList<CheckImages>>() {}.getType());
        intent.putExtra("listId",index);
        intent.putExtra("img_model",objString);
        intent.putExtra("img_list",listString);
        intent.putExtra("account", account);
        navigator.startActivity(intent);
    }

    @Override
    public void selectTransaction(int index) {
        if (index > -1 && index < movementsViewPager.getAdapter().getCount()) {
            movementsViewPager.setCurrentItem(index, true);
        }
    }

    @Override
    public Section getSection() {
        return Section.ACCOUNTS;
    }

    @Override
    public Object getNavigationKey() {
        return getString(R.string.TRANSACTION_DETAIL);
    }

    @Override
    public String getSavedStateKey() {
        return "TransactionDetailFragment";
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == TransactionDetailPresenter.EDIT_CATEGORIES_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // Both current and selected take the edited copy, so the category text and the
                // edit button reflect the new categories.
                currentTransaction = (CompassAccountTransaction) (data.getExtras().get("selectedMovement"));
                selectedTransaction = currentTransaction;
                // The presenter gets the edited transaction first, so the rebuilt pages and
                // refresh() read the updated data.
                presenter.updateTransaction(currentTransaction);
                // getItemPosition returns POSITION_NONE for every page while the visible page
                // equals the presenter's index, so this call rebuilds the pages with the new
                // categories.
                pagerAdapter.notifyDataSetChanged();

                refresh();
            }
        }
    }

    @OnClick(R.id.financialToolsWidget)
    protected void onFinancialToolsClicked() {
        analytics.trackInternalLink("fin tools", accountTypeLabels.toCode(currentTransaction.getAccountType()) + " account transactions details");
        presenter.goBackToMain();
    }

    @OnPageChange(value = R.id.movementsViewPager, callback = OnPageChange.Callback.PAGE_SCROLLED)
    protected void onPageScrolled() {
        scrollView.requestDisallowInterceptTouchEvent(true);
    }

    @OnPageChange(R.id.movementsViewPager)
    protected void onPageSelected(int index) {
        presenter.onTransactionSelected(index);
        scrollView.requestDisallowInterceptTouchEvent(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is built from the activity model, the fragment arguments and this view.
        // Registering it as the lifecycle callbacks lets it follow the fragment's lifecycle.
        setLifecycleCallbacks(presenter = new TransactionDetailPresenter(getActivityModel(), getArguments(), this));
        // One adapter instance is kept and set on the pager again in each refresh().
        pagerAdapter = new TransactionDetailPagerAdapter();
        this.currentTransaction = null;
        // The listener is set on the class itself, so the most recently created detail fragment
        // receives the check taps.
        CheckListBuilder.setClickListener(this);
    }

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        // Called with the navigator during injection, and passes this fragment to its
        // showTransactionDetail.
        navigator.showTransactionDetail(this);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_account_transaction_details;
    }

    @Override
    public void refresh() {
        movementsViewPager.setAdapter(pagerAdapter);
        movementsViewPager.requestDisallowInterceptTouchEvent(true);

        // The index, the transaction and the account all come from the presenter in the same call,
        // so the pager position and the stored fields agree.
        final int position = presenter.getTransactionIndex();
        this.selectedTransaction = presenter.getTransaction();
        this.firstTransaction = presenter.getTransaction();
        this.account = presenter.getAccount();
        movementsViewPager.setCurrentItem(position);
        currentTransaction = presenter.getTransaction();
        // Called before the null check below, because showTransaction handles a null transaction
        // by clearing the images and the check list.
        showTransaction(currentTransaction);
        if (currentTransaction != null) {
            if (currentTransaction.isPendingTransaction()) {
                infoMessage.setVisibility(View.VISIBLE);
                // The disclaimer text is set only when the application reference exists. The
                // banner itself is made visible either way.
                if (application != null) {
                    infoMessage.setData(application.getString(R.string.PENDING_TRANSACTION_DISCLAIMER));
                }
            } else {
                infoMessage.setVisibility(View.GONE);
            }
        }

        // The category container is emptied on every refresh, so nothing added to it earlier stays
        // visible.
        categoriesDetailView.removeAllViews();

        if (null != analytics && currentTransaction != null) {
            // The account type is read here only when currentTransaction is set, since the block
            // above allows it to be null.
            analytics.addSection(accountTypeLabels.toCode(currentTransaction.getAccountType()) + " account transactions", "details");
            analytics.trackInformation(scrollView);
        }
    }

    @Override
    public void showTransaction(CompassAccountTransaction transaction){
        if(transaction!=null && transaction.hasCheck()) {
            // Stored in the field because instantiateItem reads checkImages when it adds the
            // deposit rows.
            checkImages = presenter.getCheckImages(transaction);
            if(checkImages!=null) {
                Bitmap bitmapFront = checkImages.getFrontImage();
                Bitmap bitmapBack = checkImages.getBackImage();
                if (bitmapFront == null && bitmapBack == null) {
                    // Both bitmaps are null, but the check list is still shown. For example, a
                    // deposit with 3 items and no images shows 3 list entries and the "image not
                    // available" alert.
                    CheckImageLayouts.clearTransactionImages(movementDetailItem, transaction);
                    CheckListBuilder.showCheckList(movementCheckListItem, transaction, checkImages.getNoOfChecks());
                    alertHelper.showInfo(application.getString(R.string.TRANSACTION_IMAGE_NOT_AVAILABLE));
                } else {
                    // New ImageViews are created for each call. A missing side receives a null
                    // bitmap, so that view shows nothing.
                    ImageView front = new ImageView(activity);
                    ImageView back = new ImageView(activity);
                    front.setImageBitmap(bitmapFront);
                    back.setImageBitmap(bitmapBack);
                    CheckImageLayouts.showTransactionImages(movementDetailItem, transaction, front, back);
                    // For a single "CHECK" image, the images alone are enough and the list is
                    // hidden. Any other type shows the list only when it has at least one entry.
                    if("CHECK".equals(transaction.getImageType())){
                        CheckListBuilder.hideCheckList(movementCheckListItem, transaction);
                    }else{
                        if(checkImages.getNoOfChecks()==null ||checkImages.getNoOfChecks().size()<1) {
                            //no need of check List
                        }else{
                            CheckListBuilder.showCheckList(movementCheckListItem, transaction, checkImages.getNoOfChecks());
                        }
                    }
                }
                // Rebuilds the pages so their deposit rows use the checkImages just loaded.
                pagerAdapter.notifyDataSetChanged();
            }else{
                CheckImageLayouts.clearTransactionImages(movementDetailItem, transaction);
                CheckListBuilder.hideCheckList(movementCheckListItem,transaction);
            }
        } else {
            CheckImageLayouts.clearTransactionImages(movementDetailItem, transaction);
            CheckListBuilder.hideCheckList(movementCheckListItem, transaction);
        }
    }

    /**
     * Builds one page view per transaction index. Each page is a vertical LinearLayout, and that
     * same view is also the key that isViewFromObject compares. The adapter receives header alerts
     * through AlertListener.
     */
    class TransactionDetailPagerAdapter extends PagerAdapter implements TransactionDetailItemHeader.AlertListener {

        /**
         * Starts at -1 and is set by setPrimaryItem to the page the pager reports as primary.
         */
        private int mCurrentPosition = -1;

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Works because instantiateItem returns the page view itself as its key.
            return object == view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Also writes the fragment's currentTransaction field, so fragment code that runs
            // later sees the page built last.
            currentTransaction = presenter.getTransactionAt(position);
            accountMenuBuilder.hideMenuView();

            // The page is inflated with the application's current activity, not with the
            // fragment's own context.
            final BaseActivity activity = BuzzApplication.from(getContext()).getCurrentActivity();
            final LinearLayout detailsItem = new LinearLayout(activity);
            // When firstTransaction is null, the page stays an empty LinearLayout. It is still
            // added to the container, so the page count is unchanged.
            if (firstTransaction != null) {
                // Every page sets the pending banner from firstTransaction, so swiping does not
                // change it.
                if (firstTransaction.isPendingTransaction()) {
                    infoMessage.setVisibility(View.VISIBLE);
                    infoMessage.setData(application.getString(R.string.PENDING_TRANSACTION_DISCLAIMER));

                } else {
                    infoMessage.setVisibility(View.GONE);
                }
                detailsItem.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                detailsItem.setOrientation(LinearLayout.VERTICAL);

                final View transactionHeader = TransactionDetailItemHeader.createView(activity, detailsItem);
                // The listener is set on the header class itself, so showAlert runs on this
                // adapter for every header.
                TransactionDetailItemHeader.setListener(this);
                TransactionDetailItemHeader.bindTransaction(transactionHeader, currentTransaction);
                detailsItem.addView(transactionHeader);

                View transactionGeneralDetail = getLayoutInflater().inflate(R.layout.item_transaction_detail_general_text, null);
                // The balance section is filled only for checking, savings and money-market
                // accounts. For other types the inflated layout keeps its default visibility.
                if (currentTransaction.getAccountType() == CompassAccount.CompassAccountType.CHECKING ||
                        currentTransaction.getAccountType() == CompassAccount.CompassAccountType.SAVINGS ||
                        currentTransaction.getAccountType() == CompassAccount.CompassAccountType.MONEY_MARKET) {

                    final ImageView postedBalQnButton = (ImageView) transactionGeneralDetail.findViewById(R.id.postedBalanceQnButton);
                    final ImageView pendingTxnQnBt = (ImageView) transactionGeneralDetail.findViewById(R.id.pendingTxnQnButton);
                    final ImageView availableBalBeforeTxnQnBt = (ImageView) transactionGeneralDetail.findViewById(R.id.availableBalBeforeTxnQnButton);
                    final ImageView availableBalAfterTxnQnBt = (ImageView) transactionGeneralDetail.findViewById(R.id.availableBalAfterTxnQnButton);

                    TextView postedBalanceLabel = (TextView) transactionGeneralDetail.findViewById(R.id.postedBalvalueField);
                    TextView pendingHoldsLabelLink = (TextView) transactionGeneralDetail.findViewById(R.id.pendingTxHoldsLabel);
                    TextView pendingHoldsLabel = (TextView) transactionGeneralDetail.findViewById(R.id.pendingTxnValueField);
                    TextView availableBalBeforeTxnLabel = (TextView) transactionGeneralDetail.findViewById(R.id.AvailableBalBeforeTxnValueField);
                    TextView txnAmountLabel = (TextView) transactionGeneralDetail.findViewById(R.id.txnAmountValueField);
                    TextView availableBalAfterTxnLabel = (TextView) transactionGeneralDetail.findViewById(R.id.AvailableBalAfterTxnValueField);
                    final TextView learnMoreBalance = (TextView) transactionGeneralDetail.findViewById(R.id.learnMoreBalanceTxBt);
                    final TextView learnMoreDates = (TextView) transactionGeneralDetail.findViewById(R.id.learnMoreDatesBt);
                    final ConstraintLayout transactionLayout = (ConstraintLayout) transactionGeneralDetail.findViewById(R.id.transactionLayout);
                    final View divider = transactionGeneralDetail.findViewById(R.id.generalDivider);
                    transactionLayout.setVisibility(View.VISIBLE);
                    divider.setVisibility(View.VISIBLE);
                    // Each question-mark button opens a tooltip whose text comes from a string
                    // resource. The tooltips use the account field's type for analytics.
                    postedBalQnButton.setOnClickListener(v -> onPostedBalanceHelp(v));
                    pendingTxnQnBt.setOnClickListener(v -> onPendingHoldsHelp(v));
                    availableBalBeforeTxnQnBt.setOnClickListener(v -> onAvailableBeforeHelp(v));
                    availableBalAfterTxnQnBt.setOnClickListener(v -> onAvailableAfterHelp(v));

                    learnMoreBalance.setOnClickListener(v -> onLearnMoreBalanceClicked(v));
                    if (currentTransaction.getAccountType() == CompassAccount.CompassAccountType.CHECKING ||
                            currentTransaction.getAccountType() == CompassAccount.CompassAccountType.SAVINGS ||
                            currentTransaction.getAccountType() == CompassAccount.CompassAccountType.MONEY_MARKET){
                        learnMoreDates.setVisibility(View.VISIBLE);
                        learnMoreDates.setOnClickListener(v -> onLearnMoreDatesClicked(v));
                    }
                    // A plain label with no link is shown when the transaction is pending, it has
                    // no or zero pending holds, or the pending-holds feature is off. The literal
                    // "PENDING" is compared to the status, so a null status is not pending.
                    if ("PENDING".equals(currentTransaction.getStatus()) || currentTransaction.getPendingTrxHolds() == null || currentTransaction.getPendingTrxHolds() == 0 || !sessionManager.isPendingHoldsEnabled()) {
                        // The plain label is the PENDING_HOLD_TRANSACTIONS string followed by a
                        // colon, with no clickable part.
                        pendingHoldsLabelLink.setText(String.format("%s:", getString(R.string.PENDING_HOLD_TRANSACTIONS)));
                    } else {
                        String sLabelHoldsLink = getString(R.string.PENDING_TRANSACTIONS_HOLDS);
                        SpannableString ssLabelHoldsLink = new SpannableString(sLabelHoldsLink);
                        // The clickable range starts just after "(" and ends before ")". For a
                        // label "Pending (Holds)", "(" is at 8 and ")" at 14, so characters 9 to
                        // 13, "Holds", become the link.
                        int startPosition = sLabelHoldsLink.indexOf("(");
                        int endPosition = sLabelHoldsLink.indexOf(")");

                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                analytics.trackInternalLink("p trxns/hold details", accountTypeLabels.toCode(account.getAccountType()) + " account transactions:details");
                                // Opens the holds screen for the fragment's account, passing
                                // firstTransaction and not this page's transaction.
                                fragmentNavigator.navigateTo(PendingTransactionsHoldsFragment.newInstance(account, firstTransaction));
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                super.updateDrawState(ds);
                                // The link is drawn in colour b1 without an underline, instead of
                                // the default link style.
                                ds.setColor(getResources().getColor(R.color.b1));
                                ds.setUnderlineText(false);
                            }
                        };
                        ssLabelHoldsLink.setSpan(clickableSpan,startPosition + 1,endPosition,33);
                        pendingHoldsLabelLink.setText(ssLabelHoldsLink);
                        // Without LinkMovementMethod the span would not receive taps. The
                        // transparent highlight hides the tap background.
                        pendingHoldsLabelLink.setMovementMethod(LinkMovementMethod.getInstance());
                        pendingHoldsLabelLink.setHighlightColor(Color.TRANSPARENT);

                    }
                    postedBalanceLabel.setTextColor(getResources().getColor(R.color.km1));
                    // Each balance value is set only when it is non-null, so a missing value keeps
                    // the layout's default text. The amount is always formatted.
                    if (currentTransaction.getPostBalAtTimeOfTrx() != null) {
                        postedBalanceLabel.setText(CurrencyFormatter.formatUsdNumber(currentTransaction.getPostBalAtTimeOfTrx()));
                    }
                    pendingHoldsLabel.setTextColor(getResources().getColor(R.color.km1));
                    if (currentTransaction.getPendingTrxHolds() != null) {
                        pendingHoldsLabel.setText(CurrencyFormatter.formatUsdNumber(currentTransaction.getPendingTrxHolds()));
                    }
                    availableBalBeforeTxnLabel.setTextColor(getResources().getColor(R.color.km1));
                    if (currentTransaction.getAvaBalBeforeTrx() != null) {
                        availableBalBeforeTxnLabel.setText(CurrencyFormatter.formatUsdNumber(currentTransaction.getAvaBalBeforeTrx()));
                    }

                    txnAmountLabel.setTextColor(getResources().getColor(R.color.km1));
                    txnAmountLabel.setText(CurrencyFormatter.formatUsdNumber(currentTransaction.getAmount()));

                    availableBalAfterTxnLabel.setTextColor(getResources().getColor(R.color.km1));
                    if (currentTransaction.getAvaBalAfterTrx() != null) {
                        availableBalAfterTxnLabel.setText(CurrencyFormatter.formatUsdNumber(currentTransaction.getAvaBalAfterTrx()));
                    }
                }
                // The check branch adds only the deposit rows, and the date and payment rows are
                // skipped. checkImages belongs to the transaction shown last, not necessarily to
                // this page's transaction.
                if (checkImages!=null && currentTransaction.hasCheck()) {
                    detailsItem.addView(transactionGeneralDetail);
                    LinearLayout dataContainer = (LinearLayout) transactionGeneralDetail.findViewById(R.id.dataLayout);
                    if("DEPOSIT".equals(currentTransaction.getImageType())){
                        // For a "DEPOSIT" with a list of 2 checks, the row reads "Total Deposit
                        // Items" followed by 2. With an empty list, the account number is shown
                        // instead, if there is one.
                        if (checkImages.getNoOfChecks() != null && checkImages.getNoOfChecks().size() >= 1) {
                            DetailRowBuilder.addRow(1, activity, dataContainer, "Total Deposit Items", Integer.toString(checkImages.getNoOfChecks().size()));
                        } else if (checkImages.getNoOfChecks() != null && checkImages.getNoOfChecks().size() == 0) {
                            String accountNumber = checkImages.getAccountNumber();
                            if (accountNumber != null) {
                                DetailRowBuilder.addRow(1, activity, dataContainer, "Account Number:", accountNumber);
                            }
                        }
                    }
                } else {
                    detailsItem.addView(transactionGeneralDetail);
                    LinearLayout dataContainer = (LinearLayout) transactionGeneralDetail.findViewById(R.id.dataLayout);
                    // Accounts other than checking, savings and money market show the initial date
                    // in local time as MM/dd/yyyy. Those three types show the processing time in
                    // CST, or N/A when it is missing.
                    if (currentTransaction.getAccountType() != CompassAccount.CompassAccountType.CHECKING &&
                            currentTransaction.getAccountType() != CompassAccount.CompassAccountType.SAVINGS &&
                            currentTransaction.getAccountType() != CompassAccount.CompassAccountType.MONEY_MARKET) {
                        final Date initialDate = currentTransaction.getInitialDate();
                        if (initialDate != null) {
                            final DateFormatter formatterInit = DateFormatter.getInstance(initialDate);
                            DetailRowBuilder.addItem(1, activity, dataContainer, application.getString(R.string.TRANSACTION_INIT_DATE), formatterInit.formatLocal("MM/dd/yyyy"));
                        }
                    } else {
                        final Date trxTime = currentTransaction.getTrxTime();
                        if (trxTime != null) {
                            final DateFormatter formatterInit = DateFormatter.getInstance(trxTime);
                            // The literal 'CST' is added to the text. For example, 3:05 in the
                            // afternoon on a given day appears as "MM/dd/yyyy 03:05 PM CST".
                            DetailRowBuilder.addItem(1, activity, dataContainer, application.getString(R.string.TRANSACTION_PROCESSING_DATE), formatterInit.formatCst("MM/dd/yyyy hh:mm a 'CST'"));
                        } else {
                            DetailRowBuilder.addItem(1, activity, dataContainer, application.getString(R.string.TRANSACTION_PROCESSING_DATE), application.getString(R.string.N_A));
                        }
                    }
                    // Uses the same three-type split as above. Others show the posted date and
                    // those three show the funds-available date, and pending transactions show
                    // neither.
                    if (currentTransaction.getAccountType() != CompassAccount.CompassAccountType.CHECKING &&
                            currentTransaction.getAccountType() != CompassAccount.CompassAccountType.SAVINGS &&
                            currentTransaction.getAccountType() != CompassAccount.CompassAccountType.MONEY_MARKET) {
                        final Date postedDate = currentTransaction.getPostedDate();
                        if (postedDate != null && !currentTransaction.isPendingTransaction()) {
                            final DateFormatter formatterPosted = DateFormatter.getInstance(postedDate);
                            DetailRowBuilder.addRow(1, activity, dataContainer, application.getString(R.string.TRANSACTION_POSTED_DATE), formatterPosted.formatLocal("MM/dd/yyyy"));
                        }
                    } else {
                        final Date fundsAvailableDate = currentTransaction.getFundsAvailableDate();
                        if (fundsAvailableDate != null && !currentTransaction.isPendingTransaction()) {
                            final DateFormatter fundsFormatterPosted = DateFormatter.getInstance(fundsAvailableDate);
                            DetailRowBuilder.addItem(1, activity, dataContainer, application.getString(R.string.TRANSACTION_EFFECTIVE_DATE), fundsFormatterPosted.formatLocal("MM/dd/yyyy"));
                        }
                    }
                    if (currentTransaction.getAccountType() == CompassAccount.CompassAccountType.MORTGAGE
                            || currentTransaction.getAccountType() == CompassAccount.CompassAccountType.LOAN) {
                        // The description is lower-cased before the comparison, so "Regular
                        // Payment" also matches. Principal, interest and escrow are each added
                        // only when present.
                        if (currentTransaction.getDescription().toLowerCase().equals("regular payment")) {
                            Double principal = currentTransaction.getPrincipal();
                            if (principal != null) {
                                DetailRowBuilder.addRow(1, activity, dataContainer, application.getString(R.string.TRANSACTION_PRINCIPAL_AMOUNT), CurrencyFormatter.formatUsd(principal));
                            }
                            Double interest = currentTransaction.getInterest();
                            if (interest != null) {
                                DetailRowBuilder.addRow(1, activity, dataContainer, application.getString(R.string.TRANSACTION_INTEREST), CurrencyFormatter.formatUsd(interest));
                            }
                            Double escrow = currentTransaction.getEscrow();
                            if (escrow != null) {
                                DetailRowBuilder.addRow(1, activity, dataContainer, application.getString(R.string.TRANSACTION_ESCROW_AMOUNT), CurrencyFormatter.formatUsd(escrow));
                            }
                        }
                    }
                }
                final TextView editBt = (TextView) transactionGeneralDetail.findViewById(R.id.editBt);
                final TextView txnCategoryField = (TextView) transactionGeneralDetail.findViewById(R.id.txnCategoryField);
                final RelativeLayout categoriesLayout = (RelativeLayout) transactionGeneralDetail.findViewById(R.id.categoriesLayout);
                // The button is always wired, but the visibility check below decides whether it
                // can be seen.
                editBt.setOnClickListener(v -> onEditClicked(v));

                BuzzApplication mApp = application;

                if (mApp != null) {
                    // The setting comes from secure storage and defaults to true when it has never
                    // been saved.
                    boolean showCategoriesProperty = mApp.getSecureStorage().getBoolean("com.rensatec.compass.storage.showHideCategories", true);
                    // Checks selectedTransaction, not this page's transaction. The checks run in
                    // order, so the null and empty checks guard the get(0) calls after them. When
                    // application is null, the button keeps the layout's default visibility.
                    if (selectedTransaction.getCategories() == null ||
                            selectedTransaction.getCategories().isEmpty() ||
                            selectedTransaction.getCategories().get(0).getCategoryName() == null ||
                            selectedTransaction.getCategories().get(0).getCategoryName().equals("Categories Pending") ||
                            !showCategoriesProperty ||
                            selectedTransaction.isPendingTransaction() ||
                            sessionManager.getCustomer().getCustomerType().equals("SA") ||
                            sessionManager.getCustomer().getCustomerType().equals("EU")) {
                        // hide the edit button when the categories are missing or still pending,
                        // the show/hide setting is off, the transaction is pending,
                        // or the customer type is "SA" or "EU"
                        editBt.setVisibility(View.GONE);
                    } else {
                        editBt.setVisibility(View.VISIBLE);
                    }
                }

                // This branch reads selectedTransaction's categories, not the page's own
                // transaction, so every page shows the same category text. A null list is
                // treated as empty, as in the check above.
                if (selectedTransaction.getCategories() != null && selectedTransaction.getCategories().size() > 0) {
                    // Only the first category's name decides between the list and N/A.
                    if (selectedTransaction.getCategories().get(0).getCategoryName() != null && !selectedTransaction.getCategories().get(0).getCategoryName().equals("")) {
                        // Non-empty names are appended with ", " between entries. For example,
                        // Food and Travel produce "Food, Travel". append adds to any text the
                        // layout view already holds.
                        for (int i = 0; i < selectedTransaction.getCategories().size(); i++) {
                            CompassAccountTransactionCategory category = selectedTransaction.getCategories().get(i);
                            if (!StringUtils.isEmpty(category.getCategoryName())) {
                                txnCategoryField.append(category.getCategoryName());
                                if (i < selectedTransaction.getCategories().size() - 1) {
                                    txnCategoryField.append(", ");
                                }
                            }
                        }
                    } else {
                        txnCategoryField.setText(getString(R.string.N_A));
                    }
                } else {
                    txnCategoryField.setText(getString(R.string.N_A));
                }
            }
            // The page must be added to the container before it is returned, as PagerAdapter
            // requires.
            container.addView(detailsItem);
            return detailsItem;
        }

        private void onEditClicked(View v) {
            // A tap is ignored when there is no progress helper or a progress indicator is
            // showing, so a second tap during loading does not open the editor again.
            if (progressIndicatorHelper == null || progressIndicatorHelper.isProgressShowing()) {
                return;
            }

            // The presenter opens the editor with EDIT_CATEGORIES_REQUEST, and onActivityResult
            // handles the result.
            presenter.openEditCategories(selectedTransaction);
        }

        private void showTooltip(String title, SpannableStringBuilder tooltip, Drawable icon) {
            // Every tooltip is tagged as "nsf warning" under the account type, for the close
            // action and for the view event.
            TooltipDialogFragment dialogFragment;
            dialogFragment = TooltipDialogFragment.newInstanceWithTags(title, tooltip, icon, analytics, "close",
                    accountTypeLabels.toCode(account.getAccountType()) + " account transactions", "nsf warning");
            dialogFragment.showDialog(activity.getSupportFragmentManager(), dialogFragment.getTag());
            dialogFragment.trackAndShow(analytics,
                    accountTypeLabels.toCode(account.getAccountType()) + " account transactions",
                    "nsf warning");
        }

        private SpannableStringBuilder linkifyTooltip(String description) {

            int mStart = description.indexOf("[");
            int mEnd = description.indexOf("]");
            description = description.replace("[", "").replace("]", "");
            SpannableStringBuilder spannableString = new SpannableStringBuilder(description);

            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(getResources().getColor(R.color.km0));
                    // The font is loaded from assets each time the span updates its draw state.
                    Typeface tf = Typeface.createFromAsset(getContext().getAssets(), "fonts/benton_sans_bbva_medium.otf");
                    ds.setTypeface(tf);
                }
            };

            spannableString.setSpan(clickableSpan, mStart, mEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            return spannableString;
        }
        private void onPostedBalanceHelp(View v) {
            showTooltip(getString(R.string.POSTED_BALANCE_AT_TIME_OF_TX_TITLE),
                    linkifyTooltip(getString(R.string.POSTED_BALANCE_TOOLTIP)),
                    getResources().getDrawable(R.drawable.icn_faq_med_blue));
        }

        private void onPendingHoldsHelp(View v) {
            showTooltip(getString(R.string.PENDING_HOLD_TRANSACTIONS),
                    linkifyTooltip(getString(R.string.PENDING_TRANSACTIONS_HOLDS_TOOLTIP)),
                    getResources().getDrawable(R.drawable.icn_faq_med_blue));
        }
        private void onAvailableBeforeHelp(View v) {
            showTooltip(getString(R.string.AVAILABLE_BALANCE_BEFORE_TX),
                    linkifyTooltip(getString(R.string.AVAILABLE_BALANCE_BEFORE_TX_TOOLTIP)),
                    getResources().getDrawable(R.drawable.icn_faq_med_blue));
        }
        private void onAvailableAfterHelp(View v) {
            showTooltip(getString(R.string.AVAILABLE_BALANCE_AFTER_TX_TITLE),
                    linkifyTooltip(getString(R.string.AVAILABLE_BALANCE_AFTER_TX_TOOLTIP)),
                    getResources().getDrawable(R.drawable.icn_faq_med_blue));

        }

        @Override
        public void showAlert(String message, String subMessage, Drawable icon) {
            TooltipDialogFragment dialogFragment;
            analytics.trackInternalLink("nsf warning", accountTypeLabels.toCode(account.getAccountType()) + " account transactions:details");
            dialogFragment = TooltipDialogFragment.newInstanceWithTextAndTags(message, subMessage, icon, analytics, "close",
                    accountTypeLabels.toCode(account.getAccountType()) + " account transactions", "nsf warning");
            dialogFragment.showDialog(activity.getSupportFragmentManager(), dialogFragment.getTag());
            dialogFragment.trackAndShow(analytics,
                    accountTypeLabels.toCode(account.getAccountType()) + " account transactions",
                    "nsf warning");
        }

        private void onLearnMoreBalanceClicked(View v){
            // Both learn-more links open the same activity with the account, and "isBalance"
            // selects the balance page (true) or the dates page (false).
            analytics.trackInternalLink("learn bal/trxn types", accountTypeLabels.toCode(account.getAccountType()) + " account transactions:details");
            final Intent intent = new Intent(activity, LearnMoreHoldTransactionsActivity.class);
            intent.putExtra("account", account);
            intent.putExtra("isBalance", true);
            navigator.startActivity(intent);
        }

        private void onLearnMoreDatesClicked(View v){
            analytics.trackInternalLink("learn proc/efft dt", accountTypeLabels.toCode(account.getAccountType()) + " account transactions:details");
            final Intent intent = new Intent(activity, LearnMoreHoldTransactionsActivity.class);
            intent.putExtra("account", account);
            intent.putExtra("isBalance", false);
            navigator.startActivity(intent);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem added, since the key is the page view itself.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            // Comes from the presenter, so the page count changes only after notifyDataSetChanged
            // or a new setAdapter.
            return presenter.getTransactionCount();
        }

        @Override
        public int getItemPosition(Object object) {
            if (getCurrentPosition() == presenter.getTransactionIndex()) {
                return POSITION_NONE;
            }

            return super.getItemPosition(object);
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);

            // The container is cast to the custom pager, so this adapter must only be set on a
            // CustomViewPagerWithoutResizingHeight.
            if (object instanceof View) {
                View currentView = (View) object;
                CustomViewPagerWithoutResizingHeight parentContainer = (CustomViewPagerWithoutResizingHeight) container;

                mCurrentPosition = position;
                // Asks the pager to measure the primary page, so the pager's height follows that
                // page.
                parentContainer.measureCurrentView(currentView);

                if (position != mCurrentPosition) {
                    refresh();
                }
            }
        }
    }
}
