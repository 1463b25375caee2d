/*
 * Draws and scrolls a channel-by-time programme grid and turns taps into listener calls. The
 * caller hands over data with setEPGData and then calls recalculateAndRedraw, which derives the
 * time axis and the scroll limits; onSizeChanged runs the same step, because the limits depend on
 * the view size. The scroll position is the View's own scrollX and scrollY, and every move this
 * class makes is clamped by clampX and clampY or bounded by the Scroller's fling limits, with
 * computeScroll stepping any running animation. Touches go through the GestureDetector, and a
 * single tap reaches onTap, which tests the reset button first, then the row, then the channel
 * column or the event under the finger.
 */
package net.bravalin.tv.guide.usa.epg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.bravalin.tv.guide.usa.epg.domain.EPGEvent;
import net.bravalin.tv.guide.usa.plugin.GlobalMethods;

/**
 * Time-table grid: a channel column on the left, a time bar on top and each channel's events as
 * boxes on a horizontal time axis, with a line at now and a reset button in the bottom-right
 * corner. Times are millis in the wall-clock frame of GlobalMethods.getNowJavaDate(), the frame
 * the listings use. Drawing and hit tests work in view coordinates, the scroll offsets included.
 */
public class EPG extends View {

    /**
     * Sizes in dp, turned into pixels once in the constructor; the public ones can be read by
     * other classes that need to place points on the grid.
     */
    public static final int CHANNEL_WIDTH_DP = 110;
    public static final int ROW_HEIGHT_DP = 64;
    public static final int TIME_BAR_HEIGHT_DP = 32;
    public static final int HALF_HOUR_WIDTH_DP = 120;
    public static final int RESET_SIZE_DP = 48;
    public static final int RESET_MARGIN_DP = 16;
    private static final int GAP_DP = 1;
    private static final int PADDING_DP = 8;
    private static final int TEXT_SIZE_DP = 13;
    /**
     * Half an hour in millis; it is both the step of the time bar ticks and the span that
     * HALF_HOUR_WIDTH_DP pixels stand for.
     */
    private static final long HALF_HOUR = 30 * 60 * 1000L;
    /**
     * Length of the animated re-centre in millis, as Scroller.startScroll takes it.
     */
    private static final int SCROLL_DURATION = 600;

    private static final int COLOR_BACKGROUND = Color.rgb(0x1E, 0x1E, 0x24);
    private static final int COLOR_CHANNEL = Color.rgb(0x2C, 0x2C, 0x38);
    private static final int COLOR_EVENT = Color.rgb(0x3A, 0x3A, 0x48);
    private static final int COLOR_EVENT_CURRENT = Color.rgb(0x1F, 0x5F, 0x9F);
    private static final int COLOR_TIME_BAR = Color.rgb(0x12, 0x12, 0x18);
    private static final int COLOR_TEXT = Color.WHITE;
    private static final int COLOR_TEXT_DIM = Color.rgb(0xB0, 0xB0, 0xC0);
    private static final int COLOR_NOW = Color.rgb(0xE5, 0x39, 0x35);
    private static final String RESET_TEXT = "Now";

    /**
     * One paint serves every draw call, so each draw sets its colour first, and drawResetButton
     * puts the alignment back to LEFT because drawText expects left-aligned text.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    /**
     * Time bar labels use the configuration locale of the view's resources, read once here.
     */
    private final SimpleDateFormat timeFormat;

    private final int channelWidth;
    private final int rowHeight;
    private final int timeBarHeight;
    private final int resetSize;
    private final int resetMargin;
    private final int gap;
    private final int padding;
    /**
     * Millis per pixel. Example: if dpToPx gives 240 for HALF_HOUR_WIDTH_DP, this is 1,800,000 /
     * 240 = 7500, and a 60-minute event is 480 px wide.
     */
    private final double millisPerPixel;

    private EPGData epgData;
    private EPGClickListener clickListener;
    /**
     * Left end of the time axis, aligned to a half hour, at x = channelWidth when scrollX is 0;
     * timeEnd is the right end. calculateBounds sets both only when there is data, so without data
     * they keep their last values.
     */
    private long timeStart;
    private long timeEnd;
    /**
     * Largest scroll offsets allowed; 0 when the content fits in the view.
     */
    private int maxScrollX;
    private int maxScrollY;

    public EPG(Context context) {
        this(context, null);
    }

    public EPG(Context context, AttributeSet attrs) {
        super(context, attrs);
        channelWidth = GlobalMethods.dpToPx(context, CHANNEL_WIDTH_DP);
        rowHeight = GlobalMethods.dpToPx(context, ROW_HEIGHT_DP);
        timeBarHeight = GlobalMethods.dpToPx(context, TIME_BAR_HEIGHT_DP);
        resetSize = GlobalMethods.dpToPx(context, RESET_SIZE_DP);
        resetMargin = GlobalMethods.dpToPx(context, RESET_MARGIN_DP);
        gap = GlobalMethods.dpToPx(context, GAP_DP);
        padding = GlobalMethods.dpToPx(context, PADDING_DP);
        // Computed as a double so the ratio keeps the remainder an integer division would drop.
        millisPerPixel = (double) HALF_HOUR / GlobalMethods.dpToPx(context, HALF_HOUR_WIDTH_DP);
        paint.setTextSize(GlobalMethods.dpToPx(context, TEXT_SIZE_DP));
        timeFormat = new SimpleDateFormat("hh:mm a", getResources().getConfiguration().locale);
        scroller = new Scroller(context);
        // GestureListener is an inner class, so its callbacks read scroller, maxScrollX and
        // maxScrollY directly.
        gestureDetector = new GestureDetector(context, new GestureListener());
    }

    /**
     * Takes the data to draw; recalculateAndRedraw, which the caller runs next, lays it out.
     */
    public void setEPGData(EPGData epgData) {
        // Nothing is laid out or redrawn here; until recalculateAndRedraw runs, the old bounds
        // stay in use.
        this.epgData = epgData;
    }

    public void setEPGClickListener(EPGClickListener clickListener) {
        // May be null; onTap then ignores every tap.
        this.clickListener = clickListener;
    }

    /**
     * Recomputes the time axis and scroll limits from the data and centres the grid on now,
     * animated or at once; the vertical position is kept.
     */
    public void recalculateAndRedraw(boolean withAnimation) {
        // Bounds come first because clampX and clampY below read the new maxScrollX and
        // maxScrollY.
        calculateBounds();
        // Stops a fling or earlier animation so the move below starts from the current position.
        scroller.forceFinished(true);
        // Without data the offsets are only clamped, so a grid that shrank does not stay scrolled
        // past its end.
        int targetX = clampX(getScrollX());
        int targetY = clampY(getScrollY());
        if (hasData())
            targetX = clampX((int) Math.round((getNow() - timeStart) / millisPerPixel) - (getWidth() - channelWidth) / 2);
        // startScroll only records the move; computeScroll applies each step while the view
        // redraws.
        if (withAnimation)
            scroller.startScroll(getScrollX(), getScrollY(), targetX - getScrollX(), targetY - getScrollY(), SCROLL_DURATION);
        else
            scrollTo(targetX, targetY);
        invalidate();
    }

    /**
     * Channel row under the view y, or -1 in the time bar or below the last row.
     */
    public int getChannelIndex(float y) {
        if (!hasData() || y < timeBarHeight)
            return -1;
        // y is a view coordinate, so scrollY is added. Example: timeBarHeight 64, rowHeight 128,
        // scrollY 200, y 300 gives (300 + 200 - 64) / 128 = 3.4, row 3.
        int index = (int) ((y + getScrollY() - timeBarHeight) / rowHeight);
        // Only the upper end needs a check: the early return keeps y at or above the time bar, so
        // with scrollY at 0 or more the index is not negative.
        return index < epgData.getChannelCount() ? index : -1;
    }

    /**
     * Event of the channel under the view x (start inclusive, end exclusive), or -1 in the
     * channel column or where the channel has no event.
     */
    public int getEventIndex(int channelIndex, float x) {
        if (!hasData() || channelIndex < 0 || channelIndex >= epgData.getChannelCount() || x < channelWidth)
            return -1;
        // The time is computed once, and events are scanned in list order with the first one
        // covering it returned, so the list need not be sorted.
        long time = getTimeFrom(x);
        List<EPGEvent> events = epgData.getEvents(channelIndex);
        for (int i = 0; i < events.size(); i++) {
            if (time >= events.get(i).getStart() && time < events.get(i).getEnd())
                return i;
        }
        return -1;
    }

    public boolean isInChannelColumn(float x) {
        // The channel column does not scroll sideways, so x is tested in view coordinates with no
        // scroll offset.
        return x >= 0 && x < channelWidth;
    }

    /**
     * The reset button is a square of RESET_SIZE_DP, RESET_MARGIN_DP from the bottom and right
     * edges of the view; it stays there while the grid scrolls.
     */
    public boolean isResetButton(float x, float y) {
        float right = getWidth() - resetMargin;
        float bottom = getHeight() - resetMargin;
        return x >= right - resetSize && x < right && y >= bottom - resetSize && y < bottom;
    }

    public long getTimeFrom(float x) {
        // Inverse of getXFrom. Example: channelWidth 220, scrollX 330, x 610 is 720 content px,
        // times 7500 = 5,400,000 ms, 90 minutes after timeStart.
        return timeStart + Math.round((x + getScrollX() - channelWidth) * millisPerPixel);
    }

    public float getXFrom(long time) {
        // The result may lie outside the view; callers clip the canvas or test the value.
        return (float) (channelWidth + (time - timeStart) / millisPerPixel - getScrollX());
    }

    public float getRowTop(int channelIndex) {
        // Rows scroll vertically under the fixed time bar, so scrollY is subtracted.
        return timeBarHeight + channelIndex * rowHeight - getScrollY();
    }

    private boolean hasData() {
        // A missing data object and data with no channels both count as no data.
        return epgData != null && epgData.hasData();
    }

    private long getNow() {
        // Read from the same clock frame as the events, so now compares directly with their start
        // and end.
        return GlobalMethods.getNowJavaDate().getTime();
    }

    /**
     * The axis runs from the half hour at or before the earliest event (or half an hour before
     * now) to the latest end (or half an hour after now).
     */
    private void calculateBounds() {
        // count stays 0 without data, which makes contentWidth 0 and leaves both maxima depending
        // on the view size alone.
        int count = 0;
        if (hasData()) {
            count = epgData.getChannelCount();
            long now = getNow();
            // With data the axis spans at least half an hour on each side of now, so the now line
            // has room even when every event lies elsewhere.
            long start = now - HALF_HOUR;
            long end = now + HALF_HOUR;
            for (int i = 0; i < count; i++) {
                for (EPGEvent event : epgData.getEvents(i)) {
                    start = Math.min(start, event.getStart());
                    end = Math.max(end, event.getEnd());
                }
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(start);
            // Rounds the minute down to 0 or 30; example: 14:47:12.500 becomes 14:30:00.000, in
            // the default time zone, which timeFormat also uses.
            calendar.set(Calendar.MINUTE, calendar.get(Calendar.MINUTE) / 30 * 30);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            timeStart = calendar.getTimeInMillis();
            // timeEnd is not rounded; contentWidth rounds its pixel width up instead.
            timeEnd = end;
        }
        // Example: a six-hour axis at 7500 ms/px is 2880 px, plus channelWidth 220 gives 3100 px
        // of content.
        int contentWidth = count == 0 ? 0 : channelWidth + (int) Math.ceil((timeEnd - timeStart) / millisPerPixel);
        // Example: 3100 - width 1000 gives maxScrollX 2100; content narrower than the view gives
        // 0.
        maxScrollX = Math.max(0, contentWidth - getWidth());
        // Rows plus the time bar against the view height, the same way as the width.
        maxScrollY = Math.max(0, timeBarHeight + count * rowHeight - getHeight());
    }

    private int clampX(int x) {
        return Math.max(0, Math.min(x, maxScrollX));
    }

    private int clampY(int y) {
        return Math.max(0, Math.min(y, maxScrollY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Needed because the scroll limits and the centred target use getWidth and getHeight,
        // which are 0 before the first layout.
        recalculateAndRedraw(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch goes to the detector; onDown returning true is what keeps the rest of the
        // gesture coming.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while a fling or re-centre runs; each step asks for one more
        // frame until it ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    private void onTap(float x, float y) {
        if (clickListener == null)
            return;
        // The button sits over the grid, so it is tested before rows and columns; the view does
        // not re-centre itself here, that is left to the listener.
        if (isResetButton(x, y)) {
            clickListener.onResetButtonClicked();
            return;
        }
        int channel = getChannelIndex(y);
        // Taps in the time bar or below the last row do nothing.
        if (channel < 0)
            return;
        if (isInChannelColumn(x)) {
            clickListener.onChannelClicked(channel, epgData.getChannel(channel));
        } else {
            int event = getEventIndex(channel, x);
            // A tap on empty time in a row does nothing.
            if (event >= 0)
                clickListener.onEventClicked(channel, event, epgData.getEvent(channel, event));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The canvas comes scrolled; undo it so everything below is drawn in view coordinates.
        canvas.save();
        canvas.translate(getScrollX(), getScrollY());
        canvas.drawColor(COLOR_BACKGROUND);
        if (hasData()) {
            long now = getNow();
            // Only visible rows are drawn: first is the row just under the time bar, last the row
            // at the bottom edge, capped at the last channel.
            int first = Math.max(0, getScrollY() / rowHeight);
            int last = Math.min(epgData.getChannelCount() - 1, (getScrollY() + getHeight() - timeBarHeight) / rowHeight);

            canvas.save();
            // Events are clipped to the area right of the channel column and below the time bar;
            // channels, time bar and now line are drawn after them, on top.
            canvas.clipRect(channelWidth, timeBarHeight, getWidth(), getHeight());
            for (int i = first; i <= last; i++)
                drawEvents(canvas, i, now);
            canvas.restore();

            for (int i = first; i <= last; i++)
                drawChannel(canvas, i);
            drawTimeBar(canvas);
            drawNowLine(canvas, now);
        }
        // The reset button is drawn even when there is no data.
        drawResetButton(canvas);
        canvas.restore();
    }

    private void drawEvents(Canvas canvas, int channelIndex, long now) {
        float top = getRowTop(channelIndex) + gap;
        float bottom = getRowTop(channelIndex) + rowHeight - gap;
        // Times at the left and right edges of the event area; events wholly outside them are
        // skipped.
        long from = getTimeFrom(channelWidth);
        long to = getTimeFrom(getWidth());
        for (EPGEvent event : epgData.getEvents(channelIndex)) {
            if (event.getEnd() <= from || event.getStart() >= to)
                continue;
            float left = getXFrom(event.getStart()) + gap;
            float right = getXFrom(event.getEnd()) - gap;
            // Start inclusive, end exclusive, so only one of two back-to-back events is
            // highlighted.
            paint.setColor(event.isCurrent(now) ? COLOR_EVENT_CURRENT : COLOR_EVENT);
            canvas.drawRect(left, top, right, bottom, paint);
            // A box that starts left of the visible area keeps its title in sight.
            drawText(canvas, event.getTitle(), Math.max(left, channelWidth) + padding, right - padding, (top + bottom) / 2, COLOR_TEXT);
        }
    }

    private void drawChannel(Canvas canvas, int channelIndex) {
        float rowTop = getRowTop(channelIndex);
        paint.setColor(COLOR_CHANNEL);
        canvas.drawRect(0, rowTop + gap, channelWidth - gap, rowTop + rowHeight - gap, paint);
        String id = epgData.getChannel(channelIndex).getChannelID();
        String name = epgData.getChannel(channelIndex).getName();
        // Without a channel id the name sits in the middle of the row; with one, the id sits at
        // one third of the height and the name at two thirds.
        if (id == null || id.isEmpty()) {
            drawText(canvas, name, padding, channelWidth - padding, rowTop + rowHeight / 2f, COLOR_TEXT);
        } else {
            drawText(canvas, id, padding, channelWidth - padding, rowTop + rowHeight / 3f, COLOR_TEXT_DIM);
            drawText(canvas, name, padding, channelWidth - padding, rowTop + rowHeight * 2 / 3f, COLOR_TEXT);
        }
    }

    private void drawTimeBar(Canvas canvas) {
        paint.setColor(COLOR_TIME_BAR);
        canvas.drawRect(0, 0, getWidth(), timeBarHeight, paint);
        canvas.save();
        canvas.clipRect(channelWidth, 0, getWidth(), timeBarHeight);
        long from = getTimeFrom(channelWidth);
        // First tick is the last half hour of the axis at or before the left edge, never before
        // timeStart. Example: timeStart 14:30, left edge 15:47 gives 77 / 30 = 2 half hours, so
        // 15:30, partly hidden by the clip.
        long time = timeStart + Math.max(0, (from - timeStart) / HALF_HOUR) * HALF_HOUR;
        long to = getTimeFrom(getWidth());
        while (time < to) {
            float x = getXFrom(time);
            paint.setColor(COLOR_TEXT_DIM);
            canvas.drawRect(x, timeBarHeight / 2f, x + gap, timeBarHeight, paint);
            // A label may use the width up to the next tick.
            drawText(canvas, timeFormat.format(new Date(time)), x + padding / 2f, getXFrom(time + HALF_HOUR) - padding / 2f, timeBarHeight / 2f, COLOR_TEXT);
            time += HALF_HOUR;
        }
        canvas.restore();
    }

    private void drawNowLine(Canvas canvas, long now) {
        float x = getXFrom(now);
        // Drawn only when now falls in the event area; it then spans the full height, time bar
        // included.
        if (x < channelWidth || x > getWidth())
            return;
        paint.setColor(COLOR_NOW);
        canvas.drawRect(x - gap, 0, x + gap, getHeight(), paint);
    }

    private void drawResetButton(Canvas canvas) {
        float cx = getWidth() - resetMargin - resetSize / 2f;
        float cy = getHeight() - resetMargin - resetSize / 2f;
        paint.setColor(COLOR_NOW);
        canvas.drawCircle(cx, cy, resetSize / 2f, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(COLOR_TEXT);
        // Subtracting half of descent plus ascent moves the baseline so the text is centred on cy,
        // the same step drawText uses.
        canvas.drawText(RESET_TEXT, cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Draws as much of the text as fits between left and right, vertically centred on centerY.
     */
    private void drawText(Canvas canvas, String text, float left, float right, float centerY, int color) {
        if (text == null || right <= left)
            return;
        // breakText counts the characters that fit, measuring forwards; the rest is cut off with
        // no ellipsis.
        int count = paint.breakText(text, true, right - left, null);
        paint.setColor(color);
        canvas.drawText(text, 0, count, left, centerY - (paint.descent() + paint.ascent()) / 2, paint);
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            // A new touch stops a running fling or re-centre.
            scroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceX is the finger's movement since the last event, positive when it moves
            // left, so adding it moves the content with the finger.
            scrollTo(clampX(getScrollX() + (int) distanceX), clampY(getScrollY() + (int) distanceY));
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Velocities are negated because a finger moving right must lower scrollX; the
            // Scroller keeps the result within 0 and the maxima, and computeScroll plays it out.
            scroller.fling(getScrollX(), getScrollY(), (int) -velocityX, (int) -velocityY, 0, maxScrollX, 0, maxScrollY);
            postInvalidateOnAnimation();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Event coordinates are already view coordinates, as onTap expects.
            onTap(e.getX(), e.getY());
            return true;
        }
    }
}
