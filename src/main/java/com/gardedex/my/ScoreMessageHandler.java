/*
 * Main-thread dispatcher for Score: message 1 calls showState(101), parses the policy reply and
 * refreshes the adapter; 8 calls showState(103); 11 parses the score reply; 100 calls
 * policyList.q(). Other codes are ignored.
 */
package com.gardedex.my;

import android.os.Handler;
import android.os.Message;

class ScoreMessageHandler extends Handler {
    final Score score;

     ScoreMessageHandler(Score object) {
        super();
        score = object;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what)
        {
            case 1:
                score.showState(101);
                // message.obj must be an org.d.a.h, or the cast throws ClassCastException.
                score.parsePolicyResponse((org.d.a.h)message.obj);
                // The parse has to run first, since the adapter is handed score.policyItems
                // afterwards.
                score.policyAdapter.setItems(score.policyItems);
                score.policyAdapter.notifyDataSetChanged();
                break;
            case 8:
                score.showState(103);
                break;
            case 11:
                score.parseScoreResponse((org.d.a.h)message.obj);
                break;
            case 100:
                score.policyList.q();
                break;
            default:
                break;
        }
    }
}
