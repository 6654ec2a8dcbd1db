/*
 * Wires the fragment's views and click handlers from the inflated layout in the ButterKnife style.
 * The constructor binds the base class fields first, then looks up each required view, casts it
 * and assigns it to the fragment field. For clickable views it attaches a
 * DebouncingOnClickListener that calls the matching @OnClick method. It keeps references to those
 * clickable views so that unbind can detach their listeners, clear every field, and then let the
 * base class clear its own.
 */
package com.rensatec.compassBuzz.modules.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.ui.components.MarketingComponent;
import com.rensatec.compassBuzz.commons.ui.widget.CustomTextView;

public class PublicAreaFragment_ViewBinding extends BaseLoginRelatedFragment_ViewBinding {

    /**
     * Fragment being bound; it is set to null by unbind, which marks the bindings as cleared.
     */
    private PublicAreaFragment target10;

    /**
     * Each clickable view is kept only so that unbind can remove its listener.
     */
    private View marketingDefaultTarget;

    private View quickViewTarget;

    private View legalDisclosuresTarget;

    private View enrollNowTarget;

    public PublicAreaFragment_ViewBinding(final PublicAreaFragment target, View source) {
        // Base class bindings are set up before this class's fields.
        super(target, source);

        this.target10 = target;

        View view;

        target.warningLayout = Utils.findRequiredViewAsType(source, R.id.warningLayout, "field 'warningLayout'", LinearLayout.class);
        target.marketingCampaignView = Utils.findRequiredViewAsType(source, R.id.marketingCampaignView, "field 'marketingCampaignView'", MarketingComponent.class);

        // Views that are both a field and a click target are looked up once, then cast; the
        // description string is used in the error raised when the view is missing or has the wrong
        // type.
        view = Utils.findRequiredView(source, R.id.marketingDefaultView, "field 'marketingDefaultView' and method 'onMarketingDefaulClick'");
        target.marketingDefaultView = Utils.castView(view, R.id.marketingDefaultView, "field 'marketingDefaultView'", ImageView.class);
        marketingDefaultTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onMarketingDefaulClick();
            }
        });

        target.fdicTextView = Utils.findRequiredViewAsType(source, R.id.fdicTextView, "field 'fdicTextView'", CustomTextView.class);

        view = Utils.findRequiredView(source, R.id.contextualQuickView, "field 'quickViewButton' and method 'onQuickViewClicked'");
        target.quickViewButton = Utils.castView(view, R.id.contextualQuickView, "field 'quickViewButton'", TextView.class);
        quickViewTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQuickViewClicked();
            }
        });

        target.imageExpandList = Utils.findRequiredViewAsType(source, R.id.imageExpandList, "field 'imageExpandList'", ImageView.class);
        target.parentLayout = Utils.findRequiredViewAsType(source, R.id.parentLayout, "field 'parentLayout'", RelativeLayout.class);

        view = Utils.findRequiredView(source, R.id.legalDisclosuresLink, "field 'legalDisclosuresLink' and method 'onlegalDisclosuresLinkClicked'");
        target.legalDisclosuresLink = Utils.castView(view, R.id.legalDisclosuresLink, "field 'legalDisclosuresLink'", TextView.class);
        legalDisclosuresTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onlegalDisclosuresLinkClicked();
            }
        });

        // enrollNowButton is only a click target, so no fragment field is assigned.
        view = Utils.findRequiredView(source, R.id.enrollNowButton, "method 'onRegisterButtonClick'");
        enrollNowTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRegisterButtonClick();
            }
        });
    }

    @Override
    public void unbind() {
        PublicAreaFragment target = this.target10;
        // A second unbind finds target10 already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target10 = null;

        target.warningLayout = null;
        target.marketingCampaignView = null;
        target.marketingDefaultView = null;
        target.fdicTextView = null;
        target.quickViewButton = null;
        target.imageExpandList = null;
        target.parentLayout = null;
        target.legalDisclosuresLink = null;

        // Listeners are removed so that the views no longer call back into the unbound fragment.
        marketingDefaultTarget.setOnClickListener(null);
        marketingDefaultTarget = null;

        quickViewTarget.setOnClickListener(null);
        quickViewTarget = null;

        legalDisclosuresTarget.setOnClickListener(null);
        legalDisclosuresTarget = null;

        enrollNowTarget.setOnClickListener(null);
        enrollNowTarget = null;

        // The base class clears its bindings last, after this class's own state has been released.
        super.unbind();
    }

}
