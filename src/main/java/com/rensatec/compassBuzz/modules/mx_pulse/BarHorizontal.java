/*
 * Draws one slanted horizontal bar in the lower half of the view: a base segment from x = 30 to
 * ratio * viewWidth, a fill segment continuing for fraction * viewWidth, and a small gradient
 * triangle at the left end. Both values are fractions of the view width set by the caller.
 * onSizeChanged fixes the vertical band and builds the paints, and onDraw rebuilds the shapes on
 * each pass.
 */
package com.rensatec.compassBuzz.modules.mx_pulse;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.rensatec.compassBuzz.R;

public class BarHorizontal extends View {
    Paint barPaint, fillPaint;
    Paint gradientPaint;
    TextPaint labelPaint;
    Path trianglePath = new Path(), barPath = new Path(), fillPath = new Path();
    public float ratio, fraction;
    float left, bottom, midY;
    int viewWidth, viewHeight;

    public BarHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = getHeight();
        viewWidth = getWidth();
        float y = getResources().getDisplayMetrics().density * 40;
        left = 30;
        bottom = viewHeight - y - 20;
        // Integer division, so an odd height such as 301 gives midY 150; the shapes fill the band
        // from midY down to 40 dp plus 20 px above the view's bottom edge.
        midY = viewHeight / 2;
        initPaints();
    }

    private void initPaints() {
        barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(ContextCompat.getColor(getContext(), R.color.bar_color));

        labelPaint = new TextPaint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(16 * getResources().getDisplayMetrics().density);
        labelPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));

        fillPaint = new Paint();
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(ContextCompat.getColor(getContext(), R.color.blue_graphic));

        trianglePath = new Path();

        gradientPaint = new Paint();
        // The gradient runs from halfway between midY and bottom down to bottom and mirrors above
        // that, the region the left-end triangle occupies.
        gradientPaint.setShader(new LinearGradient(0, midY + ((bottom - midY) / 2),
                0, bottom,
                ContextCompat.getColor(getContext(), R.color.white),
                ContextCompat.getColor(getContext(), R.color.km3), Shader.TileMode.MIRROR));
        gradientPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // With a 1000 px view, ratio 0.4 and fraction 0.2 give leftX 400 and rightX 600.
        float leftX = ratio * viewWidth;
        float rightX = leftX + fraction * viewWidth;

        // The 15px offsets give both ends of each shape a slant. These paths are reset before
        // each draw.
        barPath.reset();
        barPath.moveTo(left - 15, midY);
        barPath.lineTo(left, bottom);
        barPath.lineTo(leftX + 15, bottom);
        barPath.lineTo(leftX, midY);
        barPath.lineTo(left - 15, midY);
        barPath.close();

        canvas.drawPath(barPath, barPaint);

        // The fill segment reuses the base segment's slanted edge at leftX, so the two meet
        // without a gap; at fraction 0 or below it is skipped.
        if (fraction > 0) {
            fillPath.reset();
            fillPath.moveTo(leftX, midY);
            fillPath.lineTo(leftX + 15, bottom);
            fillPath.lineTo(rightX, bottom);
            fillPath.lineTo(rightX - 15, midY);
            fillPath.lineTo(leftX, midY);
            fillPath.close();

            canvas.drawPath(fillPath, fillPaint);
        }

        float d = bottom - midY;

        trianglePath.reset();
        // With left 30 the triangle's apex is at x = 15 on midY and its base runs from x = 0 to x
        // = 22.5, halfway down the band.
        trianglePath.moveTo(left - 15, midY);
        trianglePath.lineTo(left - 7.5F, midY + d / 2);
        trianglePath.lineTo(left - 30, midY + d / 2);
        trianglePath.lineTo(left - 15, midY);
        trianglePath.close();

        canvas.drawPath(trianglePath, gradientPaint);
    }

}
