/*
 * Shows one exchange record whose fields arrive as intent extras from RecordItemClickListener.
 * onCreate opens the private "ScoreInfo" store, keeps pd_id and may raise a confirmation dialog.
 * It then calls initViews and fillData in that order, since fillData writes to the views that
 * initViews looks up. When pd_content is not empty, the stored ID number is Base64-encoded and
 * passed with 800 to a(), and the returned Bitmap is shown in qrImage.
 */
package com.gardedex.my.score;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;
import com.gardedex.util.Base64Encoder;
import com.gardedex.util.ToastUtil;

public class RecordDetail extends BaseActivity{
	/**
	 * Used only to read "p_IdNum" from the private "ScoreInfo" store opened in onCreate.
	 */
	private ToastUtil prefs;
	/**
	 * Made visible only when pd_content is not empty, and hidden otherwise.
	 */
	private LinearLayout detailLayout;
	private ImageView qrImage;
	/**
	 * Set from the pd_id extra in onCreate.
	 */
	String payId;
	/**
	 * Its click goes to RecordDetailBaoxianAltListener, while insuranceView uses
	 * RecordDetailBaoxianListener.
	 */
	private TextView pdfView;
	/**
	 * 保险按钮,仅商业保险时显示
	 */
	private TextView insuranceView;
	/**
	 * 这个记录内容的标题
	 */
	private TextView titleView12;
	/**
	 * 记录的内容
	 */
	private TextView contentView;
	/**
	 * 申请兑换的时间
	 */
	private TextView timeView;
	/**
	 * 申请状态:0 兑换成功,1 正在申请,2 申请成功,其他为申请失败
	 */
	private TextView statusView;
	/**
	 * 提示信息,状态为1或申请失败时隐藏
	 */
	private TextView hintView;
	/**
	 * pd_content的内容,不为空时显示,并生成身份证号的二维码
	 */
	private TextView pdContentView;
	private void initViews(){
		bindViews();
		pdfView = (TextView) findViewById(R.id.record_detail_pdf);
		insuranceView = (TextView) findViewById(R.id.record_detail_baoxian);
		 titleView12 = (TextView) findViewById(R.id.record_detail_title);
		  contentView = (TextView) findViewById(R.id.record_detail_content);
		 timeView = (TextView) findViewById(R.id.record_detail_time);
		 statusView = (TextView) findViewById(R.id.record_detail_status);
		  hintView = (TextView) findViewById(R.id.record_detail_hint);
		  pdContentView = (TextView) findViewById(R.id.record_detail_pdContent);
		qrImage = (ImageView) findViewById(R.id.record_detail_erweima);
		detailLayout = (LinearLayout) findViewById(R.id.record_detail_layout);
		insuranceView.setOnClickListener(new RecordDetailBaoxianListener(this));
		pdfView.setOnClickListener(new RecordDetailBaoxianAltListener(this));
	}
	private void fillData(){
		initTitleBar("记录详情");
		// The hint is prefixed with "注:", so a missing po_hint shows as "注:null".
		hintView.setText("注:"+getIntent().getStringExtra("po_hint"));
		
		// po_title, pd_status and pd_content are each compared with equals, so all three extras
		// must be present.
		if(getIntent().getStringExtra("po_title").equals("商业保险")){
			insuranceView.setVisibility(View.VISIBLE);
		}else{
			insuranceView.setVisibility(View.GONE);
		}
		titleView12.setText(getIntent().getStringExtra("po_title"));
		contentView.setText(getIntent().getStringExtra("po_content"));
		timeView.setText(getIntent().getStringExtra("pd_Time"));
		if(getIntent().getStringExtra("pd_status").equals("0")){
			statusView.setText("兑换成功");
		}else if(getIntent().getStringExtra("pd_status").equals("1")){
			statusView.setText("正在申请");
			hintView.setVisibility(View.GONE);
		}else if(getIntent().getStringExtra("pd_status").equals("2")){
			statusView.setText("申请成功");
		}else{
			statusView.setText("申请失败");
			hintView.setVisibility(View.GONE);
		}
		
		// Only an exactly empty pd_content hides the section; any other text shows it and attempts
		// the image.
		if(!getIntent().getStringExtra("pd_content").equals("")){
			detailLayout.setVisibility(View.VISIBLE);
			pdContentView.setText(getIntent().getStringExtra("pd_content"));
			String str_pid = prefs.getString("p_IdNum");
			try{
				// A null or whitespace-only ID number skips the image and shows a toast, leaving
				// qrImage empty.
				if (str_pid != null && str_pid.trim().length() > 0) {
					// The ID number's bytes are Base64-encoded before the call; a WriterException
					// from it is only printed, and the screen carries on.
					Bitmap qR_Bitmap = com.zxing.c.a_2.a(Base64Encoder.encode(str_pid.getBytes()), 800);
					qrImage.setImageBitmap(qR_Bitmap);
				}
				else {
					Toast.makeText(this, "身份证为空",Toast.LENGTH_SHORT).show();
				}
			}catch (com.google.zxing.WriterException localWriterException){
				localWriterException.printStackTrace();
			}
		}else{
			detailLayout.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_record_detail);
		 // Must exist before fillData runs, because fillData reads the ID number through it.
		 prefs = new ToastUtil(this, "ScoreInfo", Context.MODE_PRIVATE);
		payId = getIntent().getStringExtra("pd_id");
		AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this ,android.R.style.Theme_Holo_Light));
		// Statuses "2" and "0" raise a dialog showing po_hint that cannot be cancelled with back
		// and is closed through its confirm button.
		if(getIntent().getStringExtra("pd_status").equals("2")||getIntent().getStringExtra("pd_status").equals("0")){
			builder.setTitle("提示").setMessage(getIntent().getStringExtra("po_hint"))
			.setPositiveButton("确认",new RecordDetailCancelListener(this)).setCancelable(false).show();
		}
		initViews();
		fillData();
	}

	 
}
