/*
 * Fetches one page of records for a Record in the background and applies it on the main thread.
 * doInBackground signs userId, pageIndex, pageSize and timestamp, Base64-encodes the first three
 * and sends them to GePolicysRecord, keeping the response in result. onPostExecute resets items if
 * the argument was "1", runs handleRecordResult, refreshes the adapter and posts message 100 a
 * second later.
 */
package com.gardedex.my.score;

import android.os.AsyncTask;

import com.gardedex.service.ServiceCall;
import com.gardedex.util.Base64Encoder;
import com.gardedex.util.ResponseDecoder;

import java.io.IOException;
import java.util.ArrayList;

class RecordLoadTask extends AsyncTask<String, Void, String[]> {
    final Record r;
    private org.d.a.h result;
    /**
     * Captured in the background step so that onPostExecute, which only gets the results and not
     * the arguments, knows whether to start items afresh.
     */
    private boolean firstPage;

    RecordLoadTask(Record record) {
        super();
        r = record;
    }

    protected String[] fetchRecords(String... params) {
        firstPage = params[0].equals("1");
        String memberId = r.userId;
        // Sign input is the four values joined by "_", e.g. "u7_1_10_" followed by the timestamp.
        r.sign = ResponseDecoder.sign(memberId + "_" + r.pageIndex + "_" + r.pageSize + "_" + r.timestamp);
        String memberId64 = Base64Encoder.encode(memberId.getBytes());
        String pageIndex64 = Base64Encoder.encode(r.pageIndex.getBytes());
        String pageSize64 = Base64Encoder.encode(r.pageSize.getBytes());
        String[] obs = new String[]{
                "pid",
                "page",
                "pageCount",
                "time",
                "ticket"
        };

        Object[] os = new Object[]{
                memberId64,
                pageIndex64,
                pageSize64,
                r.timestamp,
                r.sign
        };
        ServiceCall serviceCall = new ServiceCall("http://tempuri.org/", "GePolicysRecord", "", obs, os);
        try {
            result = serviceCall.call();
        } catch (IOException | org.xmlpull.v1.XmlPullParserException e) {
            // result stays null, which handleRecordResult shows as the error state (103).
        }
        return new String[0];
    }

    protected void updateList(String[] results) {
        if (firstPage) {
            r.items = new ArrayList<>();
        }
        r.handleRecordResult(result);
        r.adapter.setItems(r.items);
        r.adapter.notifyDataSetChanged();
        r.handler.sendEmptyMessageDelayed(100, 1000L);
        super.onPostExecute(results);
    }

    @Override
    protected String[] doInBackground(String... params) {
        return fetchRecords(params);
    }

    @Override
    protected void onPostExecute(String[] results) {
        updateList(results);
    }
}
