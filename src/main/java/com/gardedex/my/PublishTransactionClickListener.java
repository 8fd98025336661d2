/*
 * Opens TransactionDetailsActivity for a tapped row, passing the transaction id as the string
 * "t_Id" and Publish.listType as "type".
 */
package com.gardedex.my;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gardedex.home.R;
import com.gardedex.home.life.TransactionDetailsActivity;
import com.gardedex.model.TransactionItem;

class PublishTransactionClickListener implements android.widget.AdapterView.OnItemClickListener {
    final Publish publish;

     PublishTransactionClickListener(Publish object) {
        publish = object;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        Intent intent = new Intent(publish, TransactionDetailsActivity.class);
        // Position is offset by one: position 1 reads transactionList index 0. The id is converted
        // to a decimal string, such as 42 to "42".
        intent.putExtra("t_Id", (new StringBuilder(String.valueOf(((TransactionItem)publish.transactionList.get(i - 1)).getId()))).toString());
        intent.putExtra("type", publish.listType);
        publish.startActivity(intent);
        publish.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }
}
