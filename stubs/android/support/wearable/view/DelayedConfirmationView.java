/*
 * Stand-in for DelayedConfirmationView of the wearable support library, which no registry here
 * serves. See README.md.
 */
package android.support.wearable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * A countdown: when the total time has run out after start(), the listener's onTimerFinished is
 * called; a tap before then stops it and calls onTimerSelected.
 */
public class DelayedConfirmationView extends TextView {

    public interface DelayedConfirmationListener {
        void onTimerFinished(View view);

        void onTimerSelected(View view);
    }

    private long totalTimeMs;
    private DelayedConfirmationListener listener;

    private final Runnable timerFinished = new Runnable() {
        @Override
        public void run() {
            listener.onTimerFinished(DelayedConfirmationView.this);
        }
    };

    public DelayedConfirmationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                removeCallbacks(timerFinished);
                listener.onTimerSelected(view);
            }
        });
    }

    public void setTotalTimeMs(long totalTimeMs) {
        this.totalTimeMs = totalTimeMs;
    }

    public void setListener(DelayedConfirmationListener listener) {
        this.listener = listener;
    }

    public void start() {
        postDelayed(timerFinished, totalTimeMs);
    }
}
