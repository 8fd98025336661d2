/*
 * Lets the user edit a delivery address and save it to the server. onCreate reads the person id
 * and saved address from the "ScoreInfo" store through ToastUtil, then initViews binds the input
 * and the save button, and fillAddress sets the title. The server reply arrives in handleResult.
 * Only a status of "1" writes the typed text back under "p_address" and closes the screen, so the
 * local copy changes only after the server accepts it.
 */
package com.gardedex.my.score;

import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.Base64Decoder;
import com.gardedex.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.d.a.h;
import org.json.JSONException;
import org.json.JSONObject;

public class AddPersonAddress extends BaseActivity {

	private ToastUtil prefs;
	String timestamp = String.valueOf(System.currentTimeMillis());
	String text = "";
	String personId;
	private String savedAddress;
	EditText addressInput;

	/**
	 * Must run after setContentView, because it looks up the input and wires the publish button
	 * that bindViews exposes.
	 */
	private void initViews() {
		this.bindViews();
		publishButton.setVisibility(View.VISIBLE);
		publishButton.setText("保存");
		addressInput = (EditText) findViewById(R.id.infoaddress_txt);
		addressInput.setText(savedAddress);
		publishButton.setOnClickListener(new AddressSubmitListener(this));

	}

	private void fillAddress() {
		this.initTitleBar("填写收货地址");
		// A blank or whitespace-only saved address shows the hint instead, so an empty store still
		// gives the user a prompt.
		if (savedAddress.trim().equals(""))
			addressInput.setHint("请填写收货地址");
		else
			addressInput.setText(savedAddress);
	}

	Handler handler = new AddressSaveHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.my_info_address);
		prefs = new ToastUtil(this, "ScoreInfo", MODE_PRIVATE);
		personId = prefs.getValue("p_id");
		savedAddress = prefs.getValue("p_address");
		initViews();
		fillAddress();
	}

	/**
	 * The loading dialog is dismissed first, so it closes on every outcome. A non-"1" status or a
	 * parse failure leaves the screen open with the typed text kept, and exceptions are only
	 * logged.
	 */
	protected void handleResult(h result) {
		this.loadingDialog.dismiss();
		try {
			// The reply value is Base64 text wrapping a JSON object, so it is decoded before
			// parsing.
			Object obj = result.d("AddPersonAddressResult");
			String string = obj.toString();
			string = new String(Base64Decoder.decode(string));
			JSONObject object = new JSONObject(string);
			String status = object.getString("status");
			switch (status) {
			case "1":
				Map<String, String> newData = new HashMap<>();
				newData.put("p_address", addressInput.getText().toString());
				prefs.putValues(newData);
				this.finish();
				this.overridePendingTransition(R.anim.in_from_left,
						R.anim.out_to_right);
				break;

			default:
				break;
			}
		} catch (JSONException e) {
			Log.e("JSON异常", e.toString());
		} catch (Exception e) {
			Log.e("异常", e.toString());
		}

	}
}
