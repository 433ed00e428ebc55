/*
 * Chains two score animations: when one ScoreCounter reports completion, this callback starts the
 * next counter on a new thread.
 */
package com.talraria.screen;

import com.talraria.resource.Callback;

final class CounterRestartCallback implements Callback {
    final ResultPanel panel;
    private final ScoreCounter counter;

    CounterRestartCallback(ResultPanel resultPanel, ScoreCounter scoreCounter) {
        panel = resultPanel;
        counter = scoreCounter;
    }

    @Override
    public final void onComplete() {
        // Each completion starts a separate thread, so the next counter begins only after the
        // previous one has reached its target.
        new Thread(counter).start();
    }
}
