/*
 * Alert dialog whose title and message travel in the arguments bundle rather than in fields, so
 * they survive the fragment being recreated. newInstance builds one with both values set. The OK
 * button has no listener, so pressing it only dismisses the dialog.
 */
package com.su.ann.ui.base;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

/**
 * Shows a title and a message with an OK button.
 */
public class InfoDialogFragment extends DialogFragment {

	public static InfoDialogFragment newInstance(String title, String message) {
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putString("message", message);
		InfoDialogFragment dialog = new InfoDialogFragment();
		dialog.setArguments(args);
		return dialog;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(getActivity())
			.setTitle(getArguments().getString("title"))
			.setMessage(getArguments().getString("message"))
			.setPositiveButton(android.R.string.ok, null)
			.create();
	}
}
