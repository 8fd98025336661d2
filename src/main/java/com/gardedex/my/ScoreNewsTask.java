/*
 * Fetches one page of policy news for Score off the main thread. doInBackground builds a ticket
 * from pageNo, pageSize and the current time, Base64-encodes the two page values, calls the
 * GetPolicyNews service and keeps the reply in a field. onPostExecute, on the main thread, clears
 * policyItems when page "1" was asked for, parses the reply into Score, rebinds the adapter and
 * posts message 100 after one second.
 */
package com.gardedex.my;

import android.os.AsyncTask;

import com.gardedex.service.ServiceCall;
import com.gardedex.util.Base64Encoder;
import com.gardedex.util.ResponseDecoder;

import java.io.IOException;
import java.util.ArrayList;

class ScoreNewsTask extends AsyncTask {
    final Score score;
    /**
     * Written on the worker thread and read in showPolicyNews; it stays null when the call fails.
     */
    private org.d.a.h reply;
    /**
     * Defaults to false, so later pages keep the current items.
     */
    private boolean newList;

     ScoreNewsTask(Score object) {
        score = object;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestPolicyNews((String[])params);
    }

    protected String[] requestPolicyNews(String... params) {
        // The request itself uses score.pageNo, not params[0]; callers must set both to the same
        // page. A null first element throws NullPointerException.
        if(params[0].equals("1"))
        {
            // Page "1" starts a new list on the main thread; any other page keeps the current one.
            newList = true;
        }
        String time = String.valueOf(System.currentTimeMillis());
        // pageNo "2", pageSize "10" and time t give the input "2_10_t" to createTicket.
        String ticket = ResponseDecoder.createTicket((new StringBuilder(String.valueOf(score.pageNo))).append("_").append(score.pageSize).append("_").append(time).toString());
        String encodedPage = Base64Encoder.encode(score.pageNo.getBytes());
        String encodedPageCount = Base64Encoder.encode(score.pageSize.getBytes());
        String keys[] = {
            "page", "pageCount", "time", "ticket"
        };
        // Keys and values pair by position: page and pageCount go Base64-encoded, time and ticket
        // go as plain strings.
        ServiceCall servicecall = new ServiceCall("http://tempuri.org/", "GetPolicyNews", "", keys, new Object[] {
            encodedPage, encodedPageCount, time, ticket
        });
        try
        {
            reply = servicecall.call();
        }
        catch(IOException exception)
        {
            // Failures are printed and leave reply null, which parsePolicyResponse shows as the
            // error state (103). The empty array is still returned, and onPostExecute still runs.
            exception.printStackTrace();
        }
        catch(org.xmlpull.v1.XmlPullParserException exception)
        {
            exception.printStackTrace();
        }
        // The returned array carries no data; the reply travels through the field.
        return new String[0];
    }

    @Override
    protected void onPostExecute(Object obj) {
        showPolicyNews((String[])obj);
    }

    protected void showPolicyNews(String result[]) {
        if(newList)
        {
            score.policyItems = new ArrayList();
        }
        score.parsePolicyResponse(reply);
        score.policyAdapter.setItems(score.policyItems);
        score.policyAdapter.notifyDataSetChanged();
        // This is the same delayed message 100 that ScoreRefreshHandler posts when no page
        // remains.
        score.responseHandler.sendEmptyMessageDelayed(100, 1000L);
        super.onPostExecute(result);
    }
}
