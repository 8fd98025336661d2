/*
 * Records a condition pick on AddTransaction: it shows conditions[which] on the button and stores
 * the index as text, e.g. a pick of 1 gives "1".
 */
package com.gardedex.publish;

import android.content.DialogInterface;

class TransactionConditionListener implements DialogInterface.OnClickListener{
	  final AddTransaction transaction;
	  TransactionConditionListener(AddTransaction root){
		  transaction=root;
	  }
    
		@Override
		public void onClick(DialogInterface dialog, int which) {			
				transaction.conditionButton.setText(AddTransaction.conditions[which]);
				transaction.condition=which+"";				
		}
}
