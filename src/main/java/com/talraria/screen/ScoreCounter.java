/*
 * Counts a digit label up from 0 to a target on its own thread, updating every 20 ms, then calls a
 * callback once when the target is reached.
 */
package com.talraria.screen;

import com.talraria.resource.BitmapTextActor;
import com.talraria.resource.Callback;

final class ScoreCounter implements Runnable {
    final ResultPanel panel;
    private BitmapTextActor label;
    private int target;
    private Callback callback;
    private int value;
    private boolean running;

    public ScoreCounter(ResultPanel resultPanel, BitmapTextActor label, int target, Callback callback) {
        panel = resultPanel;
        this.label = label;
        this.target = target;
        this.callback = callback;
        value = 0;
        running = true;
    }

    @Override
    public final void run() {
        // Shows the current value, then adds one fiftieth of the target, or 1 when the target is
        // under 50. For example, target 300 steps by 6 and ends in 50 ticks, and target 75 steps
        // by 1 and takes 75 ticks.
        while (running) {
            label.setText(String.valueOf(value));
            int step = target / 50;
            if (step == 0) value += 1;
            else value += step;
            // The label is set to the exact target, since the step can overshoot. A target of 0 or
            // below ends on the first pass.
            if (value >= target) {
                label.setText(String.valueOf(target));
                running = false;
                callback.onComplete();
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt only prints the trace; the loop keeps counting.
                e.printStackTrace();
            }
        }
    }
}
