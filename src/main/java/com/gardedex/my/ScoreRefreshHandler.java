/*
 * Pull-to-refresh listener for Score's policy list. a() resets pageNo to "1" and runs
 * ScoreNewsTask with "1", which makes the task clear policyItems. b() increments the string pageNo
 * and runs the task while it stays within maxPage; otherwise it posts message 100 after one
 * second.
 */
package com.gardedex.my;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.k;

class ScoreRefreshHandler implements k {
    final Score score;

     ScoreRefreshHandler(Score object) {
        score = object;
    }

    @Override
    public void a(PullToRefreshBase pulltorefreshbase) {
        // 524305: abbreviated date and time
        String s = DateUtils.formatDateTime(score.getApplicationContext(), System.currentTimeMillis(), 524305);
        pulltorefreshbase.i().a(s);
        ScoreNewsTask task = new ScoreNewsTask(score);
        String params[] = new String[1];
        // pageNo must be set before execute, because the task builds its request from score.pageNo
        // while the parameter only chooses clearing.
        score.pageNo = "1";
        params[0] = "1";
        task.execute(params);
    }

    @Override
    public void b(PullToRefreshBase pulltorefreshbase) {
        String s = DateUtils.formatDateTime(score.getApplicationContext(), System.currentTimeMillis(), 524305);
        pulltorefreshbase.i().a(s);
        // pageNo is a decimal string: "3" becomes "4". A non-numeric value throws
        // NumberFormatException.
        score.pageNo = (new StringBuilder(String.valueOf(Integer.valueOf(score.pageNo).intValue() + 1))).toString();
        // maxPage is also a string; pageNo "4" against maxPage "3" skips the task.
        if(Integer.valueOf(score.pageNo).intValue() <= Integer.valueOf(score.maxPage).intValue())
        {
            new ScoreNewsTask(score).execute(new String[] {
                score.pageNo
            });
        } else
        {
            score.responseHandler.sendEmptyMessageDelayed(100, 1000L);
        }
    }
}
