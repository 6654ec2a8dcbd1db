package com.rensatec.compassBuzz.modules.transfers.selectors;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputType;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Small dialog that asks for one value (an amount): a title, a description, an input with a hint,
 * and OK/Cancel. OK hands the text entered to the listener.
 */
public class ValueSelectorFragment extends DialogFragment {

    public interface ValueSelectorListener {
        void onValueSelected(String selected);
    }

    /**
     * Title, texts and listener exist only in these fields and are not put in the fragment
     * arguments, so they must be set before the dialog is shown.
     */
    private String title;
    // The description shown above the input.
    private String negativeText;
    // The hint of the input.
    private String positiveText;
    private ValueSelectorListener listener;

    public static ValueSelectorFragment newInstance() {
        return new ValueSelectorFragment();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public void setListener(ValueSelectorListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final EditText input = new EditText(requireContext());
        // Digits and a decimal point only; with no signed flag, a minus sign cannot be typed.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        input.setHint(positiveText);
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(negativeText)
                .setView(input)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    if (listener != null) {
                        // The text goes out unparsed and may be an empty string.
                        listener.onValueSelected(input.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
