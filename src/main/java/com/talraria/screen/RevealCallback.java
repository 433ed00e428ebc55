/*
 * Last step of the result animation: makes the panel's star image visible once the health counter
 * has finished.
 */
package com.talraria.screen;

import com.talraria.resource.Callback;

final class RevealCallback implements Callback {
    final ResultPanel panel;

    RevealCallback(ResultPanel resultPanel) {
        panel = resultPanel;
    }

    @Override
    public final void onComplete() {
        // scoreImage is assigned in showResult before the counters start, so it exists by the time
        // this runs.
        panel.scoreImage.setVisible(true);
    }
}
