/*
 * Shows an image handed over as raw bytes in the intent extra, which
 * MessageBoxDetailsFragment.openAttachment fills with a decoded Base64 attachment. onCreate
 * inflates the layout, binds the views, then decodes the bytes to a bitmap sized against the
 * screen width. The close button just finishes the activity.
 */
package com.rensatec.compassBuzz.modules.messages;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rensatec.compassBuzz.R;
import com.rensatec.compassBuzz.commons.base.activity.BaseActivity;
import com.rensatec.compassBuzz.commons.tools.ViewUtils;
import com.rensatec.compassBuzz.commons.tools.format.BitmapUtils;
import com.rensatec.compassBuzz.injection.ActivityComponent;

public class ImageViewActivity extends BaseActivity {

    @BindView(R.id.closeButton) protected ImageButton closeButton;
    @BindView(R.id.imageView) protected ImageView imageView;


    @Override
    public void injectComponent(ActivityComponent component) {
        component.injectImageViewActivity(this);
    }

    @OnClick(R.id.closeButton)
    public void onCloseButtonClicked() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up closeButton and
        // imageView in it and fails if they are absent.
        setContentView(R.layout.activity_image_view);

        ButterKnife.bind(this);

        byte[] byteArray = this.getIntent().getByteArrayExtra("com.rensatec.compassBuzz.extras.image");

        // Without the extra the activity still opens, showing an empty image view with a working
        // close button.
        if (byteArray != null) {
            // The display width in pixels is passed to the decoder as the target size.
            Bitmap imageBitmap = BitmapUtils.decodeSampledBitmap(byteArray, ViewUtils.getDisplayWidth(this));
            imageView.setImageBitmap(imageBitmap);
        }
    }
}
