/*
 * Sends taps on the school info entry to the login screen when the member id is empty, and to the
 * school info screen otherwise.
 */
package com.gardedex.home;

import android.view.View;

import com.gardedex.home.eschool.ESchoolInfo;
import com.gardedex.my.Login;
import com.gardedex.util.IntentUtil;

class ESchoolInfoClickListener implements View.OnClickListener {
    final ESchool school;

    ESchoolInfoClickListener(ESchool school) {
        this.school = school;
    }

    @Override
    public void onClick(View v) {
        if ("".equals(school.memberId)) {
            IntentUtil.start(school, Login.class);
        } else {
            IntentUtil.start(school, ESchoolInfo.class);
        }
    }
}
