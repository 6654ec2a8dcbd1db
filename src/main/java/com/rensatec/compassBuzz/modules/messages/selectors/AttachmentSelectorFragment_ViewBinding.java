package com.rensatec.compassBuzz.modules.messages.selectors;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.widget.CustomButton;

public class AttachmentSelectorFragment_ViewBinding implements Unbinder {
    private AttachmentSelectorFragment target;

    private View attachPhotoButtonView;
    private View attachVoiceMemoButtonView;
    private View cancelButtonView;

    public AttachmentSelectorFragment_ViewBinding(final AttachmentSelectorFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.attachPhotoButton, "field 'attachPhotoButton' and method 'onAttachPhotoButtonClicked'");
        target.attachPhotoButton = Utils.castView(view, R.id.attachPhotoButton, "field 'attachPhotoButton'", CustomButton.class);
        attachPhotoButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAttachPhotoButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.attachVoiceMemoButton, "field 'attachVoiceMemoButton' and method 'onAttachVoiceMemoButtonClicked'");
        target.attachVoiceMemoButton = Utils.castView(view, R.id.attachVoiceMemoButton, "field 'attachVoiceMemoButton'", CustomButton.class);
        attachVoiceMemoButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAttachVoiceMemoButtonClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancelButton, "field 'cancelButton' and method 'onCancelClicked'");
        target.cancelButton = Utils.castView(view, R.id.cancelButton, "field 'cancelButton'", CustomButton.class);
        cancelButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCancelClicked();
            }
        });
    }

    @Override
    public void unbind() {
        AttachmentSelectorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.attachPhotoButton = null;
        target.attachVoiceMemoButton = null;
        target.cancelButton = null;

        attachPhotoButtonView.setOnClickListener(null);
        attachPhotoButtonView = null;
        attachVoiceMemoButtonView.setOnClickListener(null);
        attachVoiceMemoButtonView = null;
        cancelButtonView.setOnClickListener(null);
        cancelButtonView = null;
    }
}
