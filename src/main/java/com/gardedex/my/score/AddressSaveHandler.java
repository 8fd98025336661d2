/*
 * Receives results for the address screen on the thread the handler was created on: message 8
 * dismisses the loading dialog, closes the screen and shows a toast, message 16 hands its payload
 * to the activity's handleResult, and any other code is ignored.
 */
package com.gardedex.my.score;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.gardedex.home.R;

import org.d.a.h;

class AddressSaveHandler extends Handler
{
  final AddPersonAddress addressActivity;

  AddressSaveHandler(AddPersonAddress paramAddPersonAddress)
  {
    this.addressActivity = paramAddPersonAddress;
  }

  public void handleMessage(Message paramMessage)
  {
    switch (paramMessage.what)
    {
    case 8:
      this.addressActivity.loadingDialog.dismiss();
      this.addressActivity.finish();
      // The toast uses the application context, which stays valid after finish() has been called
      // on the activity.
      Toast.makeText(this.addressActivity.getApplicationContext(), R.string.tishi, Toast.LENGTH_SHORT).show();
      break;
    case 16:
      this.addressActivity.handleResult((h)paramMessage.obj);
      break;
    default:
      break;
    }
  }
}
