/*
 * Checks that CountdownTimer calls its callback only from update, once its seconds have passed on
 * the wall clock. It also checks that a new start replaces the running countdown, and that the
 * callback may start the timer again. waitAndUpdate sleeps in real time and then calls update
 * once.
 */
package com.talraria.resource;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CountdownTimerTest {
	private final CountdownTimer timer = new CountdownTimer();
	private final List<String> calls = new ArrayList<>();

	private void waitAndUpdate(long millis) throws InterruptedException {
		Thread.sleep(millis);
		timer.update();
	}

	@Test
	public void firesOnceWhenItsSecondsHavePassedAndAStartReplacesTheCountdown() throws InterruptedException {
		timer.start(5, () -> calls.add("first"));
		waitAndUpdate(20);
		assertEquals(0, calls.size());
		// The 5 s countdown is replaced by a 0.01 s one, so "first" never fires, and two later
		// updates produce "second" exactly once.
		timer.start(0.01f, () -> calls.add("second"));
		waitAndUpdate(20);
		waitAndUpdate(20);
		assertEquals(List.of("second"), calls);
	}

	@Test
	public void theCallbackMayStartTheTimerAgain() throws InterruptedException {
		timer.start(0.01f, new Callback() {
			public void onComplete() {
				calls.add("done");
				// The callback restarts the timer until three calls have been made, so six updates
				// 20 ms apart give exactly 3.
				if (calls.size() < 3) timer.start(0.01f, this);
			}
		});
		for (int i = 0; i < 6; i++) waitAndUpdate(20);
		assertEquals(3, calls.size());
	}
}
