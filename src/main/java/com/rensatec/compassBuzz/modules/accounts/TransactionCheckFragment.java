/*
 * Displays the front and back images of a check attached to a transaction and flips between them
 * with a 3D rotation. A TransactionCheckPresenter built from the fragment arguments supplies the
 * transaction. refresh, the view callback, turns the check bitmaps into drawables and shows the
 * front in a zoomable PhotoView inside imageViewLayout. Tapping the image button runs a two-stage
 * flip: the view turns from 0 to 90 degrees, then a posted second stage swaps in the other image
 * and turns from 270 to 360, and only after that does side toggle. side 0 means the front is
 * showing.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.FragmentNavigator;
import com.rensatec.compassBuzz.model.compassaccount.CompassAccountTransaction;
import com.rensatec.compassBuzz.model.deposits.CheckImages;
import com.rensatec.compassBuzz.modules.accounts.presenters.TransactionCheckPresenter;

/**
 * Shows a check from a statement transaction
 */

public class TransactionCheckFragment extends BaseFragment implements TransactionCheckPresenter.TransactionCheckView {

    @BindView(R.id.imageViewLayout)
    protected LinearLayout imageViewLayout;
    @BindView(R.id.closeButton)
    protected ImageButton closeButton;

    private TransactionCheckPresenter presenter;

    private Drawable frontDrawable;
    private Drawable backDrawable;
    private Bitmap frontBitmap;
    private Bitmap backBitmap;

    /**
     * 0 while the front image is shown, 1 for the back; toggled only when a flip completes.
     */
    private int side;
    /**
     * Replaced by showImage on every image change, so animations always target the current view.
     */
    private ImageView imageView;
    private CompassAccountTransaction transaction;

    @NonNull
    @Override
    public Section getSection() {
        return BaseFragment.Section.ACCOUNTS;
    }

    @OnClick(R.id.closeButton)
    protected void onCloseButtonClick() {
        activity.finish();
    }

    /**
     * Rotates a view about its vertical axis through its center while moving it along the camera's
     * z axis by up to depth.
     */
    private class FlipAnimation extends Animation {
        private final float fromDegrees;
        private final float toDegrees;
        private final float centerX;
        private final float centerY;
        private final float depth;
        private final boolean reverse;
        private Camera camera;

        public FlipAnimation(float fromDegrees, float toDegrees,
                             float centerX, float centerY, float depth, boolean reverse) {
            this.fromDegrees = fromDegrees;
            this.toDegrees = toDegrees;
            this.centerX = centerX;
            this.centerY = centerY;
            this.depth = depth;
            this.reverse = reverse;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Created here because initialize runs before any applyTransformation call.
            camera = new Camera();
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            final float fromDegrees = this.fromDegrees;
            // Linear between the angles: from 0 to 90 at interpolatedTime 0.5 gives 45 degrees.
            float degrees = fromDegrees + ((toDegrees - fromDegrees) * interpolatedTime);

            float centerX = this.centerX;
            float centerY = this.centerY;
            Camera camera = this.camera;

            final Matrix matrix = t.getMatrix();

            camera.save();
            // reverse pushes the view away as time runs (0 to depth); otherwise it starts at depth
            // and returns to 0. With depth 200 both give 100 at the midpoint.
            if (reverse) {
                camera.translate(0.0f, 0.0f, depth * interpolatedTime);
            } else {
                camera.translate(0.0f, 0.0f, depth * (1.0f - interpolatedTime));
            }
            camera.rotateY(degrees);
            camera.getMatrix(matrix);
            camera.restore();

            // Shifting by minus the center and back afterwards makes the rotation pivot on the
            // view's center instead of its top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }

    private final class SideSwapListener implements Animation.AnimationListener {
        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Runs when the second stage ends, after the new image is already on screen.
            if (side == 0) {
                side = 1;
            } else {
                side = 0;
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    private final class FirstHalfFlipListener implements Animation.AnimationListener {
        private void startSecondHalf() {
            startSecondHalfFlip();
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (imageView != null) {
                // Posted so the view swap in the second stage happens after this animation
                // callback returns, not inside it.
                imageView.post(this::startSecondHalf);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    private void startFirstHalfFlip() {
        if (imageView == null) return;

        final float centerX = imageView.getWidth() / 2.0f;
        final float centerY = imageView.getHeight() / 2.0f;

        // Depth equals half the width: a 400px-wide view has center 200 and recedes up to 200
        // units while turning edge-on.
        Animation animation = new FlipAnimation(0, 90, centerX, centerY, centerX, true);
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new FirstHalfFlipListener());
        imageView.startAnimation(animation);
    }

    private void startSecondHalfFlip() {
        if (imageView == null) return;

        final float centerX = imageView.getWidth() / 2.0f;
        final float centerY = imageView.getHeight() / 2.0f;
        // 270 degrees is edge-on like 90, so the second stage continues from where the first
        // ended.
        Animation animation = new FlipAnimation(270, 360, centerX, centerY, centerX, false);
        // Shows the opposite of the current side; side itself changes only in SideSwapListener.
        if (side == 0) {
            // showImage creates a new view, so this animation runs on the replacement.
            showImage(backDrawable);
        } else {
            showImage(frontDrawable);
        }
        animation.setDuration(500);
        animation.setFillAfter(true);
        animation.setInterpolator(new DecelerateInterpolator());
        animation.setAnimationListener(new SideSwapListener());
        imageView.startAnimation(animation);
    }

    @OnClick(R.id.imageButton)
    protected void onImageButtonClick() {
        startFirstHalfFlip();
    }


    /**
     * @return New instance
     */
    public static TransactionCheckFragment newInstance() {
        return new TransactionCheckFragment();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_account_transaction_check;
    }

    @Override
    public String getNavigationKey() {
        return null;
    }

    @Override
    public String getSavedStateKey() {
        return "TransactionCheckFragment";
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle bundle = getArguments();
        presenter = new TransactionCheckPresenter(getActivityModel(), bundle, this);
        setLifecycleCallbacks(presenter);
        transaction = presenter.getTransaction();
    }

    public void showImage(Drawable img) {
        // The old PhotoView is dropped along with every other child of the layout.
        if (imageView != null) {
            imageViewLayout.removeAllViews();
            imageView = null;
        }
        final ViewGroup.LayoutParams layoutParams =
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        imageView = new com.github.chrisbanes.photoview.PhotoView(activity);
        imageView.setImageDrawable(img);
        imageView.setLayoutParams(layoutParams);

        imageViewLayout.addView(imageView);
    }

    @Override
    public void injectComponent(@NonNull FragmentNavigator navigator) {
        navigator.showTransactionCheck(this);
    }

    @Override
    public void refresh() {
        // Without a transaction, a check or images, frontDrawable keeps its previous value, so
        // null shows an empty view.
        if (transaction != null) {
            if (transaction.hasCheck()) {
                CheckImages images = presenter.getCheckImages(transaction);
                if (images != null) {
                    frontBitmap = images.getFrontImage();
                    backBitmap = images.getBackImage();
                    frontDrawable = new BitmapDrawable(getResources(), frontBitmap);
                    backDrawable = new BitmapDrawable(getResources(), backBitmap);
                }
            }
        }
        showImage(frontDrawable);
    }
}
