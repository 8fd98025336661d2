/*
 * Builds dialogs without showing them, so the caller sets options such as cancelable and then
 * calls show. Both AlertDialog builders wrap the context in the Holo Light theme, whatever theme
 * the caller has.
 */
package com.gardedex.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;

import com.gardedex.view.LoadingDialog;

public class DialogUtil {

	public static Dialog createLoadingDialog(Context context, String message) {
		return new LoadingDialog(context, message);
	}

	/**
	 * Single-choice list with nothing checked; onItem gets the tapped index, the buttons close the
	 * dialog after their listener.
	 */
	public static Dialog createChoiceDialog(Context context, String title, String[] items,
			String positive, String negative, DialogInterface.OnClickListener onPositive,
			DialogInterface.OnClickListener onNegative, DialogInterface.OnClickListener onItem) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light));
		builder.setTitle(title);
		// Checked index -1 leaves no row selected, and a tap on a row calls onItem without closing
		// the dialog.
		builder.setSingleChoiceItems(items, -1, onItem);
		builder.setPositiveButton(positive, onPositive);
		builder.setNegativeButton(negative, onNegative);
		return builder.create();
	}

	public static Dialog createMessageDialog(Context context, String title, String message,
			String positive, String negative, DialogInterface.OnClickListener onPositive,
			DialogInterface.OnClickListener onNegative) {
		AlertDialog.Builder builder = new AlertDialog.Builder(
				new ContextThemeWrapper(context, android.R.style.Theme_Holo_Light));
		builder.setTitle(title);
		builder.setMessage(message);
		// A null listener is allowed here, and the button then only closes the dialog.
		builder.setPositiveButton(positive, onPositive);
		builder.setNegativeButton(negative, onNegative);
		return builder.create();
	}
}
