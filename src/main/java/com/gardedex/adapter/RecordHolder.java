package com.gardedex.adapter;

import android.widget.TextView;

/**
 * Row view cache, kept in the tag of each RecordAdapter row.
 */
class RecordHolder {

	TextView title; // 标题
	TextView status; // 状态
	TextView time; // 日期
}
