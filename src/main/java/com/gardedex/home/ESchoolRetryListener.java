/*
 * On retry, shows state 104 and calls initList to load the school list again.
 */
package com.gardedex.home;

import com.gardedex.loading.RetryAction;

class ESchoolRetryListener implements RetryAction {
    final ESchool school;

    ESchoolRetryListener(ESchool school) {
        this.school = school;
    }

    @Override
    public void retry() {
        school.showState(104);
        school.initList();
    }
}
