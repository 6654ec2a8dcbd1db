/*
 * Draws a bar chart: dollar-amount labels stacked on the left, one slanted bar per label along an
 * axis line, a highlight overlay on the sixth bar, a small gradient triangle under each bar's
 * right corner, and a dashed horizontal line. Callers fill the public arrays and floats.
 * onSizeChanged derives the plot bounds from the view size and screen density, then builds the
 * paints and the dashed line, and onDraw reads both on every pass. Because the dashed line is
 * built only in initPaints, scale must be set before the view is sized for the line to follow it.
 */
package com.rensatec.compassBuzz.modules.mx_pulse;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.rensatec.compassBuzz.R;

public class BarCanvas extends View {

    /**
     * Bar captions along the axis; onDraw substitutes six single-letter defaults when this is
     * null.
     */
    public String[] labels;
    /**
     * Must be set before the first draw; each entry becomes one row of the left-hand scale.
     */
    public String[] amounts;
    /**
     * Bar heights as fractions of the whole view height, read by label index, so it needs at least
     * labels.length entries.
     */
    public float[] ratios;
    /**
     * progress sets how far the sixth bar's overlay reaches; scale positions the dashed line and
     * is read only when the view is sized.
     */
    public float progress, scale;
    Paint barPaint, highlightPaint, gridPaint, dashPaint, gradientPaint;
    TextPaint labelPaint;
    Path barPath = new Path(), highlightPath = new Path(), linePath, tickPath;
    int viewWidth, viewHeight;
    float left, top, right, bottom, baseline;
    private float labelX, labelOffset;

    public BarCanvas(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = getHeight();
        viewWidth = getWidth();
        // Margins scale with density; with density 2 on a 1080 px wide view, left is 30 + 90 =
        // 120, labelX is 120 - 24 = 96 and right is 1050.
        labelOffset = getResources().getDisplayMetrics().density * 12;
        left = 30 + getResources().getDisplayMetrics().density * 45;
        labelX = left - labelOffset;
        // baseline and bottom are the same y, leaving 20 px plus 30 dp below the axis for the bar
        // captions.
        baseline = viewHeight - 20 - getResources().getDisplayMetrics().density * 30;
        top = 20;
        right = viewWidth - 30;
        bottom = viewHeight - 20 - getResources().getDisplayMetrics().density * 30;

        // The paints and dashed line depend on the bounds just computed, so they are rebuilt after
        // every size change.
        initPaints();
    }

    private void initPaints() {
        barPaint = new Paint();
        barPaint.setStyle(Paint.Style.FILL);
        barPaint.setColor(ContextCompat.getColor(getContext(), R.color.bar_color));

        gridPaint = new Paint();
        gridPaint.setStyle(Paint.Style.STROKE);
        gridPaint.setColor(ContextCompat.getColor(getContext(), R.color.gray));
        gridPaint.setStrokeWidth(2);

        dashPaint = new Paint();
        dashPaint.setStyle(Paint.Style.STROKE);
        dashPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        dashPaint.setColor(ContextCompat.getColor(getContext(), R.color.km5));
        dashPaint.setStrokeWidth(2);
        linePath = new Path();

        // quadTo with its control point at the start point draws a straight horizontal line at y =
        // 20 + viewHeight * (1 - scale); with scale 0.5 and a 600 px view that is y = 320.
        linePath.moveTo(left, top + viewHeight * (1 - scale));
        float lineHeight = top + viewHeight * (1 - scale);
        linePath.quadTo(left, lineHeight, right, lineHeight);

        labelPaint = new TextPaint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(15 * getResources().getDisplayMetrics().density);
        labelPaint.setColor(ContextCompat.getColor(getContext(), R.color.km0));

        highlightPaint = new Paint();
        highlightPaint.setStyle(Paint.Style.FILL);
        highlightPaint.setColor(ContextCompat.getColor(getContext(), R.color.blue_graphic));

        tickPath = new Path();

        gradientPaint = new Paint();
        // The gradient runs from baseline to 10 px below it and mirrors beyond, covering the tick
        // triangles drawn between bottom + 2 and bottom + 10.
        gradientPaint.setShader(new LinearGradient(0, baseline,
                0, baseline - -10,
                ContextCompat.getColor(getContext(), R.color.white),
                ContextCompat.getColor(getContext(), R.color.km4), Shader.TileMode.MIRROR));
        gradientPaint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(labels == null) labels = new String[]{"M", "A", "M", "J", "J", "A"};

        canvas.drawLine(left, bottom, right, bottom, gridPaint);

        // One 100 px gap before each bar plus one after the last; with six labels and a 930 px
        // span, padding is 700 and each bar is 230 / 6, about 38.3 px wide.
        float padding = (100 * (labels.length + 1));
        float adjustedTotalWidth = (right - left) - padding;
        float barWidth = adjustedTotalWidth / labels.length;
        float spacing = 100;
        float barLeft = left + spacing;
        float barRight = barLeft + barWidth;

        // Row i sits i * (viewHeight - 40) / amounts.length px above the baseline, so 4 amounts in
        // a 600 px view are 140 px apart; every row after the first gets a trailing " -", and each
        // string is right-aligned on labelX by subtracting its measured width.
        for (int i = 0; i < amounts.length; i++) {
            int signIndex = i > 0 ? i : 0;
            String sign = signIndex > 0 ? " -" : "";
            String prefix = "$" + amounts[i] + sign;
            float prefixWidth = labelPaint.measureText(prefix);
            canvas.drawText(prefix, labelX - prefixWidth, baseline - ((viewHeight - 40F) / amounts.length) * i, labelPaint);
        }

        for (int i = 0; i < labels.length; i++) {
            float barHeight = ratios[i];
            // These locals shadow the fields; ratio 1 puts the bar top at y = 20, ratio 0 at 20 +
            // viewHeight, below the axis.
            float top = this.top + viewHeight * (1 - barHeight);
            float bottom = viewHeight - 20 - getResources().getDisplayMetrics().density * 30;
            // Equals this.top - viewHeight * progress; added to the bar top it gives the overlay's
            // far edge, so with progress 0 that edge lies 20 px below the bar top and it moves
            // upward as progress rises.
            float highlightTop = this.top - (viewHeight * (1 - (1 - progress)));

            // barPath, highlightPath and tickPath are reset for each bar, so each shape is built
            // anew.
            barPath.reset();
            highlightPath.reset();
            tickPath.reset();
            // Subtracting -10 moves a point 10 px down; the left edge runs from top + 10 to bottom
            // and the right edge ends 10 px lower at bottom + 10, which slants the bar.
            barPath.moveTo(barLeft, top - -10);
            barPath.lineTo(barLeft, bottom);
            barPath.lineTo(barRight, bottom - -10);
            barPath.lineTo(barRight, top - -10);
            barPath.lineTo(barLeft, top);
            barPath.close();

            canvas.drawPath(barPath, barPaint);

            // Overlay drawn only on the sixth bar
            if (i == 5) {
                highlightPath.moveTo(barLeft, (highlightTop + top) - -10);
                highlightPath.lineTo(barLeft, top);
                highlightPath.lineTo(barRight, top - -10);
                highlightPath.lineTo(barRight, (highlightTop + top) - -10);
                highlightPath.lineTo(barLeft, highlightTop + top);
                highlightPath.close();

                canvas.drawPath(highlightPath, highlightPaint);
            }

            // Captions sit 30 dp below the axis, 10 px left of the bar's left edge.
            canvas.drawText(labels[i], barLeft - 10, baseline + 30 * getResources().getDisplayMetrics().density, labelPaint);

            // A triangle from the bar's right corner at bottom + 10 up to bottom + 2 and 18 px
            // left; it is filled because gradientPaint keeps the default fill style.
            tickPath.moveTo(barRight, bottom - -10);
            tickPath.lineTo(barRight, bottom + 2);
            tickPath.lineTo(barRight - 18, bottom + 2);
            tickPath.moveTo(barRight, bottom - -10);
            tickPath.close();

            canvas.drawPath(tickPath, gradientPaint);

            // Advance by one bar width plus one 100 px gap.
            barLeft = barRight + spacing;
            barRight = barLeft + barWidth;
        }

        // Drawn last so the dashed line lies over the bars.
        canvas.drawPath(linePath, dashPaint);
    }

}
