/*
 * On retry, shows state 104, then reloads the school list through initList.
 */
package com.gardedex.home;

import com.gardedex.loading.RetryAction;

class ESchoolLoadingListener implements RetryAction {
    final ESchool school;

    ESchoolLoadingListener(ESchool school) {
        this.school = school;
    }

    @Override
    public void retry() {
        school.showState(104);
        school.initList();
    }
}
