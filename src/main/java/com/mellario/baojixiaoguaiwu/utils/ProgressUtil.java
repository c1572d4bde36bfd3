package com.mellario.baojixiaoguaiwu.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

public class ProgressUtil {

	/** Shows a cancellable progress dialog with the given title and message. */
	public static ProgressDialog show(Context context, int title, int message,
			DialogInterface.OnCancelListener listener) {
		return ProgressDialog.show(context, context.getString(title), context.getString(message), true,
				true, listener);
	}
}
