/*
 * Spinner-style progress dialog that the user cannot dismiss by back press or outside touch, so
 * code must dismiss it.
 */
package com.su.ann.ui.custom;

import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog extends ProgressDialog {

	public LoadingDialog(Context context) {
		super(context);
		setCancelable(false);
		setCanceledOnTouchOutside(false);
		setProgressStyle(ProgressDialog.STYLE_SPINNER);
	}
}
