/*
 * Inflates the image banner row and, when the application's bootstrapper reports a birthday, shows
 * the birthday image and close icon. The banner type and close listener are static, so one value
 * serves every banner; bindImageBanner resolves the type before wiring the close tap, and the tap
 * forwards to the listener only for the birthday type.
 */
package com.rensatec.compassBuzz.commons.ui.items;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rensatec.compassBuzz.BuzzApplication;
import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.ui.base.ViewUtils;

public class ImageBannerItem extends ViewUtils {

    private static CloseListener closeListener;
    /**
     * Starts null and is only ever set to HAPPY_BIRTHDAY; nothing here resets it, so once set it
     * applies to later binds even if the bootstrapper no longer reports a birthday.
     */
    private static BannerType bannerType;

    private static ImageWidgetItemViewHolder obtainViewHolder(View view) {

        ImageWidgetItemViewHolder viewHolder;
        if (view.getTag() instanceof ImageWidgetItemViewHolder) {
            viewHolder = (ImageWidgetItemViewHolder) view.getTag();
        } else {
            viewHolder = new ImageWidgetItemViewHolder(view);
            view.setTag(viewHolder);
        }
        return viewHolder;
    }

    public static View createView(BaseActivity baseActivity, ViewGroup parent) {
        return ViewUtils.inflateView(baseActivity, parent, "ImageBannerItem",
                R.layout.item_image_banner_widget);
    }

    public static void bindImageBanner(View view, BuzzApplication buzzApplication) {
        ImageWidgetItemViewHolder viewHolder = obtainViewHolder(view);
        resolveBannerType(buzzApplication);
        // The type is read at tap time, not bind time; with a null type the tap does nothing, and
        // with the birthday type setCloseListener must have been called first.
        viewHolder.closeIcon.setOnClickListener(view1 -> {
            if (bannerType == BannerType.HAPPY_BIRTHDAY) {
                closeListener.onClose();
            }
        });

        if (bannerType == BannerType.HAPPY_BIRTHDAY) {
            viewHolder.imageView.setImageResource(R.drawable.happybirthday);
            viewHolder.closeIcon.setImageResource(R.drawable.icn_t_iconlib_g14_f);
        }
    }

    public static void setCloseListener(CloseListener listener) {
        closeListener = listener;
    }

    private static void resolveBannerType(BuzzApplication buzzApplication){
        if(buzzApplication.getBootstrapper() != null && buzzApplication.getBootstrapper().isBirthday()){
            bannerType = BannerType.HAPPY_BIRTHDAY;
        }
    }

    public interface CloseListener {
        void onClose();
    }

    private enum BannerType {
        HAPPY_BIRTHDAY
    }

    static class ImageWidgetItemViewHolder {

        @BindView(R.id.closeIcon)
        protected ImageView closeIcon;

        @BindView(R.id.imageView)
        protected ImageView imageView;

        private ImageWidgetItemViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
