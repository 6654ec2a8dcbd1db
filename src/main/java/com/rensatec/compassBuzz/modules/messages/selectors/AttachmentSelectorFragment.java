package com.rensatec.compassBuzz.modules.messages.selectors;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseDialogFragment;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

/**
 * <p>A {@link com.rensatec.compassBuzz.commons.base.fragment.BaseDialogFragment} that lets the user choose
 * the kind of attachment (photo or voice memo) to add to a message.</p>
 */
public class AttachmentSelectorFragment extends BaseDialogFragment {

    public interface AttachmentSelectorListener {
        void onPhotoSelected();

        void onVoiceMemoSelected();
    }

    @BindView(R.id.attachPhotoButton)
    protected CustomButton attachPhotoButton;

    @BindView(R.id.attachVoiceMemoButton)
    protected CustomButton attachVoiceMemoButton;

    @BindView(R.id.cancelButton)
    protected CustomButton cancelButton;

    private AttachmentSelectorListener selectorListener;

    public static AttachmentSelectorFragment newInstance() {
        return new AttachmentSelectorFragment();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        param.windowAnimations = R.style.DialogAnimation;
    }

    @OnClick(R.id.attachPhotoButton)
    protected void onAttachPhotoButtonClicked() {
        dismiss();
        if (selectorListener != null) {
            selectorListener.onPhotoSelected();
        }
    }

    @OnClick(R.id.attachVoiceMemoButton)
    protected void onAttachVoiceMemoButtonClicked() {
        dismiss();
        if (selectorListener != null) {
            selectorListener.onVoiceMemoSelected();
        }
    }

    @OnClick(R.id.cancelButton)
    protected void onCancelClicked() {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(0, android.R.style.Theme_Holo_Dialog_NoActionBar);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialogfragment_attachment_list, container, false);
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    public void setSelectorListener(AttachmentSelectorListener selectorListener) {
        this.selectorListener = selectorListener;
    }
}
