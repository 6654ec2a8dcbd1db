/*
 * Shows the details of check deposits in a horizontal pager, one page per deposit from the
 * presenter. Page changes go to the presenter, which answers through showDepositDetail. That
 * method replaces the selected page's content and keeps the current deposit. Choosing the
 * share-image menu item starts a chain: a warning, then the storage permission, then shareChecks.
 * shareChecks writes the front and back images to app files and sends them through a chooser.
 */
package com.rensatec.compassBuzz.modules.deposits;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;

import butterknife.BindView;
import butterknife.OnPageChange;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.AccountMenuBuilder;
import com.rensatec.compassBuzz.commons.menu.IWantMenu;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.tools.StringUtils;
import com.rensatec.compassBuzz.commons.tools.rows.DetailRowBuilder;
import com.rensatec.compassBuzz.commons.tools.view.PermissionManager;
import com.rensatec.compassBuzz.commons.ui.items.DepositImageBinder;
import com.rensatec.compassBuzz.commons.ui.items.TransactionItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomViewPagerWithoutResizingHeight;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.deposits.Deposit;
import com.rensatec.compassBuzz.model.deposits.DepositStatus;
import com.rensatec.compassBuzz.model.menu.IWantToMenu;
import com.rensatec.compassBuzz.modules.deposits.checks.DepositDetailPresenter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Acts as the presenter's view and as the permission callback; the two roles meet in the share
 * flow.
 */
public class DepositDetailFragment extends BaseFragment implements DepositDetailPresenter.DepositDetailView, PermissionManager.PermissionCallback {

    private DepositDetailPresenter presenter;
    private DepositPagerAdapter pagerAdapter;
    /**
     * The deposit from the last showDepositDetail call; shareChecks reads its images.
     */
    private Deposit deposit;

    @BindView(R.id.scrollView)
    protected ScrollView scrollView;

    @BindView(R.id.movementDetailItem)
    protected View movementDetailItem;

    AccountMenuBuilder menuHelper;

    @BindView(R.id.movementsViewPager)
    protected CustomViewPagerWithoutResizingHeight movementsViewPager;

    /**
     * Starts at -1 so the first page selection, including position 0, always reaches the
     * presenter.
     */
    int currentPage = -1;
    /**
     * Set the first time the toolbar menu is built. After that, showDepositDetail no longer
     * refreshes the menu.
     */
    private boolean menuOpened;

    public static DepositDetailFragment newInstance() {
        return new DepositDetailFragment();
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.DEPOSITS;
    }

    @Override
    public void showDepositDetail(DepositStatus depositStatus) {
        DepositImageBinder.showDepositImages(movementDetailItem, depositStatus);
        deposit = depositStatus.getDeposit();
        // Takes the pager child at the presenter's selected index. If there is none, only the
        // images and the stored deposit are updated.
        LinearLayout scrollView = (LinearLayout) movementsViewPager.getChildAt(presenter.getSelectedPosition());
        if (scrollView != null) {
            scrollView.removeAllViews();
            scrollView.addView(createDetailLayout(this.activity, depositStatus));
            if (!menuOpened) {
                menuHelper.refreshMenu();
            }
            refresh();
        }
        // Always notifies the adapter, whether or not the page was found.
        setLoading(true);
    }

    @Override
    public void setLoading(boolean loading) {
        // Only true triggers a rebuild; false does nothing.
        if (loading) pagerAdapter.notifyDataSetChanged();
    }

    @Override
    public IWantMenu getToolbarMenu() {
        menuOpened = true;
        return menuHelper.buildStatementsItems();
    }


    @OnPageChange(value = R.id.movementsViewPager, callback = OnPageChange.Callback.PAGE_SCROLLED)
    protected void onPageScrolled() {
        // While the pager scrolls, the outer ScrollView is kept from taking the touch; a new page
        // selection releases it.
        scrollView.requestDisallowInterceptTouchEvent(true);
    }

    @OnPageChange(R.id.movementsViewPager)
    protected void onPageSelected(final int position) {
        // Repeated callbacks for the same page are ignored, so the presenter sees only real
        // changes.
        if (currentPage != position) {
            currentPage = position;
            presenter.onDepositClicked(position);
            scrollView.requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            getArguments().getBoolean("isBusiness");
        }
        // The presenter gets the arguments and this view, and is hooked into the fragment
        // lifecycle before the adapter that reads from it is set.
        presenter = new DepositDetailPresenter(getActivityModel(), getArguments(), this);
        setLifecycleCallbacks(presenter);
        pagerAdapter = new DepositPagerAdapter();
        movementsViewPager.setAdapter(pagerAdapter);
        movementsViewPager.requestDisallowInterceptTouchEvent(true);
    }

    @Override
    public void injectComponent(FragmentNavigator navigator) {
        navigator.showDepositDetail(this);
    }

    @Override
    public void refresh() {
        pagerAdapter.notifyDataSetChanged();
        // After the rebuild, the pager is moved back to the presenter's selected page and the view
        // is tracked.
        movementsViewPager.setCurrentItem(presenter.getSelectedPosition());
        analyticsTracker.addSection("deposit checks", "deposit detail");
        analyticsTracker.trackTransaction(scrollView);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_deposit_details;
    }

    @Override
    public void onMenuChanged(IWantMenuItem menuItem) {
        // Only the share-image item is handled. The presenter shows a warning, and accepting it
        // leads on to onWarningAccepted.
        if (menuItem.getLabelResId() == IWantToMenu.ItemType.SHARE_IMAGE_V2.id()) {
            presenter.showDirectDepositWarning();
        }
    }

    @Override
    public String getNavigationKey() {
        return this.application.getString(R.string.DEPOSIT_CHECKS_CONFIRM_TITLE);
    }

    /**
     * Returning POSITION_NONE from getItemPosition makes every notifyDataSetChanged destroy and
     * recreate all pages from the presenter's current data.
     */
    class DepositPagerAdapter extends PagerAdapter {

        private int selectedPosition = -1;

        @Override
        public int getCount() {
            return presenter.getDepositCount();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return object == view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are built with the application's current activity rather than the fragment's
            // own reference.
            BaseActivity current = BuzzApplication.from(getContext()).getCurrentActivity();
            DepositStatus status = presenter.getDepositStatus(position);
            LinearLayout layout = createDetailLayout(current, status);
            container.addView(layout);
            container.invalidate();
            return layout;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }



        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            if (object instanceof View) {
                View pageView = (View) object;
                CustomViewPagerWithoutResizingHeight viewPager = (CustomViewPagerWithoutResizingHeight) container;

                selectedPosition = position;
                // Measures the primary page so the custom pager can size itself to it.
                viewPager.measureCurrentView(pageView);

                boolean hasDetailedPageChanged = position != selectedPosition;
                if (hasDetailedPageChanged) {
                    refresh();
                }
            }
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    public LinearLayout createDetailLayout(BaseActivity baseActivity, DepositStatus depositStatus) {

        // A null status returns an empty LinearLayout without layout params.
        LinearLayout scrollView = new LinearLayout(baseActivity);
        if (depositStatus != null) {
            scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            scrollView.setOrientation(LinearLayout.VERTICAL);
            View view = TransactionItem.inflate(baseActivity, scrollView);
            TransactionItem.bindDepositWithOptions(view, depositStatus, true);
            scrollView.addView(view);

            Deposit deposit = depositStatus.getDeposit();
            if (deposit != null) {
                String date = deposit.getSubmissionDateString();
                // Keeps the first 21 characters and appends " CST", so the date string must be at
                // least 21 characters long or substring throws. For a 25-character date,
                // characters 21 to 24 are dropped.
                if (date != null) {
                    DetailRowBuilder.addItem(1, baseActivity, scrollView, application.getString(R.string.DEPOSIT_DETAIL_VIEW_DATE_TIME), date.substring(0, 18) + date.substring(18, 21) + " CST");
                }
            }

            // The deposit is read again for each row, so every row handles a null deposit on its
            // own.
            deposit = depositStatus.getDeposit();
            if (deposit != null) {
                String transactionId = deposit.getTransactionIdentifier();
                if (transactionId != null) {
                    DetailRowBuilder.addItem(1, baseActivity, scrollView, application.getString(R.string.DEPOSIT_DETAIL_VIEW_CHECK_TRANSACTION_ID), transactionId);
                }
            }

            deposit = depositStatus.getDeposit();
            // Skips an account number that is empty or the literal text "null" in any case, so
            // "NULL" adds no row.
            String accountNumber = deposit != null && !StringUtils.isEmpty(deposit.getUserAccountNumber())
                    && !deposit.getUserAccountNumber().equalsIgnoreCase("null") ? deposit.getUserAccountNumber() : null;

            if (accountNumber != null) {
                DetailRowBuilder.addItem(1, baseActivity, scrollView, application.getString(R.string.ACCOUNT_NUMBER), accountNumber);
                scrollView.invalidate();
            }
        }

        return scrollView;
    }

    /**
     * On API 24 and above, the image goes to an app-private "checks" folder, and an existing file
     * with the same name is rewritten. Below 24 it goes to the same folder and
     * any existing file is replaced. Returns null if the folder can't be made.
     */
    private File saveCheckImage(Bitmap bmp, String fileName) {
        FileOutputStream out = null;
        Bitmap bitmap = bmp;
        File savedImage = null;
        // On either branch, a null bitmap makes compress throw a non-IO exception, and the method
        // then returns null.
        if (Build.VERSION.SDK_INT >= 24) {
            if (activity.getFilesDir() != null) {
                File mySubDirectory = new File(activity.getFilesDir() + "/checks/");
                boolean isSuccess = true;
                if (!mySubDirectory.exists()) {
                    // mkdir runs only when the folder is missing; if it fails, nothing is written
                    // and null is returned.
                    isSuccess = mySubDirectory.mkdir();
                }

                if (isSuccess) {
                    if (activity.getFilesDir() != null) {
                        savedImage = new File(activity.getFilesDir() + "/checks/", fileName + ".png");
                        {
                            try {
                                savedImage.createNewFile();
                                out = new FileOutputStream(savedImage);
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                out.flush();
                                out.close();
                            } catch (IOException e) { // no image was written.
                            } catch (Exception e){
                                return null;
                            }
                        }
                    }
                }
            }
        } else {
            String extr = activity.getFilesDir() + "/checks/";
            // The mkdir result is ignored here; if the folder is missing, opening the stream
            // throws and null is returned.
            new File(extr).mkdir();
            File imageFile = new File(extr, fileName + ".png");
            if (imageFile.exists()) {
                imageFile.delete();
                imageFile = new File(extr, fileName + ".png");
            }
            try {
                out = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
                out.close();
                // savedImage is set only after the whole write has succeeded.
                savedImage = imageFile;
            } catch (Exception e) { // no image was written.
            }
        }

        return savedImage;
    }

    @Override
    public void onWarningAccepted() {
        // A granted permission continues to shareChecks through onPermissionGranted.
        PermissionManager.with(this).requestPermission("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public void onPermissionDenied(String permission, boolean neverAsk) {
        // Only a permanent denial shows the settings dialog; any other denial ends the flow with
        // nothing shown.
        if (neverAsk) {
            PermissionManager.showPermissionDialog(activity, this.application.getString(R.string.PERMISSION_STORAGE));
        }
    }

    @Override
    public void onPermissionGranted(String permission) {
        shareChecks();
    }

    @Override
    public void onRationaleRequested(String permission) {
        // The request continues without showing any rationale.
        PermissionManager.with(this).proceed();
    }

    public void shareChecks() {
        int currentVersion = Build.VERSION.SDK_INT;
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND_MULTIPLE);
        Uri uri;
        ArrayList<Uri> uris = new ArrayList<>();

        // Each side is added only if it was saved. With a null deposit or content resolver, the
        // list stays empty and the chooser still opens.
        if (deposit != null) {
            ContentResolver contentResolver = activity.getContentResolver();
            if (contentResolver != null) {
                File imageFile = saveCheckImage(deposit.getCheckFrontImageData(), "front");
                if (imageFile != null) {
                    // Both branches build the same FileProvider URI.
                    if (currentVersion >= 24) {
                        emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        uri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.rensatec.compassBuzz.fileprovider", imageFile);
                    } else {
                        uri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.rensatec.compassBuzz.fileprovider", imageFile);
                    }
                    uris.add(uri);
                }

                imageFile = saveCheckImage(deposit.getCheckBackImageData(), "back");
                if (imageFile != null) {
                    if (currentVersion >= 24) {
                        emailIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        uri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.rensatec.compassBuzz.fileprovider", imageFile);
                    } else {
                        uri = FileProvider.getUriForFile(activity.getApplicationContext(), "com.rensatec.compassBuzz.fileprovider", imageFile);
                    }
                    uris.add(uri);
                }
            }
        }

        // The list of image URIs goes in as EXTRA_STREAM, which ACTION_SEND_MULTIPLE reads.
        emailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        emailIntent.putExtra(Intent.EXTRA_STREAM, uris);
        emailIntent.setType("image/png");
        navigator.startActivity(Intent.createChooser(emailIntent, "Send email using"));
    }

    @Override
    public String getSavedStateKey() {
        // A fixed key, so every instance of this fragment shares one saved-state slot.
        return "DepositDetailFragment";
    }

}
