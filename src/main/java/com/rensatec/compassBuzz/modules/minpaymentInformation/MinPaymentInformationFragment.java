/*
 * A dialog fragment whose layout provides a hidden panel and a close control, both attached to its
 * fields and click handler by MinPaymentInformationFragment_ViewBinding.
 */
package com.rensatec.compassBuzz.modules.minpaymentInformation;

import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseDialogFragment;

public class MinPaymentInformationFragment extends BaseDialogFragment {

    @BindView(R.id.hidden_panel)
    protected ViewGroup hiddenPanel;

    @OnClick(R.id.closeMinPaymentInfo)
    protected void onNoPayeeClick(){
        throw new NullPointerException();
    }


}
