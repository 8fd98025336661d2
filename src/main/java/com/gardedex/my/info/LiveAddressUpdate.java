/*
 * Edits the current living address as free text. onCreate reads the saved M_LiveAddress and the
 * title and hint passed in the intent, then populateAddress shows the saved text or, when it is
 * blank, the hint. LiveAddressSaveListener handles the save button. On RspCod "000000", onSuccess
 * stores the trimmed input and closes the screen.
 */
package com.gardedex.my.info;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.ResponseDecoder;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 填写现居住地
 */
public class LiveAddressUpdate extends BaseActivity {

	private String savedAddress;
	private String addressTitle;
	private String addressHint;
	EditText addressInput;

	private void initViews() {
		bindViews();

		publishButton.setVisibility(View.VISIBLE);
		publishButton.setText("保存");
		addressInput = (EditText) this.findViewById(R.id.infoaddress_txt);
		publishButton.setOnClickListener(new LiveAddressSaveListener(this));
	}

	private void populateAddress() {
		initTitleBar(addressTitle);
		// savedAddress is trimmed only for this test, so "  " shows the hint, while a non-blank
		// value is shown untrimmed.
		if (savedAddress.trim().equals("")) {
			addressInput.setHint(addressHint);
		} else {
			addressInput.setText(savedAddress);
		}
	}

	@Override
	public void onSuccess(String response, String name) {
		loadingDialog.dismiss();
		try {
			String json = ResponseDecoder.decode(response);
			if (json.equals("ABNORMAL")) {
				System.out.println("解析失败");
				return;
			}
			try {
				JSONObject result = new JSONObject(json);
				String code = result.getString("RspCod");
				switch (code) {
				case "000000":
					// Reads the field when the reply arrives, so whatever it holds at that moment
					// is what gets saved, trimmed.
					String address = addressInput.getText().toString().trim();
					Map<String, String> saveAddress = new HashMap<String, String>();
					saveAddress.put("M_LiveAddress", address);

					preferences.save(saveAddress);

					LiveAddressUpdate.this.finish();
					LiveAddressUpdate.this.overridePendingTransition(
							R.anim.in_from_left, R.anim.out_to_right);
					break;

				default:
					break;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_info_address);
		// Read before initViews and populateAddress, which use these values. A missing intent
		// extra leaves the title or hint null.
		savedAddress = preferences.get("M_LiveAddress");
		addressTitle = this.getIntent().getStringExtra("title");
		addressHint = this.getIntent().getStringExtra("hint");
		initViews();
		populateAddress();
	}

}
