/*
 * Single no-argument hook; PortalEffect runs it when its animation reaches frame 9.
 */
package com.talraria.stage.effect;

public interface Callback {
    public void run();
}
