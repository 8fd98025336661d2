/*
 * Grid of six publish categories, each an icon and a name stored in a map and bound through a
 * SimpleAdapter; taps go to PublishItemClickListener with this fragment. f() rereads the stored
 * M_ID into the package-visible userId each time it runs.
 */
package com.gardedex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SimpleAdapter;

import com.gardedex.home.R;
import com.gardedex.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class PublishFragment extends Fragment {
	private GridView gridView;
	String userId;
	
	/**
	 * Names and icons are paired by index and the loop reads indices 0 to 5, so both arrays need
	 * at least six entries.
	 */
	private static String[] categoryNames={"二手交换","包车需求","心理咨询","小微心愿","活动心愿","培训需求"};
	private static int[] categoryIcons={R.drawable.goods,R.drawable.bus,R.drawable.consult,R.drawable.desire,R.drawable.trip,R.drawable.consult};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_publish, container,
				false);
		gridView = (GridView) rootView.findViewById(R.id.fp_gridview);

		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		//选择加载图片
		for (int i=0;i<6;i++){
				HashMap<String, Object> map = new HashMap<String, Object>();
				// The "images" and "text" keys must match the from array below, which maps them to
				// fpi_img and fpi_title.
				map.put("images", categoryIcons[i]);
				map.put("text", categoryNames[i]);
				lstImageItem.add(map);
		}
		SimpleAdapter saImageItems = new SimpleAdapter(b(),
				lstImageItem,// 数据来源
				R.layout.fragment_publish_item,
				// 动态数组与ImageItem对应的子项
				new String[] { "images", "text" },
				new int[] { R.id.fpi_img, R.id.fpi_title });
		gridView.setAdapter(saImageItems);
		gridView.setOnItemClickListener(new PublishItemClickListener(this));
		return rootView;
	}

	@Override
	public void f() {
		super.f();
		ToastUtil saver = new ToastUtil(b());
		userId = saver.getString("M_ID");
	}

}
