/*
 * Delivers Handler messages to a MessageHandler held only through a WeakReference, so a pending
 * message does not keep its receiver reachable. Once the receiver has been garbage-collected,
 * incoming messages are dropped.
 */
package com.renvavik.hexise.task.core;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public class StaticHandler extends Handler {
	/**
	 * The weak reference does not keep the receiver alive, so callers must hold their own strong
	 * reference for as long as messages should arrive.
	 */
	private final WeakReference<MessageHandler> mMsgHandler;

	public StaticHandler(MessageHandler msgHandler) {
		mMsgHandler = new WeakReference<MessageHandler>(msgHandler);
	}

	@Override
	public void handleMessage(Message msg) {
		MessageHandler mh = mMsgHandler.get();
		// Null after the receiver is collected; the message is then ignored.
		if (mh != null) {
			mh.handleMessage(msg);
		}
	}

	public interface MessageHandler {
		void handleMessage(Message msg);
	}
}
