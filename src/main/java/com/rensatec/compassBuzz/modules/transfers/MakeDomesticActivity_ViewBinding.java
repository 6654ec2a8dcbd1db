/*
 * Binds fragmentContainer for MakeDomesticActivity on top of the base action bar binding. The base
 * constructor runs first, and unbind clears this class's field before delegating to the base
 * unbind. A second unbind throws IllegalStateException.
 */
package com.rensatec.compassBuzz.modules.transfers;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class MakeDomesticActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private MakeDomesticActivity target;

    public MakeDomesticActivity_ViewBinding(MakeDomesticActivity target, View source) {
        super(target, source);

        this.target = target;

        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        MakeDomesticActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragmentContainer = null;

        super.unbind();
    }
}
