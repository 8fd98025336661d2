package com.gardedex.publish;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

   class TransactionPhotoListener implements DialogInterface.OnClickListener{
		  final AddTransaction transaction;
		  TransactionPhotoListener(AddTransaction root){
			  transaction=root;
		  }
			@Override
			public void onClick(DialogInterface dialog, int which) {
				
				// The file is named from the time to the second as 14 digits. Any older file with
				// that name is deleted.
				if(which==0){
					SimpleDateFormat dateFormat = new SimpleDateFormat(  
							 "yyyyMMddHHmmss");// 文件名称格式  
							   Date curDate = new Date(System.currentTimeMillis());// 当前时间  
							    transaction.photoName=dateFormat.format(curDate);
					File dra=Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);  // 外部存储文件目录
					File photo=new File(dra, transaction.photoName+".jpg");
					try {
						if(photo.exists())
							photo.delete();
					} catch (RuntimeException e) {
						e.printStackTrace();
					} 		
					// onActivityResult reads this URI for request 100, because the camera writes
					// to this media store address rather than returning data.
					transaction.photoUri=transaction.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
					Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE );   
					cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, transaction.photoUri);   
					transaction.startActivityForResult(cameraIntent, 100); 				
				    }
				
				else if(which==1) {
					Intent intent = new Intent(Intent.ACTION_GET_CONTENT,null);
					intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
					Intent photoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
					// The album result arrives as request 101, and its data URI is loaded there.
					transaction.startActivityForResult(photoIntent, 101);
				}						
			}
  }
