/*
 * Shows one side of a deposited check full screen in an ImageView built in code, and flips to the
 * other side on each tap. The selected check arrives as JSON under "SelectedCheck", is parsed with
 * Gson, and is passed through the presenter's resolveCheckImages; the result is kept in
 * checkImages. Every path that redraws the image (a tap, onDataLoaded, setLoading) goes through
 * refresh. refresh picks the side from showingBack and falls back to whichever side has a bitmap.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.deposits.CheckImages;
import com.rensatec.compassBuzz.modules.accounts.presenters.CheckViewerOrientationPresenter;

/**
 * Full screen check image; a tap turns the check over when both sides are available. The images
 * come from the check images process, the selected check from the "SelectedCheck" argument.
 */
public class CheckViewerOrientationFragment extends BaseFragment implements CheckViewerOrientationPresenter.CheckViewerOrientationView {

    private CheckViewerOrientationPresenter presenter;
    private ImageView imageView;
    private CheckImages checkImages;
    /**
     * Starts false, so the front is drawn first; refresh flips it when the requested side has no
     * bitmap.
     */
    private boolean showingBack;

    public static CheckViewerOrientationFragment newInstance() {
        return new CheckViewerOrientationFragment();
    }

    @Override
    protected int getLayoutResId() {
        // No layout resource is used, because onCreateView is overridden to build the view in
        // code.
        return -1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        imageView.setContentDescription(getString(R.string.TRANSACTION_IMAGE_NOT_AVAILABLE));
        // Each tap toggles the side and redraws. When the other side has no bitmap, refresh turns
        // the flag back, so a one-sided check stays on the side it has.
        imageView.setOnClickListener(v -> {
            showingBack = !showingBack;
            refresh();
        });
        return imageView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments become an empty Bundle, so the presenter and the "SelectedCheck"
        // lookup never get null.
        Bundle arguments = getArguments() != null ? getArguments() : new Bundle();
        presenter = new CheckViewerOrientationPresenter(getActivityModel(), arguments, this);
        setLifecycleCallbacks(presenter);
        String selectedCheck = arguments.getString("SelectedCheck");
        // Without a selected check, checkImages stays null and every refresh shows the
        // not-available error instead of an image.
        if (selectedCheck != null) {
            CheckImages selected = new Gson().fromJson(selectedCheck, CheckImages.class);
            checkImages = presenter.resolveCheckImages(selected.getAssociatedTransaction(), selected);
        }
        presenter.onViewReady();
    }

    @Override
    public void refresh() {
        if (checkImages == null) {
            alertHelper.showError(application.getString(R.string.TRANSACTION_IMAGE_NOT_AVAILABLE));
            return;
        }
        Bitmap front = checkImages.getFrontImage();
        Bitmap back = checkImages.getBackImage();
        // && binds tighter than ||. Example: showingBack true with a null back sets showingBack to
        // false, so the front is drawn. showingBack false with a null front and a back present
        // switches to the back. With both sides null the flag becomes false and a null bitmap is
        // set.
        if (showingBack && back == null || !showingBack && front == null) {
            showingBack = back != null;
        }
        imageView.setImageBitmap(showingBack ? back : front);
    }

    @Override
    public void onDataLoaded() {
        refresh();
    }

    @Override
    public void setLoading(boolean loading) {
        // The loading flag is not read; any loading change only redraws the current side.
        refresh();
    }

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        navigator.showCheckViewerOrientation(this);
    }

    @Override
    public BaseFragment.Section getSection() {
        return BaseFragment.Section.ACCOUNTS;
    }

    @Override
    public String getSavedStateKey() {
        return "CheckViewerOrientationFragment";
    }

    @Override
    public String getNavigationKey() {
        return getSavedStateKey();
    }
}
