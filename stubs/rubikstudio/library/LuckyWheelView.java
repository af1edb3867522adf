/*
 * Stand-in for the LuckyWheel library (rubikstudio.library), which no registry here serves: a wheel
 * that holds its slots, draws them as coloured sectors, and when spun to a target stops on that slot
 * and tells the listener its index.
 */
package rubikstudio.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import java.util.ArrayList;
import java.util.List;
import rubikstudio.library.model.LuckyItem;

public class LuckyWheelView extends View {
    public interface LuckyRoundItemSelectedListener {
        void LuckyRoundItemSelected(int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<LuckyItem> items = new ArrayList<>();
    private int rounds = 5;
    private int borderColor = Color.BLACK;
    private int selectedIndex = -1;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setData(List<LuckyItem> data) {
        items = new ArrayList<>(data);
        invalidate();
    }

    public List<LuckyItem> getData() { return items; }

    public void setRound(int rounds) { this.rounds = rounds; }

    public void setBorderColor(int color) {
        borderColor = color;
        invalidate();
    }

    public int getSelectedIndex() { return selectedIndex; }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) { this.listener = listener; }

    /** Turns the wheel until the slot at index stands at the top, then reports it. */
    public void startLuckyWheelWithTargetIndex(int index) {
        if (index < 0 || index >= items.size()) return;
        float sweep = 360f / items.size();
        animate().rotation(360f * rounds - index * sweep - sweep / 2).setDuration(0).start();
        selectedIndex = index;
        if (listener != null) listener.LuckyRoundItemSelected(index);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) return;
        float size = Math.min(getWidth(), getHeight());
        RectF bounds = new RectF(0, 0, size, size);
        float sweep = 360f / items.size();
        for (int i = 0; i < items.size(); i++) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(items.get(i).color);
            canvas.drawArc(bounds, -90 + i * sweep, sweep, true, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            canvas.drawArc(bounds, -90 + i * sweep, sweep, true, paint);
        }
    }
}
