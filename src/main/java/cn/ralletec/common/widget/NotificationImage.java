/*
 * An ImageView that shrinks its image to make room for a rounded count badge in the top-right
 * corner. draw scales the image and shifts it down, restores the canvas, and then paints the badge
 * at full size on top. setNotificationNumber stores the count, marks the cached badge rectangle
 * for rebuilding when the count changes, and requests a redraw. A count of zero or less shows no
 * badge. When inflated from XML, badge size and colors come from the circleButton styleable.
 */
package cn.ralletec.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.ralletec.R;

public class NotificationImage extends ImageView {
    private float badgeSize = 12.0f;
    private int count;
    private Paint paint;
    private int badgeColor;
    private int textColor;
    private RectF badgeRect;
    private boolean badgeRectStale;

    public NotificationImage(Context context) {
        super(context);
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * Reads styleable indexes 0, 1 and 2 as badge color, badge size and text color, falling back
     * to the current badgeSize and to white text. The paint is created here because the XML
     * constructors do not run the one-argument constructor.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.circleButton);
        badgeSize = a.getDimension(1, badgeSize);
        badgeColor = a.getColor(0,
                getResources().getColor(R.color.color_dsm_back));
        textColor = a.getColor(2, Color.WHITE);
        paint = new Paint();
        paint.setAntiAlias(true);
        a.recycle();
    }
    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // Each axis is scaled by (size - badgeSize) / size: width 100 and badgeSize 12 give 0.88,
        // leaving 12 pixels free on the right. The translate then moves the image down, leaving
        // the top band free for the badge.
        canvas.scale(((getWidth() - badgeSize) / getWidth()),
                (getHeight() - badgeSize) / getHeight());
        canvas.translate(0, badgeSize);
        super.draw(canvas);
        canvas.restore();
        drawBadge(canvas);
    }
    public void setNotificationNumber(int n) {
        // Only a changed count forces a new rectangle, because the badge width depends on how many
        // digits the count has.
        if (n != this.count) badgeRectStale = true;
        this.count = n;
        invalidate();
    }
    public NotificationImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }
    public NotificationImage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    private void drawBadge(Canvas canvas) {
        if (count <= 0) {
            return;
        }
        paint.setColor(badgeColor);
        if (badgeRect == null || badgeRectStale) {
            // Width grows with the digit count: 2x badgeSize for 1-9, 3x for 10-99 and 4x for 100
            // and up, which is shown as 99+. Height is always 2x badgeSize, anchored to the
            // top-right corner; badgeSize 12 gives a 24 by 24 badge for a single digit.
            if (count < 10) {
                badgeRect = new RectF(getWidth() - badgeSize * 2,
                        0, getWidth(), badgeSize * 2);
            } else if (count < 100) {
                badgeRect = new RectF(getWidth() - badgeSize * 3,
                        0, getWidth(), badgeSize * 2);
            } else {
                badgeRect = new RectF(getWidth() - badgeSize * 4,
                        0, getWidth(), badgeSize * 2);
            }
        }

        // The corner radius equals half the height, so a one-digit badge is a circle and wider
        // badges have fully rounded ends.
        canvas.drawRoundRect(badgeRect, badgeSize, badgeSize, paint);
        // 画文字
        paint.setColor(textColor);
        paint.setTextSize(badgeSize * 3 / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Places the midpoint of the font's top and bottom at the rectangle's vertical center;
        // fontMetrics.top is negative, so subtracting it moves the baseline down.
        int baseline = (int) ((badgeRect.bottom + badgeRect.top - fontMetrics.bottom - fontMetrics.top) / 2);


        if (count < 100) {
            // x is the rectangle's horizontal center plus one pixel, and the baseline is raised
            // two pixels; both offsets are fixed pixel amounts.
            canvas.drawText(String.valueOf(count),
                    getWidth() - badgeRect.width() / 2 + 1,
                    baseline - 2, paint);
        } else {
            canvas.drawText("99+",
                    getWidth() - badgeRect.width() / 2 + 1,
                    baseline - 2, paint);
        }
    }
}
