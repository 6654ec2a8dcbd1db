/*
 * Sets RewardWebActivity's webView field on top of the base action-bar binding. The superclass
 * binds its own views first, and unbind clears webView before calling super.unbind.
 */
package com.rensatec.compassBuzz.modules.rewards;

import android.view.View;
import android.webkit.WebView;

import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActionBarActivity_ViewBinding;

public class RewardWebActivity_ViewBinding extends BaseActionBarActivity_ViewBinding {
    private RewardWebActivity target;

    public RewardWebActivity_ViewBinding(RewardWebActivity target, View source) {
        super(target, source);

        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        RewardWebActivity target = this.target;
        // A second call throws here, before super.unbind is reached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.webView = null;

        // The base bindings are cleared last, after this class's own check and field reset.
        super.unbind();
    }
}
