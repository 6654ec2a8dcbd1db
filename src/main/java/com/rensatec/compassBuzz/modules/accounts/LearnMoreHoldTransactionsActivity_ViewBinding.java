/*
 * Extends the base action-bar binding so it also binds the activity's required fragment container.
 * The base binding runs first in the constructor and is unbound last, after this class clears its
 * own field. A second unbind throws IllegalStateException.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class LearnMoreHoldTransactionsActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private LearnMoreHoldTransactionsActivity target;
    
    public LearnMoreHoldTransactionsActivity_ViewBinding(LearnMoreHoldTransactionsActivity target, View source) {
        super(target, source);
        this.target = target;
        
        target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.fragmentContainer, "field 'fragmentContainer'", RelativeLayout.class);
    }
    
    @Override
    public void unbind() {
        LearnMoreHoldTransactionsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.fragmentContainer = null;
        
        super.unbind();
    }
}
