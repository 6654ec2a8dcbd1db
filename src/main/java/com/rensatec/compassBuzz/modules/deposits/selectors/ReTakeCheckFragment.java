/*
 * Shows a captured check image in a dialog and lets the user either keep it or ask to retake it.
 * setCheckImage and setListener supply the bitmap, its index and the callback before display, and
 * onViewCreated puts the bitmap in the image view. The retake button hands the index back to the
 * listener before dismissing; the use button only dismisses.
 */
package com.rensatec.compassBuzz.modules.deposits.selectors;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.CustomizableDialogFragment;

public class ReTakeCheckFragment extends CustomizableDialogFragment {

    @BindView(R.id.checkimageView)
    protected ImageView checkimageView;
    private Bitmap checkImage;
    private int checkIndex;
    private RetakeListener listener;

    public ReTakeCheckFragment() {
        // Required empty public constructor
    }

    public static ReTakeCheckFragment newInstance() {
        return new ReTakeCheckFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.createViewWithLayout(inflater, container, savedInstanceState, R.layout.fragment_make_deposit_retake);
        // The whole inflated view is turned 90 degrees clockwise about its pivot.
        v.setRotation(90);
        return v;
    }

    @OnClick(R.id.reTakeButton)
    void onReTakeButtonClick() {
        // The listener must already be set; the index passed is the one stored by setCheckImage,
        // unchanged.
        listener.onReTake(checkIndex);
        dismissDialog();
    }


    @OnClick(R.id.useButton)
    void onUseButtonClick() {
        dismissDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        checkimageView.setImageBitmap(checkImage);
        tracker.trackAction("mrdcPhase2PreviewImage");
    }

    /**
     * Inflates the same layout without attaching it to the container, then binds the annotated
     * field and clicks through ReTakeCheckFragment_ViewBinding.
     */
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_make_deposit_retake, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    public void setCheckImage(Bitmap checkImage, int checkIndex) {
        this.checkImage = checkImage;
        this.checkIndex = checkIndex;
    }

    public void setListener(RetakeListener listener) {
        this.listener = listener;
    }

    public interface RetakeListener{
        void onReTake(int checkIndex);
    }

}
