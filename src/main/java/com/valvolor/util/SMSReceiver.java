package com.valvolor.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.telephony.SmsMessage;

/**
 * Keeps the text and the sender of the last incoming SMS, for the screens that wait for a code.
 */
public class SMSReceiver extends BroadcastReceiver {
	/**
	 * Static and overwritten by every message: only the last one is kept.
	 */
	public static String SMSString = null;
	public static String SMSPhoneNumber = null;

	@Override
	public void onReceive(Context context, Intent intent) {
		SmsMessage[] messages = Telephony.Sms.Intents.getMessagesFromIntent(intent);
		if (messages == null || messages.length == 0) {
			return;
		}
		StringBuilder text = new StringBuilder();
		// A long SMS arrives in several parts; their bodies are joined in order.
		for (SmsMessage message : messages) {
			text.append(message.getMessageBody());
		}
		SMSPhoneNumber = messages[0].getOriginatingAddress();
		SMSString = text.toString();
	}
}
