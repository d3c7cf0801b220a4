/*
 * Draws a count badge: a red filled circle near the top right of its bounds with white centred
 * text. setCount and drawEmptyRed set the text and the wiilDraw flag and call invalidateSelf so
 * the host redraws. draw paints nothing until one of them has turned the flag on.
 */
package com.obrebex.ghin;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;

public class BadgeIcon extends Drawable
{
    private Paint paint;
    private Paint textPaint;

    private String badgeValue = "";
    private Rect textRec = new Rect();

    private boolean wiilDraw = false;

    public BadgeIcon(Context context)
    {
        // Converts 8 dp to pixels with the display density, since unit 1 of applyDimension is
        // COMPLEX_UNIT_DIP.
        float textSize = getDPfromPX(context, 8);

        paint = new Paint();
        paint.setColor( Color.RED );
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);

        //create text paint
        textPaint = new Paint();
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas)
    {
        if ( wiilDraw )
        {
            Rect bounds = this.getBounds();
            float width = bounds.right - bounds.left;
            // For bounds 100 px wide the radius starts at 15. The centre is x = 100 - 15 - 1 + 10
            // = 94 and y = 15 - 5 = 10. The radius then grows to 24 for values of up to two
            // characters, or 25 for longer ones.
            float radius = (.15f * width);

            float textX = width - radius - 1f;
            float textY = radius - 5;


            //draw badge
            textX = textX + 10;
            if ( badgeValue.length() <= 2 )
            {
                radius = radius + 9;
            }
            else
            {
                radius = radius + 10;
            }
            canvas.drawCircle( textX, textY, radius, paint );

            //draw count text
            textPaint.getTextBounds( badgeValue, 0, badgeValue.length(), textRec );
            float textHeight = textRec.bottom - textRec.top;
            // Moves the baseline down by half the measured text height so the text sits about
            // centred on the circle.
            textY += textHeight / 2f;

            // Values longer than two characters show as "99+" instead of their own text.
            if ( badgeValue.length() > 2 )
            {
                canvas.drawText( "99+", textX, textY, textPaint );
            }
            else
            {
                canvas.drawText( badgeValue, textX, textY, textPaint );
            }
        }
    }

    public void drawEmptyRed()
    {
        badgeValue = "";
        wiilDraw = true;
        invalidateSelf();
    }

    public float getDPfromPX(Context context, float paramFloat)
    {
        Resources localResources = context.getResources();
        DisplayMetrics localDisplayMetrics = localResources.getDisplayMetrics();
        return TypedValue.applyDimension(1, paramFloat, localDisplayMetrics);
    }

    @Override
    public int getOpacity()
    {
        // 0 is PixelFormat.UNKNOWN.
        return 0;
    }

    @Override
    public void setAlpha(int alpha)
    {

    }

    @Override
    public void setColorFilter(ColorFilter colorFilter)
    {

    }

    public void setCount(String count)
    {
        badgeValue = count;
        // Any value except "0" (ignoring case) shows the badge, and an empty string gives a plain
        // red dot. A null count throws here.
        wiilDraw = !count.equalsIgnoreCase("0");
        invalidateSelf();
    }
}
