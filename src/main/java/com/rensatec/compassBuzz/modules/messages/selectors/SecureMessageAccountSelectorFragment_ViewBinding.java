package com.rensatec.compassBuzz.modules.messages.selectors;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.InfoMessage;

public class SecureMessageAccountSelectorFragment_ViewBinding implements Unbinder {
    private SecureMessageAccountSelectorFragment target;

    private View listView;

    public SecureMessageAccountSelectorFragment_ViewBinding(final SecureMessageAccountSelectorFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.listView, "field 'listView' and method 'onItemClick'");
        target.listView = Utils.castView(view, R.id.listView, "field 'listView'", ListView.class);
        listView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p2);
            }
        });
        target.infoMessage = Utils.findRequiredViewAsType(source, R.id.infoMessage, "field 'infoMessage'", InfoMessage.class);
    }

    @Override
    public void unbind() {
        SecureMessageAccountSelectorFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.listView = null;
        target.infoMessage = null;

        ((AdapterView<?>) listView).setOnItemClickListener(null);
        listView = null;
    }
}
