/*
 * Binds the learn-more fragment's eleven views (nine text views and two layouts) to its fields by
 * id through ButterKnife's required-view lookup, which fails if a view is absent or of the wrong
 * type. unbind clears the target reference first and then every bound field, so views from a
 * destroyed layout are not held. It throws IllegalStateException if called a second time. No click
 * listeners are installed; the fragment sets up its own spans and movement methods after binding.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;

public class LearnMoreHoldTransactionsFragment_ViewBinding implements Unbinder {
    private LearnMoreHoldTransactionsFragment target;
    
    public LearnMoreHoldTransactionsFragment_ViewBinding(LearnMoreHoldTransactionsFragment target, View source) {
        this.target = target;
        
        // Views of both the balance screen and the dates screen are required, so the layout must
        // contain all of them.
        target.link = Utils.findRequiredViewAsType(source, R.id.linkParagraph, "field 'link'", TextView.class);
        target.firstParagraph = Utils.findRequiredViewAsType(source, R.id.firstParagraph, "field 'firstParagraph'", TextView.class);
        target.secondParagraph = Utils.findRequiredViewAsType(source, R.id.secondParagraph, "field 'secondParagraph'", TextView.class);
        target.thirdParagraph = Utils.findRequiredViewAsType(source, R.id.thirdParagraph, "field 'thirdParagraph'", TextView.class);
        target.postedBalanceAfTxParagraph = Utils.findRequiredViewAsType(source, R.id.postedBalanceAfTxParagraph, "field 'postedBalanceAfTxParagraph'", TextView.class);
        target.fourthParagraph = Utils.findRequiredViewAsType(source, R.id.fourthParagraph, "field 'fourthParagraph'", TextView.class);
        target.fifthParagraph = Utils.findRequiredViewAsType(source, R.id.fifthParagraph, "field 'fifthParagraph'", TextView.class);
        target.processingDateTv = Utils.findRequiredViewAsType(source, R.id.processingDateTv, "field 'processingDateTv'", TextView.class);
        target.effectiveDateTv = Utils.findRequiredViewAsType(source, R.id.effectiveDateTv, "field 'effectiveDateTv'", TextView.class);
        target.learnDatesLayout = Utils.findRequiredViewAsType(source, R.id.learnDatesLayout, "field 'learnDatesLayout'", ConstraintLayout.class);
        target.learnBalanceLayout = Utils.findRequiredViewAsType(source, R.id.learnBalanceLayout, "field 'learnBalanceLayout'", ConstraintLayout.class);
    }
    
    @Override
    public void unbind() {
        LearnMoreHoldTransactionsFragment target = this.target;
        // The target is copied to a local so the field can be nulled before the clearing; a
        // repeated call then sees null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.link = null;
        target.firstParagraph = null;
        target.secondParagraph = null;
        target.thirdParagraph = null;
        target.postedBalanceAfTxParagraph = null;
        target.fourthParagraph = null;
        target.fifthParagraph = null;
        target.processingDateTv = null;
        target.effectiveDateTv = null;
        target.learnDatesLayout = null;
        target.learnBalanceLayout = null;
    }
}
