/*
 * Counts down a number of seconds using wall-clock time measured on each update call, and calls
 * the callback once when time runs out. update must be called repeatedly, and start resets the
 * remaining time and callback.
 */
package com.talraria.resource;

/**
 * @title: 倒计时
 */
public final class CountdownTimer {
    private float remaining;
    private long lastTime;
    private boolean running = false;
    private float duration;
    private Callback callback;

    public final void update() {
        if (this.running) {
            long cur = System.currentTimeMillis();
            if (cur > this.lastTime) {
                float interval = cur - this.lastTime;
                this.remaining -= interval / 1000.0F; //毫秒换算为秒
                this.lastTime = cur;
                // Strict comparison: a remaining value of exactly zero waits for a later update
                // before finishing.
                if (this.remaining < 0.0F) {
                    this.remaining = 0;
                     this.running = false;
                    if (this.callback != null) {
                        this.callback.onComplete();
                    }
                }
            }
        }
    }

    public final void start(float duration, Callback callback) {
        this.duration = duration;
        this.remaining = this.duration;
        this.callback = callback;
        this.running = true;
        this.lastTime = System.currentTimeMillis();
    }
}
