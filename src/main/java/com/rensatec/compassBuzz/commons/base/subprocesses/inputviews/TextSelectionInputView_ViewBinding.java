/*
 * Assigns the six views of a TextSelectionInputView layout to its fields by id and clears them on
 * unbind. No listeners are attached here; the nickname watcher is added by the view itself.
 */
package com.rensatec.compassBuzz.commons.base.subprocesses.inputviews;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.FloatingLabelToggleView;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class TextSelectionInputView_ViewBinding implements Unbinder {
    private TextSelectionInputView target;

    /**
     * Each lookup throws if the id is absent or the view has the wrong type, naming the field in
     * the message.
     */
    public TextSelectionInputView_ViewBinding(TextSelectionInputView target, View source) {
        this.target = target;

        target.stringTextField = Utils.findRequiredViewAsType(source, R.id.payeeNameEditText, "field 'stringTextField'", FloatingLabelToggleView.class);
        target.titleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'titleTextView'", CustomTextView.class);
        target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
        target.noNeedInpuTextView = Utils.findRequiredViewAsType(source, R.id.noNeedInpuTextView, "field 'noNeedInpuTextView'", CustomTextView.class);
        target.nickNameTextField = Utils.findRequiredViewAsType(source, R.id.nickNameTextField, "field 'nickNameTextField'", FloatingLabelToggleView.class);
        target.optionalTextView = Utils.findRequiredViewAsType(source, R.id.optionalTextView, "field 'optionalTextView'", CustomTextView.class);
    }

    @Override
    public void unbind() {
        TextSelectionInputView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.stringTextField = null;
        target.titleTextView = null;
        target.infoMessage = null;
        target.noNeedInpuTextView = null;
        target.nickNameTextField = null;
        target.optionalTextView = null;
    }
}
