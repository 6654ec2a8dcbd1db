/*
 * A fragment holding a Graphic chart and a message text view, identified by the MXPULSE section, a
 * fixed saved-state key and the insights title. Calling injectComponent or getLayoutResId throws
 * AbstractMethodError.
 */
package com.rensatec.compassBuzz.modules.mx_pulse;

import android.widget.TextView;

import butterknife.BindView;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.fragment.BaseFragment;
import com.rensatec.compassBuzz.injection.FragmentNavigator;

public class GraphicMxPulseFragment extends BaseFragment {

    @BindView(R.id.language_progress_bar)
    protected Graphic barChart;

    @BindView(R.id.messageMxPulse)
    protected TextView messageMxPulse;

    @Override
    protected void injectComponent(FragmentNavigator navigator) {
        throw new AbstractMethodError();
    }

    @Override
    protected int getLayoutResId() {
        throw new AbstractMethodError();
    }

    @Override
    public Section getSection() {
        return Section.MXPULSE;
    }

    @Override
    public String getSavedStateKey() {
        // The class name serves as a constant key, the same for every instance.
        return "GraphicMxPulseFragment";
    }

    @Override
    public Object getNavigationKey() {
        return getString(R.string.TITLE_INSIGHTS);
    }
}
