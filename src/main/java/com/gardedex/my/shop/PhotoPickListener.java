/*
 * Handles a choice from a two-item photo dialog opened for ShopApply. Item 0 makes a timestamp
 * name, deletes any DCIM file of that name, inserts an empty MediaStore image row and starts the
 * camera with request code 100, telling it to write into that row's URI. Item 1 starts the gallery
 * picker with request code 101. Both results come back to ShopApply under those request codes.
 */
package com.gardedex.my.shop;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

class PhotoPickListener implements DialogInterface.OnClickListener {

	 final ShopApply shopApply;
	PhotoPickListener(ShopApply shopApply) {
		this.shopApply = shopApply;
	}
	 
	@Override
	public void onClick(DialogInterface dialog, int item) {
		if (item == 0) {
			//创建时间字符串
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
			Date date = new Date(System.currentTimeMillis());
			// The timestamp is stored on shopApply and is fourteen digits, year down to second, so
			// two taps within the same second produce the same name.
			shopApply.tempText = format.format(date);
			//启动相机拍照
			File sdcardTempFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File file = new File(sdcardTempFile,shopApply.tempText+".jpg");     
            try {
                // Any file left with this name is removed first.
                if(file.exists()){  
                     file.delete();
                   }
               } catch (RuntimeException e) {
                  e.printStackTrace();
                }
            // The new row's URI is kept on shopApply rather than in this listener, so it outlives
            // the click and marks where the camera wrote the picture.
            shopApply.imageUri = shopApply.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
            Intent intentFromCapture = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
            intentFromCapture.putExtra(MediaStore.EXTRA_OUTPUT, shopApply.imageUri);
            // Request code 100 marks a camera capture; the picture goes to imageUri, not into the
            // result intent.
            shopApply.startActivityForResult(intentFromCapture, 100);
         
		} else if (item == 1){
			//启动图片选择
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			Intent intentFromCapture = new Intent(
					Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// Request code 101 marks a gallery pick. Any item index other than 0 or 1 does
			// nothing.
			shopApply.startActivityForResult(intentFromCapture, 101);
		} 
		
	}
	
}
