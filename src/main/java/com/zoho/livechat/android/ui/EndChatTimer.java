/*
 * Counts down through CountDownTimer and passes each tick and the finish to every added listener,
 * in the order they were added.
 */
package com.zoho.livechat.android.ui;

import android.os.CountDownTimer;

import com.zoho.livechat.android.ui.listener.EndChatTimerListener;

import java.util.ArrayList;

public class EndChatTimer extends CountDownTimer {
	ArrayList<EndChatTimerListener> listeners = new ArrayList<>();

	public EndChatTimer(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	/**
	 * Duplicates are kept and nothing removes listeners, so a listener added twice is called
	 * twice.
	 */
	public void addListener(EndChatTimerListener endChatTimerListener) {
		listeners.add(endChatTimerListener);
	}

	@Override
	public void onFinish() {
		for (EndChatTimerListener timerListener : listeners) {
			timerListener.onFinish();
		}
	}

	@Override
	public void onTick(long millisUntilFinished) {
		for (EndChatTimerListener timerListener : listeners) {
			// Truncates to whole seconds: 2500 ms left gives 2, and 999 ms gives 0.
			timerListener.onTick((int) (millisUntilFinished / 1000));
		}
	}


}
