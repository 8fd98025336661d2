/*
 * Retry action for EschoolData that sets state 104 and reloads whichever of the three tabs was
 * selected.
 */
package com.gardedex.home.eschool;

import com.gardedex.loading.RetryAction;

class EschoolDataLoadCallback implements RetryAction {

	final EschoolData data;

	EschoolDataLoadCallback(EschoolData data) {
		super();
		this.data = data;
	}

	@Override
	public void retry() {
		data.showState(104);
		// The article tab reloads the training list and the test tab reloads the school list; any
		// other case, including no tab selected, selects the consult tab and loads the company
		// list.
		if (data.articleButton.isSelected()) {
			data.articleButton.setSelected(true);
			data.consultButton.setSelected(false);
			data.testButton.setSelected(false);
			data.setupTrainingList();
		} else if (data.testButton.isSelected()) {
			data.articleButton.setSelected(false);
			data.consultButton.setSelected(false);
			data.testButton.setSelected(true);
			data.setupSchoolList();
		} else {
			data.articleButton.setSelected(false);
			data.consultButton.setSelected(true);
			data.testButton.setSelected(false);
			data.setupCompanyList();
		}
	}

}
