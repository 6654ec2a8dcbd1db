/*
 * Extends the base action-bar binding so it also binds the activity's required WebView by id. The
 * base fields are bound first and unbound last. unbind clears the target reference before the
 * WebView field, so a second call throws IllegalStateException.
 */
package com.rensatec.compassBuzz.modules.accounts;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class LoanAccountWebActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private LoanAccountWebActivity target;
    
    public LoanAccountWebActivity_ViewBinding(LoanAccountWebActivity target, View source) {
        super(target, source);
        this.target = target;
        
        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }
    
    @Override
    public void unbind() {
        LoanAccountWebActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.webView = null;
        
        super.unbind();
    }
}
