/*
 * Acts on the photo-source dialog opened by ShopGoodsPickListener. Item 0 creates an empty JPEG
 * file named by the current time in the public DCIM folder. It records that path in the media
 * store and starts the camera with the new address as output under request 100. Item 1 starts an
 * image picker under request 101. Any other index does nothing. The camera case leaves the file
 * name in shopId and the media store address in photoUri on AddShopGoods.
 */
package com.gardedex.publish;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

class ShopImageSourceListener implements DialogInterface.OnClickListener {
	final ShopGoodsPickListener picker;

    ShopImageSourceListener(ShopGoodsPickListener picker) {
    	this.picker = picker;
    }
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		if(which==0){
			// The name has one-second resolution, 14 digits from year to second, so two captures
			// in the same second share one file.
			SimpleDateFormat dateFormat = new SimpleDateFormat(  
					 "yyyyMMddHHmmss");// 文件名称格式  
					   Date curDate = new Date(System.currentTimeMillis());// 当前时间  
					    picker.goods.shopId=dateFormat.format(curDate);
			File dra=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);  // 外部存储文件目录
			File photo=new File(dra, picker.goods.shopId+".jpg");
			try {
				// Any older file with that name is replaced.
				if(photo.exists())
					photo.delete();
				// A failure to create the file is only printed; the camera is still started with
				// that path.
				photo.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			} 		
			// Kept on the activity because a camera given EXTRA_OUTPUT returns the image at that
			// media store address, not in the result data.
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, photo.getAbsolutePath());
			// The media store row points at the file path above, so the camera writes into that
			// file.
			picker.goods.photoUri=picker.goods.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);   
			cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, picker.goods.photoUri);   
			picker.goods.startActivityForResult(cameraIntent, 100); 				
		    }
		
		else if(which==1) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT,null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			// Lets the user pick from the external image store; the choice returns under request
			// 101.
			Intent photoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			picker.goods.startActivityForResult(photoIntent, 101);
		}						
	}
}
