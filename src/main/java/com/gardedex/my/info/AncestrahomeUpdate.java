/*
 * Picks a native place from three cascading spinners filled from local province, city and district
 * tables. onCreate writes prompts from the saved M_AncestralHome before loadProvinces fills the
 * first spinner. loadCities and loadDistricts each take a parent code and rebuild the next spinner
 * with its own select listener. Every load opens a fresh DatabaseHelper and closes it before
 * binding a new PairRowAdapter. onSuccess returns the joined address to the caller.
 */
package com.gardedex.my.info;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import com.gardedex.adapter.PairRowAdapter;
import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.model.KeyValuePair;
import com.gardedex.model.db.DatabaseHelper;
import com.gardedex.util.ResponseDecoder;
import com.gardedex.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AncestrahomeUpdate extends BaseActivity {

    private Spinner provinceSpinner;
    private Spinner citySpinner;
    private Spinner districtSpinner;
    /**
     * Each load method reassigns these fields, opening a new helper and closing it before it
     * returns.
     */
    private DatabaseHelper dbHelper;
    private SQLiteDatabase database;
    /**
     * These are the names joined by onSuccess. They start null. In this class only districtName is
     * assigned (loadDistricts resets it), so provinceName and cityName must be set before a
     * success reply or trim throws.
     */
    String provinceName = null;
    String cityName = null;
    String districtName = null;

    private void initViews() {
	bindViews();

	provinceSpinner = (Spinner) this.findViewById(R.id.infoAddress_spinner1);
	citySpinner = (Spinner) this.findViewById(R.id.infoAddress_spinner2);
	districtSpinner = (Spinner) this.findViewById(R.id.infoAddress_spinner3);

	publishButton.setVisibility(View.VISIBLE);
	publishButton
		.setOnClickListener(new AncestralHomeConfirmListener(this));
	
    }

    /**
     * Reads every province row. Column code is the value, and the GBK-decoded blob at column index
     * 2 is the shown name. The loop stops at the last row, which is handled after it, so every row
     * is listed. With no rows, the first getString throws, the empty catch swallows it, and the
     * spinner gets an empty adapter.
     */
    private void loadProvinces() {	
    	dbHelper = new DatabaseHelper(this);
    	dbHelper.open();
    	database = dbHelper.getDatabase();
    	String pid = null;
    	Cursor c = null;
    	List<KeyValuePair> listProvince = new ArrayList<KeyValuePair>();
    	try {
	    String sql = "select * from province";
	    c = database.rawQuery(sql, null);
	    c.moveToFirst();
	    while (c.isLast() == false) {
	    	pid = c.getString(c.getColumnIndex("code"));
	    	byte[] bb2 = c.getBlob(2);
	    	String pname = new String(bb2, "gbk");
			
			KeyValuePair pair = new KeyValuePair();
			pair.setKey(pname);
			pair.setValue(pid);
			listProvince.add(pair);
			c.moveToNext();
	    }
    	pid = c.getString(c.getColumnIndex("code"));
    	byte[] bb2 = c.getBlob(2);
    	String pname = new String(bb2, "gbk");
		
		KeyValuePair pair = new KeyValuePair();
		pair.setKey(pname);
		pair.setValue(pid);
		// Moves the loop-read entry whose name equals the province prompt to index 0 by swapping
		// its key and value with the first entry. Rows A,B,C,D with prompt C give C,B,A, and the
		// last row D is appended afterwards: C,B,A,D.
		for (int i = 0; i < listProvince.size(); i++) {
			if (listProvince.get(i).getKey()
					.equals(String.valueOf(provinceSpinner.getPrompt()))) {
				String key = listProvince.get(i).getKey();
				String value = listProvince.get(i).getValue();
				listProvince.get(i).setKey(listProvince.get(0).getKey());
				listProvince.get(i).setValue(listProvince.get(0).getValue());
				listProvince.get(0).setKey(key);
				listProvince.get(0).setValue(value);
			}
		}
		listProvince.add(pair);
	} catch (Exception e) {
	} finally {
	    if (c != null) c.close();
	}
    	
	dbHelper.close();
	database.close();
	PairRowAdapter adapter = new PairRowAdapter(this, listProvince);
	provinceSpinner.setAdapter(adapter);
	provinceSpinner
		.setOnItemSelectedListener(new AncestralProvinceSelectListener(this));
    }

    /**
     * The saved value has the form "province,city,district", the district possibly empty. An empty
     * value shows the default prompts. A non-empty value needs at least two commas; "A,B" throws on
     * ss[2]. This sets prompts only, not selections.
     */
    private void showSavedAddress() {
	String ancestralhomes = preferences.get("M_AncestralHome");
	ancestralhomes = ancestralhomes.trim();
	// The limit -1 keeps trailing empty parts, so "A,B," splits into three parts with an empty
	// district.
	String[] ss = ancestralhomes.split(",", -1);
	if ("".equals(ancestralhomes)) {
	    provinceSpinner.setPrompt("省");
	    citySpinner.setPrompt("城市");
	    districtSpinner.setPrompt("地区");
	} else {
	    provinceSpinner.setPrompt(ss[0].trim());
	    citySpinner.setPrompt(ss[1].trim());
	    districtSpinner.setPrompt(ss[2].trim());
	}
    }


    /**
     * The reply is decoded first, and the literal "ABNORMAL" marks a decode failure, which only
     * logs. On RspCod "000000" the names are joined as "A,B,C" (or "A,B," without a district) and
     * returned under resultAncestralHome with result code 1, then the screen slides out. Any other
     * code leaves the screen open with no message.
     */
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
		    String address = provinceName.trim() + ","
			    + cityName.trim() + "," + districtName.trim();
		    Intent data = new Intent();
		    data.putExtra("resultAncestralHome", address);
		    setResult(1, data);
		    this.finish();
		    this.overridePendingTransition(R.anim.in_from_left,
			    R.anim.out_to_right);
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

    // 一级联动效果，选择省，市地区数据根据省要进行调整，所以在选择省的时候需要用到市，地区的适配器
    public void loadCities(String pid) {
    	// Uses the same row walk as loadProvinces, filtered by pcode equal to the province code.
    	// Nothing is reordered here. With no matching rows, the swallowed exception leaves an
    	// empty city list.
    	dbHelper = new DatabaseHelper(this);
    	dbHelper.open();
    	database = dbHelper.getDatabase();
    	String cid = null;
    	Cursor c = null;
    	List<KeyValuePair> listCity = new ArrayList<KeyValuePair>();
    	try {
	    String sql = "select * from city where pcode=?";
	    c = database.rawQuery(sql, new String[] { pid });
	    c.moveToFirst();
	    while (c.isLast() == false) {
	    	cid = c.getString(c.getColumnIndex("code"));
	    	byte[] bb2 = c.getBlob(2);
	    	String cname = new String(bb2, "gbk");
			
			KeyValuePair pair = new KeyValuePair();
			pair.setKey(cname);
			pair.setValue(cid);
			listCity.add(pair);
			c.moveToNext();
	    }
	    cid = c.getString(c.getColumnIndex("code"));
    	byte[] bb2 = c.getBlob(2);
    	String cname = new String(bb2, "gbk");
		
		KeyValuePair pair = new KeyValuePair();
		pair.setKey(cname);
		pair.setValue(cid);
		listCity.add(pair);
	} catch (Exception e) {
	} finally {
	    if (c != null) c.close();
	}
    	
    	dbHelper.close();
    	database.close();
    	PairRowAdapter adapter = new PairRowAdapter(this, listCity);
    	citySpinner.setAdapter(adapter);
    	citySpinner
    		.setOnItemSelectedListener(new AncestralCitySelectListener(
    			this));
    }

    
    /**
     * Lists the districts whose pcode matches cid, the same way loadCities lists cities, then
     * rebinds the district spinner.
     */
    public void loadDistricts(String cid) {
    	// A city with no districts leaves the district empty, not the one of an earlier city.
    	districtName = "";
    	dbHelper = new DatabaseHelper(this);
    	dbHelper.open();
    	database = dbHelper.getDatabase();
    	String did = null;
    	Cursor c = null;
    	List<KeyValuePair> listDistrict = new ArrayList<KeyValuePair>();
    	try {
    		String sql = "select * from district where pcode=?";
    		
    		c = database.rawQuery(sql, new String[] { cid });
    		c.moveToFirst();
    		while (c.isLast() == false) {
    			did = c.getString(c.getColumnIndex("code"));
    			byte[] bb2 = c.getBlob(2);
    			String dname = new String(bb2, "gbk");
				
				KeyValuePair pair = new KeyValuePair();
				pair.setKey(dname);
				pair.setValue(did);
				listDistrict.add(pair);
				c.moveToNext();
    		}
    		did = c.getString(c.getColumnIndex("code"));
			byte[] bb2 = c.getBlob(2);
			String dname = new String(bb2, "gbk");
			
			KeyValuePair pair = new KeyValuePair();
			pair.setKey(dname);
			pair.setValue(did);
			listDistrict.add(pair);
    	} catch (Exception e) {
		} finally {
			if (c != null) c.close();
		}
    	
    	dbHelper.close();
    	database.close();

    	PairRowAdapter adapter = new PairRowAdapter(this, listDistrict);
    	districtSpinner.setAdapter(adapter);
    	districtSpinner
    		.setOnItemSelectedListener(new AncestralDistrictSelectListener(
    			this));
    }

    /**
     * The order matters: initViews finds the spinners that showSavedAddress writes prompts into,
     * and loadProvinces runs last because it reads the province prompt to reorder its list.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.my_info_ancestralhome);
	preferences = new ToastUtil(this);
	initViews();
	initTitleBar("填写籍贯");
	publishButton .setText("保存");
	showSavedAddress();
	loadProvinces();
    }

}
