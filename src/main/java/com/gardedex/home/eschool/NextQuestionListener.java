/*
 * Next-button handler that counts the current answer if it matches, moves the question index
 * forward, clears all five options, resets the answer text and binds the next question.
 */
package com.gardedex.home.eschool;

import android.view.View;

class NextQuestionListener implements View.OnClickListener {
	final ESchoolTest test;

	NextQuestionListener(ESchoolTest test) {
		this.test = test;
	}

	@Override
	public void onClick(View view) {
		// 检查答案的正确性并更新通过数
		if (test.answerView.getText().toString().equals(test.materialId))
			test.passCount++;
		// 修改试题索引
		test.questionIndex++;
		// 清空各个 CheckBox 的选择状态
		test.checkBox1.setChecked(false);
		test.checkBox2.setChecked(false);
		test.checkBox3.setChecked(false);
		test.checkBox4.setChecked(false);
		test.checkBox5.setChecked(false);
		// The placeholder replaces the letters, so an unanswered question compares unequal to an
		// expected answer made of option letters.
		test.answerView.setText("您还未选择");
		// 绑定下一题
		test.bindQuestion();
	}
}
