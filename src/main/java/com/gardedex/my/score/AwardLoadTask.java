/*
 * Fetches one page of awards in the background and applies it to the Award on the main thread.
 * doInBackground sends a signed GetAward call built from the Award's page, pageSize and timestamp
 * and keeps the response in result. onPostExecute then passes it to handleResult, refreshes the
 * adapter and schedules message 100. A first argument of "1" empties awardList beforehand.
 */
package com.gardedex.my.score;

import android.os.AsyncTask;

import com.gardedex.service.ServiceCall;
import com.gardedex.util.Base64Encoder;
import com.gardedex.util.ResponseDecoder;

import java.io.IOException;
import java.util.ArrayList;

class AwardLoadTask extends AsyncTask<String, Void, String[]> {
    final Award a;
    private org.d.a.h result;

    AwardLoadTask(Award award) {
        super();
        a = award;
    }

    protected String[] fetchAwards(String... params) {
        if (params[0].equals("1")) {
            a.awardList = new ArrayList<>();
        }
        // Signs page, pageSize and timestamp joined by underscores, e.g. "2_10_" plus the
        // timestamp, and stores the value sent as the ticket.
        a.sign = ResponseDecoder.sign(a.page + "_" + a.pageSize + "_" + a.timestamp);
        String page64 = Base64Encoder.encode(a.page.getBytes());
        String pageSize64 = Base64Encoder.encode(a.pageSize.getBytes());
        // Names pair by index with the values in os below, so keep both arrays in the same order.
        String[] obs = new String[]{
                "page",
                "pageCount",
                "time",
                "ticket"
        };

        Object[] os = new Object[]{
                page64,
                pageSize64,
                a.timestamp,
                a.sign
        };
        ServiceCall serviceCall = new ServiceCall("http://tempuri.org/", "GetAward", "", obs, os);
        try {
            result = serviceCall.call();
        } catch (IOException | org.xmlpull.v1.XmlPullParserException e) {
            // result stays null, which handleResult shows as the error state (103).
        }
        return new String[0];
    }

    protected void updateAwardList(String[] results) {
        a.handleResult(result);
        a.adapter.setItems(a.awardList);
        a.adapter.notifyDataSetChanged();
        a.handler.sendEmptyMessageDelayed(100, 1000L);
        super.onPostExecute(results);
    }

    @Override
    protected String[] doInBackground(String... params) {
        return fetchAwards(params);
    }

    @Override
    protected void onPostExecute(String[] results) {
        updateAwardList(results);
    }
}
