/*
 * Shows an account's checks in a swipeable pager, with each page built from the presenter's check
 * list, and shows the front and back images of the selected check in a detail area below.
 * onViewCreated reads the arguments and builds the presenter and the pager adapter; refresh then
 * attaches the adapter, jumps to the presenter's selected index and shows that check's images.
 * Page changes are reported to the presenter and tracked in currentImage. Sharing runs from the
 * share menu item through the presenter's direct deposit warning, the onDirectDepositConfirmed
 * callback and a storage permission request to shareImages, which writes the current check's
 * images to PNG files and sends them to a chooser.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.FileProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnPageChange;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.commons.menu.IWantMenuItem;
import com.rensatec.compassBuzz.commons.menu.MenuItemGroups;
import com.rensatec.compassBuzz.commons.tools.rows.DetailRowBuilder;
import com.rensatec.compassBuzz.commons.tools.view.PermissionManager;
import com.rensatec.compassBuzz.commons.ui.items.CheckImageLayouts;
import com.rensatec.compassBuzz.commons.ui.items.TransactionItem;
import com.rensatec.compassBuzz.commons.ui.widget.CustomViewPager;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccount;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.model.deposits.CheckImages;
import com.rensatec.compassBuzz.modules.accounts.presenters.CheckViewerPresenter;
import com.viewpagerindicator.CirclePageIndicator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class CheckViewerFragment extends BaseFragment implements CheckViewerPresenter.CheckViewerView , PermissionManager.PermissionCallback {


    @BindView(R.id.scrollView)
    protected ScrollView scrollView;

    @BindView(R.id.movementsViewPager)
    protected CustomViewPager movementsViewPager;

    @BindView(R.id.movementDetailItem)
    protected View movementDetailItem;

    @BindView(R.id.indicator)
    protected CirclePageIndicator pageIndicator;

    private CheckViewerPresenter presenter;
    /**
     * Full list of checks taken from the arguments and passed to the presenter, which owns paging
     * over it.
     */
    private ArrayList<CheckImages> checkImages;
    /**
     * Check on the page currently shown, updated on each page selection; shareImages prefers it
     * over checkImage.
     */
    private CheckImages currentImage;

    /**
     * Check passed in the arguments; shareImages falls back to it while no page has been selected
     * yet.
     */
    private CheckImages checkImage;
    private CompassAccount account;
    private CheckImagePagerAdapter pagerAdapter;

    public static CheckViewerFragment newInstance() {
        return new CheckViewerFragment();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_check_viewer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without arguments, checkImage, checkImages and account stay null and the presenter is
        // built with nulls.
        if(getArguments() != null){
        int value = getArguments().getInt("listID");
         checkImage = (CheckImages) getArguments().getSerializable("CheckImageID");
        String selectedCheckMessage = "print selected check Value "+checkImage;
        checkImages = (ArrayList<CheckImages>) getArguments().getSerializable("checkImagesList");
        String checkListMessage = "print selected check Value "+checkImages;
        account = (CompassAccount) getArguments().getSerializable("account");
        String accountMessage = "print selected Account Value "+account;
        }

        matTracker.trackState("checksWizardOpen");
        // The presenter gets both the raw Bundle and the values read from it; registering it as
        // lifecycle callbacks ties it to this fragment's lifecycle.
        presenter = new CheckViewerPresenter(getActivityModel(), getArguments(), this,checkImage,checkImages,account);
        setLifecycleCallbacks(presenter);

        // The adapter is only created here; it is attached to the pager in refresh.
        this.pagerAdapter = new CheckImagePagerAdapter();
    }

    @Override
    public String getNavigationKey() {
        return "Check Viewer";
    }

    @Override
    public String getSavedStateKey() {
        return "CheckViewerFragment";
    }

    @Override
    protected void injectComponent(FragmentNavigator fragmentNavigator) {
        fragmentNavigator.showCheckViewer(this);
    }

    @Override
    public Section getSection() {
        return Section.ACCOUNTS;
    }

    /**
     * A null wrapper or unresolved images clears the detail area. If both bitmaps are missing, the
     * area is cleared and a message is shown. If only one is missing, both ImageViews are still
     * shown, one of them empty.
     */
    @Override
    public void onCheckSelected(CheckImages wrapper) {

        if (wrapper != null) {
            CompassAccountTransaction checkDetail = wrapper.getAssociatedTransaction();
            CheckImages checkImage = presenter.resolveCheckImages(checkDetail,wrapper);

            if (checkImage != null) {
                Bitmap frontImage = checkImage.getFrontImage();
                Bitmap backImage = checkImage.getBackImage();
                if (frontImage == null && backImage == null) {
                    CheckImageLayouts.clearCheckImages(movementDetailItem, wrapper);
                    alertHelper.showInfo(application.getString(R.string.TRANSACTION_IMAGE_NOT_AVAILABLE));
                } else {
                    ImageView frontImageView = new ImageView(activity);
                    ImageView backImageView = new ImageView(activity);
                    frontImageView.setImageBitmap(frontImage);
                    backImageView.setImageBitmap(backImage);
                    CheckImageLayouts.showCheckImages(movementDetailItem, wrapper, frontImageView, backImageView);
                }

            } else {
                CheckImageLayouts.clearCheckImages(movementDetailItem, wrapper);
            }

        } else {
            CheckImageLayouts.clearCheckImages(movementDetailItem, wrapper);
        }
    }




    @Override
    public MenuItemGroups applyMenuFilter(MenuItemGroups groups) {
        groups.addRightItem(MenuItemGroups.IconType.SHARE.getCode());
        return groups;
    }

    /**
     * Returns true when the close or share item was handled and false for any other item.
     */
    @Override
    public boolean onMenuItemSelected(IWantMenuItem wantMenuItem) {
        boolean continueProcessing;
        if (wantMenuItem.getLabelResId() == MenuItemGroups.IconType.CLOSE.getCode()) {
            activity.finish();
        } else if (wantMenuItem.getLabelResId() == MenuItemGroups.IconType.SHARE.getCode()) {
            shareChecks();
        }else {
            continueProcessing = false;
            return continueProcessing;
        }

        continueProcessing = true;
        return continueProcessing;
    }

    private void shareChecks() {
        presenter.showDirectDepositWarning();
    }

    @Override
    public void refresh() {
        // The adapter is set again on every refresh, so the pager rebuilds its pages from the
        // presenter's current list.
        movementsViewPager.setAdapter(pagerAdapter);
        movementsViewPager.requestDisallowInterceptTouchEvent(true);

        // The index is read before setCurrentItem so the pager opens on the presenter's selected
        // check rather than the first page.
        int position = presenter.getSelectedIndex();
        currentImage = presenter.getSelectedCheck();
        movementsViewPager.setCurrentItem(position);
        pageIndicator.setViewPager(movementsViewPager);
        // This listener also calls selectCheckAt, but unlike the bound onPageSelected below it
        // does not store the result in currentImage.
        pageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                scrollView.requestDisallowInterceptTouchEvent(false);
                presenter.selectCheckAt(i);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Fills the detail area for the initial check, since selecting the starting page by code
        // may not raise a page selection.
        onCheckSelected(currentImage);

    }


    @Override
    public void onDirectDepositConfirmed() {
        // The result arrives through the PermissionCallback methods below; only
        // onPermissionGranted goes on to share.
        PermissionManager.with(this)
                .requestPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @Override
    public void onPermissionGranted(String permission) {
        shareImages();



    }

    // Writes the bitmap as a PNG into the app's own "checks" folder; returns null if writing fails
    private File saveBitmapToFile(Bitmap bitmap, String s) {
        String dir = activity.getFilesDir() + "/checks/";
        // mkdir's result is ignored; it returns false when the folder already exists, which is the
        // normal case after the first share.
        new File(dir).mkdir();
        File file = new File(dir, s+".png");
        if(file.exists()){
            file.delete();
            file = new File(dir, s+".png");
        }
        OutputStream outFile = null;
        try {
            outFile = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outFile);
            outFile.flush();
            outFile.close();
            return file;
        } catch (Exception e) {
        }
        return null;
    }
    public void shareImages() {
        Intent shareIntent = new Intent("android.intent.action.SEND_MULTIPLE");
        ArrayList<Uri> imageUris = new ArrayList<Uri>();

        // Example: if the user never swiped, currentImage is still the check chosen in refresh; if
        // that was null, the argument check is used.
        CheckImages checkImage = this.currentImage != null ? this.currentImage : this.checkImage;
        CompassAccountTransaction checkDetail = checkImage.getAssociatedTransaction();
        // Images are resolved through the presenter again, as in onCheckSelected, instead of
        // reading bitmaps from the page's check directly.
        CheckImages currentImage = presenter.resolveCheckImages(checkDetail,checkImage);

        if (currentImage != null && activity.getContentResolver() != null) {

            File file = saveBitmapToFile(currentImage.getFrontImage(), "front");
            if (file!= null) {
                // FileProvider turns the private file path into a content URI under the app's
                // provider authority, so the receiving app can open it.
                imageUris.add(FileProvider.getUriForFile(activity.getApplicationContext(), "com.rensatec.compassBuzz.fileprovider", file));
            }

            file = saveBitmapToFile(currentImage.getBackImage(), "back");
            if (file != null) {
                imageUris.add(FileProvider.getUriForFile(activity.getApplicationContext(), "com.rensatec.compassBuzz.fileprovider", file));
            }

        }
        // If neither file was written, imageUris is empty but the chooser is still launched.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
        shareIntent.setType("image/png");
        navigator.startActivitySafely(Intent.createChooser(shareIntent, "Send email using"));



    }
    /**
     * A one-time denial does nothing; only a permanent denial shows a dialog pointing to the
     * permission setting.
     */
    @Override
    public void onPermissionDenied(String permission, boolean permanentlyDenied) {
        if (permanentlyDenied) {
            PermissionManager.showPermissionDialog(activity, application.getString(R.string.PERMISSION_STORAGE));
        }
    }

    @Override
    public void onRationaleRequested(String permission) {
        // No rationale is shown; the request simply continues.
        PermissionManager.with(this)
                .proceed();
    }

    /**
     * While the user swipes, the enclosing ScrollView is kept from taking over the gesture;
     * onPageSelected releases it again.
     */
    @OnPageChange(value = R.id.movementsViewPager, callback = OnPageChange.Callback.PAGE_SCROLLED)
    protected void onPageScrolled() {
        scrollView.requestDisallowInterceptTouchEvent(true);
    }

    @OnPageChange(value = R.id.movementsViewPager, callback = OnPageChange.Callback.PAGE_SELECTED)
    protected void onPageSelected(int pageIndex) {
        // selectCheckAt returns the check now selected, which becomes the source for the next
        // share.
        currentImage = presenter.selectCheckAt(pageIndex);
        scrollView.requestDisallowInterceptTouchEvent(false);

    }

    /**
     * Builds each page in code from the presenter's check at that position; getCount asks the
     * presenter each time, so the page count follows its list.
     */
    class CheckImagePagerAdapter extends PagerAdapter {
        CheckImagePagerAdapter() {
        }

        @Override
        public int getCount() {
            return presenter.getCheckCount();

        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so identity is
            // enough here.
            return object == view;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Views are built with the application's current activity rather than the fragment's
            // own activity field.
            BaseActivity currentActivity = BuzzApplication.from(getContext()).getCurrentActivity();
            LinearLayout item = new LinearLayout(currentActivity);
            CheckImages checkImage = presenter.getCheckImageAt(position);
            // For a null check, an empty layout is still added so the pager keeps a view at that
            // position.
            if (checkImage != null) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                item.setLayoutParams(params);
                item.setOrientation(LinearLayout.VERTICAL);
                View transactionView = TransactionItem.inflate(currentActivity, item);
                TransactionItem.bindCheckImages(transactionView, checkImage, false, true);
                item.addView(transactionView);

                LinearLayout linearLayout = new LinearLayout(currentActivity);
                linearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                linearLayout.setOrientation(LinearLayout.VERTICAL);
                String aN = checkImage.getAccountNumber();
                // The account number row is added only when the check has one; otherwise the inner
                // layout stays empty.
                if (aN != null) {
                    DetailRowBuilder.addItem(1, currentActivity, linearLayout, "Account Number:", aN);
                }
                item.addView(linearLayout);
            }
            container.addView(item);
            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object){
            // Removes exactly the view returned by instantiateItem for this position.
            container.removeView((View) object);
        }
    }
}
