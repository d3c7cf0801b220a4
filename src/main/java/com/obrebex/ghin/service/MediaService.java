/*
 * Static helpers for photos taken with the camera or picked from the gallery. They create
 * temporary image files, save bitmaps to and load them from the app's external files directory,
 * and resolve content URIs to file paths. For Google Photos URIs that have no path, the image is
 * first copied into a local file. getCorrectlyOrientedImage reads EXIF orientation and rotates the
 * decoded bitmap upright. getThumbnail, the one instance method, downsamples in two decoding
 * passes so the longest side lands near MAX_IMAGE_DIMENSION.
 */
package com.obrebex.ghin.service;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.loader.content.CursorLoader;

import com.obrebex.ghin.Assert;
import com.obrebex.ghin.model.Logger;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Calendar;

public class MediaService {
	
	private static String TAG = "MediaService";
	
	public static final int TAKE_CAMERA_IMAGE = 100;
	public static final int SELECT_GALLERY_PHOTO = 101;
	public static final int EDIT_GOLFER = 102;
	public static final int SELECT_DIABLO_PHOTO = 103;
	public static final int CROP_IMAGE = 200;
	/**
	 * Target size in pixels for the longest side in getThumbnail; sampling only ever halves, so
	 * results can stay above it.
	 */
	public static final int MAX_IMAGE_DIMENSION = 800;
	
	/**
	 * createTempFile appends random digits to the timestamp prefix, so two calls in the same
	 * millisecond still get distinct files. Returns null on an I/O failure.
	 */
	public static File createImageFile(Context activity) {
		String timeStamp = System.currentTimeMillis() + "";
		String imageFileName = "tmp_avatar_" + timeStamp;
		
		File storageDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		File image = null;
		try {
			image = File.createTempFile(imageFileName, ".jpg", storageDir);
		} catch(IOException e) {
			Assert.exception(e);
			return null;
		}
		return image;
	}
	/**
	 * filename is appended with no separator, so it must start with "/". For example,
	 * "/temp/a.jpg" resolves to "<external files>/temp/a.jpg", the place saveImage writes to.
	 * Returns null when the file is missing.
	 */
	public static Bitmap loadImageFromLocalStore(String filename, Context context) {
	    try {
	    	Uri uri = Uri.parse("file://"+context.getExternalFilesDir(null).toString() + filename);
	    	return BitmapFactory.decodeStream(context.getContentResolver().openInputStream(uri));
	    }
	    catch (FileNotFoundException e)
	    {
	    	Assert.exception(e);
	        return null;
	    }
	}
	/**
	 * Writes the bitmap as a quality-100 JPEG to "<external files>/temp/<name>", replacing any
	 * file of that name. The path is returned even if compression failed, since errors are only
	 * passed to Assert.exception.
	 */
	public static String saveImage (Bitmap image, String name, Context context)  {
		String path = context.getExternalFilesDir(null).toString();		
		OutputStream fOut = null;
		File tmpDir = new File(path + "/temp");
		tmpDir.mkdirs();
		File file = new File(tmpDir,name);
		
		if (file.exists()) {
			file.delete();
		}
		try {
			fOut = new FileOutputStream(file);
			image.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
			fOut.flush();
			fOut.close();
		} catch(Exception e) {
			Assert.exception(e);
		}
		return file.getAbsolutePath();
	}
	
	/**
	 * Looks up the MediaStore DATA column first. An empty cursor makes getString throw, which the
	 * catch turns into a null path. Only for Google Photos content URIs is the image then decoded
	 * and copied locally. Any other URI with no path gives null.
	 */
	public static String getRealPathFromURI(Uri contentUri, Context context) {
		Cursor cursor = null;
		String path = null;
		try { 
		  String[] proj = { MediaStore.Images.Media.DATA };
		  CursorLoader loader = new CursorLoader(context, contentUri, proj, null, null, null);
		  cursor = loader.loadInBackground();
		  int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
		  cursor.moveToFirst();
		  path = cursor.getString(column_index);
		} catch(Exception e) {
			Assert.exception(e);
		} finally {
			if(cursor != null) {
				cursor.close();
			}
		}
		if(path == null) {
			if(contentUri.toString().startsWith("content://com.google.android.apps.photos.content")) {
				Uri selectedImage = contentUri;
			    String wholeID = selectedImage.getLastPathSegment();
			    String id = Uri.parse(wholeID).getLastPathSegment();
			    Bitmap bitmap = null;
			    BitmapFactory.Options bmOptions = new BitmapFactory.Options();
			    InputStream stream;
				try {
					stream = context.getContentResolver().openInputStream(selectedImage);
					bitmap = BitmapFactory.decodeStream(stream, null, bmOptions);
					stream.close();
					path = saveAndReturnPathForSavedImage(bitmap, context);
				} catch (IOException e) {
					Assert.exception(e);
				}
			}
		}
		return path;
	}
	
	/**
	 * The file name is built from the current Date's text, in the root of the external files
	 * directory. The path is returned even if the stream could not be opened.
	 */
	public static String saveAndReturnPathForSavedImage(Bitmap image, Context context)  {
		String path = context.getExternalFilesDir(null).toString();		
		OutputStream fOut = null;

		File file = new File(path,"IMAGE"+ Calendar.getInstance().getTime()+".jpg");
		
		try {
			fOut = new FileOutputStream(file);
			image.compress(Bitmap.CompressFormat.PNG, 100, fOut);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} finally {
			try {
				if(fOut != null) {
					fOut.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
					
		return file.getPath();
	}
	
	/**
	 * Chooses where to read EXIF data. Camera images use the stream on API 24+ and the URI path
	 * before that. Other images use the resolved real path, then the stream on API 24+, and
	 * otherwise no EXIF at all. The full bitmap is then decoded through MediaStore and rotated by
	 * the EXIF angle. isLibraryImage is not read.
	 */
	public static Bitmap getCorrectlyOrientedImage(Context context, Uri photoUri, boolean isCameraImage, boolean isLibraryImage, ContentResolver cr) throws IOException {
		int rotate = -1;
		Logger.LogInfo(TAG,"Uri: " + photoUri);
		InputStream input = context.getContentResolver().openInputStream(photoUri);
		ExifInterface ei;
		if(isCameraImage) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				ei = new ExifInterface(input);
			} else {
				ei = new ExifInterface(photoUri.getPath());
			}
		} else { 
			String realPath = getRealPathFromURI(photoUri, context);
			if (realPath != null) {
				ei = new ExifInterface(realPath);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				ei = new ExifInterface(input);
			} else {
				ei = null;
			}
		}
		Bitmap resultBitmap = MediaStore.Images.Media.getBitmap(cr, photoUri);
	    // A missing EXIF source or tag counts as ORIENTATION_NORMAL, which maps to 0 degrees and
	    // no rotation.
	    int orientation = ei != null ? ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL) : ExifInterface.ORIENTATION_NORMAL;
	    input.close();
	    switch (orientation) {
	      case ExifInterface.ORIENTATION_ROTATE_90:
	        rotate = 90;
	        break;
	      case ExifInterface.ORIENTATION_ROTATE_180:
	        rotate = 180;
	        break;
	      case ExifInterface.ORIENTATION_ROTATE_270:
	    	rotate = 270;
	        break;
	      case ExifInterface.ORIENTATION_NORMAL:
        default:
	        rotate = 0;
      }
	    
	    // Rotation makes a new bitmap. For example, ROTATE_90 on a 4000×3000 image gives a
	    // 3000×4000 result.
	    if(rotate > 0 && resultBitmap != null) {
	    	Matrix m = new Matrix();
	    	m.postRotate(rotate);
	    	resultBitmap = Bitmap.createBitmap(resultBitmap, 0, 0, resultBitmap.getWidth(), resultBitmap.getHeight(),m,true);
	    }
	    return resultBitmap;
	}
	
	/**
	 * Reads the MediaStore orientation column. Returns -1 when the query yields no cursor or any
	 * row count other than exactly one.
	 */
	public static int getOrientation(Context context, Uri photoUri) {
		Cursor cursor = context.getContentResolver().query(photoUri,
		        new String[] { MediaStore.Images.ImageColumns.ORIENTATION }, null, null, null);
		if (cursor == null || cursor.getCount() != 1) {
		    return -1;
		}
		cursor.moveToFirst();
		return cursor.getInt(0);
	}
	
	/**
	 * Rounds the ratio down to a power of two, which inSampleSize expects. For example, 3.7 floors
	 * to 3 and gives 2. 5.0 gives 4. Anything below 1 floors to 0 and becomes 1.
	 */
	private static int getPowerOfTwoForSampleRatio(double ratio){
	    int k = Integer.highestOneBit((int)Math.floor(ratio));                         
	    if(k==0) return 1;                                                             
	    else return k;                                                                 
	}
	
	/**
	 * Two passes: a bounds-only decode reads the size without allocating pixels, then a real
	 * decode applies inSampleSize. Returns null when the bounds could not be read.
	 */
	public Bitmap getThumbnail(Uri pictureUri, Context context) throws FileNotFoundException, IOException{
	
	    InputStream input = context.getContentResolver().openInputStream(pictureUri);                                            

	    BitmapFactory.Options onlyBoundsOptions = new BitmapFactory.Options();                                                   

	    onlyBoundsOptions.inJustDecodeBounds = true;                                                                 

	    onlyBoundsOptions.inDither=true;//optional                                                                   

	    onlyBoundsOptions.inPreferredConfig=Bitmap.Config.ARGB_8888;//optional                                       

	        BitmapFactory.decodeStream(input, null, onlyBoundsOptions);

	        input.close();

	    if ((onlyBoundsOptions.outWidth == -1) || (onlyBoundsOptions.outHeight == -1))                               

	            return null;                                                                                             

	    int originalSize = (onlyBoundsOptions.outHeight > onlyBoundsOptions.outWidth) ? onlyBoundsOptions.outHeight : onlyBoundsOptions.outWidth; 


	    // Both operands are ints, so the ratio is truncated. For example, 2000 px gives 2000/800 =
	    // 2, a sample size of 2 and a 1000 px result. 3300 px gives 4 and 825 px.
	    double ratio = (originalSize > MediaService.MAX_IMAGE_DIMENSION) ? (originalSize / MediaService.MAX_IMAGE_DIMENSION) : 1.0; 

	    BitmapFactory.Options bitmapOptions = new BitmapFactory.Options();                                           
	    bitmapOptions.inSampleSize = getPowerOfTwoForSampleRatio(ratio);

	    bitmapOptions.inDither = true; //optional                                                                    

	    bitmapOptions.inPreferredConfig=Bitmap.Config.ARGB_8888;
	    // The first stream was consumed and closed by the bounds pass, so the URI is opened again.
	    input = context.getContentResolver().openInputStream(pictureUri);

	    Bitmap bitmap = BitmapFactory.decodeStream(input, null, bitmapOptions);

	    input.close();

	    return bitmap;                                                                                               
	}
}
