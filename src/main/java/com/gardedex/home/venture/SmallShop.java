/*
 * Shows a grid of four small-shop categories, each with an icon and a label. The grid's taps go to
 * SmallShopItemClickListener.
 */
package com.gardedex.home.venture;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.gardedex.home.BaseActivity;
import com.gardedex.home.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmallShop  extends BaseActivity{

	
	/**
	 * Paired by index with icons; both arrays must keep the same order and length.
	 */
	private static String[] names = { "好吃嘴", "五彩苑","俏女红","农民画"}; 


	private static int[] icons = {
	    R.drawable.shop_chi,R.drawable.shop_cai,R.drawable.shop_qiao,R.drawable.shop_hua};

	private GridView gridView;
	private View imageLayout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	 super.onCreate(savedInstanceState);
	 setContentView(R.layout.activity_gridview);
	 initViews();
	 initTitleBar("微小店");
	}
	

	private void initViews() {
		bindViews();
		
		
		imageLayout = (View)findViewById(R.id.image_layout);
		// The image area of the shared grid layout is not used here.
		imageLayout.setVisibility(View.GONE);
		gridView = (GridView)findViewById(R.id.gridview);
		
		List<Map<String,Object>> listItems=new ArrayList<Map<String,Object>>();
		// The loop bound of 4 must match the length of names and icons, or the lookups throw.
		for(int i=0;i<4;i++)
		{
			Map<String,Object> listItem=new HashMap<String, Object>();
			listItem.put("images",icons[i]);
			listItem.put("text",names[i]);
			listItems.add(listItem);
		}
		// The "images" value goes to fpi_img and "text" to fpi_title, matched by position in the
		// two arrays.
		SimpleAdapter adapter=new SimpleAdapter(this, listItems, R.layout.fragment_publish_item, new String[]{"images","text"},new int[]{R.id.fpi_img,R.id.fpi_title});
		gridView.setAdapter(adapter);
		
		gridView.setOnItemClickListener(new SmallShopItemClickListener(this));
	}
}
