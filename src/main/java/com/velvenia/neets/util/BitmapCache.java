/*
 * Decodes image files at half resolution, scales them to the screen width keeping the aspect
 * ratio, and writes the scaled copy to an output path. getBitmap also keeps the result in a map
 * keyed by the input path. Map values are soft references registered with a reference queue, so
 * the collector may clear them under memory pressure; removeCollectedEntries then drops the keys
 * whose references were queued, and it runs before each insert. ZoomBitmap does the same decode,
 * scale and save without caching. Access goes through a lazily created singleton.
 */
package com.velvenia.neets.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.velvenia.neets.widget.CopyText.TextLayoutUtil;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.math.BigDecimal;
import java.util.Hashtable;

public class BitmapCache {

	Hashtable cache = new Hashtable();
	ReferenceQueue referenceQueue = new ReferenceQueue();

	static BitmapCache instance;

	BitmapCache() {}

	public static BitmapCache getInstance() {
		if(instance == null)
			instance = new BitmapCache();
		return instance;
	}
	
	/**
	 * Purges cleared entries first, then stores the bitmap under path, replacing any earlier entry
	 * for that path.
	 */
	void cacheBitmap(Bitmap bitmap,String path) {
		removeCollectedEntries();
		BitmapRef bmpRef = new BitmapRef(bitmap, referenceQueue, path);
		cache.put(path, bmpRef);
	}

	public void ZoomBitmap(String inPath,String outPath, Activity activity) {
		Bitmap tempBitmap = null;

		// create options bitmap
		BitmapFactory.Options options = new BitmapFactory.Options();
		// Sample size 2 keeps every second pixel per axis, so a 2000x1000 file decodes to
		// 1000x500; RGB_565 uses 2 bytes per pixel.
		options.inSampleSize = 2;
		options.inPreferredConfig = Bitmap.Config.RGB_565;
		options.inPurgeable = true;
		options.inInputShareable = true;
		options.inJustDecodeBounds = false; //request for image bitmap
		options.inDither = true;

		tempBitmap = BitmapFactory.decodeFile(inPath, options);
		if (tempBitmap == null)
			return;

		// scale to screen width, keeping aspect ratio
		int width = TextLayoutUtil.getScreenWidth(activity);

		BigDecimal bgWidth = new BigDecimal(tempBitmap.getWidth());  
		BigDecimal bgHeight = new BigDecimal(tempBitmap.getHeight());  
		// Height over width to 5 decimals, times the screen width, truncated: 1000x500 on a 1080
		// px screen gives 0.50000 * 1080 = 540.
		BigDecimal X = bgHeight.divide(bgWidth,5,BigDecimal.ROUND_HALF_UP);
		BigDecimal BgX = new BigDecimal(width);
		int height = X.multiply(BgX).intValue();

		Bitmap bitMap = ImageUtils.zoomImg(tempBitmap, width, height);
		ImageUtils.saveBitmap(outPath,bitMap);
		// Neither bitmap is returned or cached, so both are recycled here once saved.
		if(tempBitmap != null && !tempBitmap.isRecycled()){   
			tempBitmap.recycle();  
		} 
		if(bitMap != null && !bitMap.isRecycled()){   
			bitMap.recycle();  
		} 
		System.gc();  
	}
	
	public Bitmap getBitmap(String filePath,String outPath, Activity activity) {
		Bitmap tempBitmap = null;
		Bitmap result = null;
		// A cached entry whose soft reference was cleared gives null here, so the file is decoded
		// again and outPath rewritten.
		if (cache.containsKey(filePath))
			tempBitmap = (Bitmap) ((BitmapRef) cache.get(filePath)).get();

		if (tempBitmap == null) {

			// create options bitmap
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inSampleSize = 2;
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			options.inPurgeable = true;
			options.inInputShareable = true;
			options.inJustDecodeBounds = false; //request for image bitmap
			options.inDither = true;

			tempBitmap = BitmapFactory.decodeFile(filePath, options);
			if (tempBitmap == null)
				return null;
			
			// scale to screen width, keeping aspect ratio
			int w = TextLayoutUtil.getScreenWidth(activity);
			
			BigDecimal bgWidth = new BigDecimal(tempBitmap.getWidth());  
			BigDecimal bgHeight = new BigDecimal(tempBitmap.getHeight());  
			BigDecimal X = bgHeight.divide(bgWidth,5,BigDecimal.ROUND_HALF_UP);
			BigDecimal BgX = new BigDecimal(w);
			int h = X.multiply(BgX).intValue();
			
			result = ImageUtils.zoomImg(tempBitmap, w, h);
			ImageUtils.saveBitmap(outPath,result);
			// Cached under the input path, not outPath, so a later call with the same filePath
			// returns the cached bitmap and writes nothing to a new outPath.
			cacheBitmap(result,filePath);
		}else{
			result = tempBitmap;
		}
		return result;
	}
	
	void removeCollectedEntries() {
		BitmapRef ref;
		// poll never blocks; each queued reference carries its key so the matching map entry can
		// be removed.
		while ((ref = (BitmapRef) referenceQueue.poll()) != null) {
			cache.remove(ref.key);
		}
	}
	
	class BitmapRef extends SoftReference {
		String key = null;

		public BitmapRef(Bitmap bitmap, ReferenceQueue queue, String key) {
			super(bitmap, queue);
			this.key = key;
		}
	}

	/**
	 * Drops every entry, live ones included, then asks the VM to collect and finalize; the bitmaps
	 * are not recycled.
	 */
	public void clearCache() {
		removeCollectedEntries();
		cache.clear();
		System.gc();
		System.runFinalization();
	}
}
