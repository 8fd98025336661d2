/*
 * Keeps one row's three texts and its checkbox so recycled rows skip findViewById.
 */
package com.gardedex.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

class DesireChooseViewHolder{	
	public TextView titleText;
	public TextView nicknameText;
	public TextView timeText;
	public CheckBox checkBox;
}
