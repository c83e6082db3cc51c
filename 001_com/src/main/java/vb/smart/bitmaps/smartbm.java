/*
 * Loads image files from a directory into Android Bitmaps, shrunk by a sample factor chosen from
 * the requested size and from FreeMem's estimate of free memory. loadbitmap first reads only the
 * image bounds, computes a factor from them, then decodes the image. loadbitmap2 takes the factor
 * from the caller instead. Both catch OutOfMemoryError, retry with coarser sampling, and return
 * null once every attempt has failed. The other methods report heap and native-heap figures and an
 * image's dimensions; the BA annotations publish the class to B4A as SmartBitmap.
 */
package vb.smart.bitmaps;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Debug;
import android.util.Log;

import anywheresoftware.b4a.BA;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

@BA.ShortName("SmartBitmap") 

@BA.Version(1.00f) 
public class smartbm {


	/**
	 * Opens the file twice, because the first stream is used up by the bounds pass. That pass
	 * fills outWidth and outHeight without allocating pixels, and the second stream is decoded
	 * with the chosen inSampleSize. Throws IOException if the file cannot be opened or closed.
	 */
	public Bitmap loadbitmap(String filedirectory, String filename, Integer targetwidth, Integer targetheight) throws IOException
	{

		System.gc();

		Double availheap;

		BitmapFactory.Options bitopt = new BitmapFactory.Options();
		File myFile = new File(filedirectory, filename);
		FileInputStream fis_basic = new FileInputStream(myFile);
		bitopt.inJustDecodeBounds = true;
		BitmapFactory.decodeStream(fis_basic, null, bitopt);
		fis_basic.close();

	    bitopt.inSampleSize = 1;

		// FreeMem returns kilobytes, so the tuner thresholds further down mean 200 KB and 120 KB.
		Double availableNativeMem = FreeMem();
		availheap = availableNativeMem;
		Log.i("B4A", "Buddy: " + availheap);

	    int width = bitopt.outHeight;
	    int height = bitopt.outWidth;
	    int sampleSize;
	    
	    // Example: a 4000 wide, 3000 tall image with a target of 800 by 600 gives width=3000 and
	    // height=4000. Since height > width, sampleSize = round(3000/600) = 5. Then 12,000,000/25
	    // = 480,000 is within 960,000, so the loop below leaves it at 5.
	    if (width > targetheight || height > targetwidth) {
	        if (height > width) {
	            sampleSize = Math.round((float)width / (float)targetheight);
	        } else {
	            sampleSize = Math.round((float)height / (float)targetwidth);
	        }
	        
	        // This bit ensures the image never decodes to more than double the needed pixel count.
	        float totalPixels = width * height;
	        float totalTargetPixels = targetwidth * targetheight * 2;  
	        
	         // Raises the factor one step at a time until the sampled pixel count is no more than
	         // twice the target area.
	         while (totalPixels / (sampleSize * sampleSize) > totalTargetPixels) {
	              sampleSize++;
	         } 
	        
	    } else {
	        sampleSize = 1;
	    }

		FileInputStream fis = new FileInputStream(myFile);
		Bitmap mybmap;
		try {
			bitopt.inJustDecodeBounds = false;
			bitopt.inSampleSize = sampleSize;

////////////// TUNERS //////////////////////
			if(availableNativeMem < 200.00)
			{ bitopt.inSampleSize = 512; }
			// This test comes after the 200 KB one, so below 120 KB the larger factor wins. Either
			// tuner replaces the computed sampleSize outright.
			if(availableNativeMem < 120.00)
			{ bitopt.inSampleSize = 2048; }
			
			/* Ex: A bitmap with a resolution of 1024 * 768 with an inSampleSize = 512
			(because your device has very low memory lets say) the bitmap will become 2 * 1.5 pixels in size
			*/
////////////////////////////////////////////

			Log.i("B4A", "############# START ####################");
			Log.i("B4A", "inSampleSize=" + bitopt.inSampleSize);
			Log.i("B4A", "options.outHeight=" + bitopt.outHeight);
			Log.i("B4A", "options.outWidth=" + bitopt.outWidth);

			mybmap = BitmapFactory.decodeStream(fis, null, bitopt);
			
		    } catch(OutOfMemoryError e)
	    {
			Log.i("B4A", "####### ERROR OutOfMemoryError ##########");
			Log.i("B4A", "############# END ####################");

			Log.i("B4A", "Could not decodeStream correctly, trying at a really safe low res ");
			// The first fallback drops the computed factor and uses a fixed 128, read from a
			// freshly opened stream.
			bitopt.inSampleSize = 128;
			System.gc();
	    	File myFile2 = new File(filedirectory, filename);
	    	FileInputStream fis_2 = new FileInputStream(myFile2);
	    	
			try {
				Log.i("B4A", "Trying again with inSampleSize=" + bitopt.inSampleSize);

				mybmap = BitmapFactory.decodeStream(fis_2, null, bitopt);
				
		    	Log.i("B4A", "Worked! Loaded.");
		    	
			} catch (OutOfMemoryError e2) {
		    	Log.i("B4A", "you are out of memory");

			    	try {
			    		// The second fallback reuses fis_2 with factor 512.
			    		bitopt.inSampleSize = 512;

				    	Log.i("B4A", "Trying again with inSampleSize=" + bitopt.inSampleSize);
				    	
				    	Rect romel = new Rect();
				    	
				    	romel.set(1, 1, 2, 2);
				    	
				    	mybmap = BitmapFactory.decodeStream(fis_2, romel, bitopt);
				    	
				    	Log.i("B4A", "Worked! Loaded.");
					} catch (OutOfMemoryError e4) {
					    	// null tells the caller that every decode attempt failed.
					    	mybmap = null;
					    }
		        } finally {
		        	fis_2.close();
		        }
	    } finally {
	    	fis.close();
	    }

		    return mybmap ;

	}

	/**
	 * Requests a collection, runs pending finalizers, then requests another collection so that
	 * objects released by the finalizers can be reclaimed on the second pass.
	 */
	public void Garbage() throws FileNotFoundException
	{
    		System.gc();
    		Runtime.getRuntime().runFinalization();  // maybe lag when bitmapobject is really large
    		System.gc();
	}
	
    /**
     * Returns the Debug global allocation counters, in bytes.
     */
    public long getGlobalAllocSize() {
    	return Debug.getGlobalAllocSize();
    }

    public long getGlobalFreedSize() {
        return Debug.getGlobalFreedSize();
    }

	  /**
	   * Unlike loadbitmap, the caller supplies the factor here. RGB565 selects the 16-bit RGB_565
	   * config in place of the decoder's default.
	   */
	  public Bitmap loadbitmap2(String filedirectory, String filename, Integer sampleSize, Boolean RGB565) throws FileNotFoundException {
		  
		System.gc();
			  
		Bitmap mybmap;
		
		Double AvailNativeMemFull;
		AvailNativeMemFull = FreeMem();
		// Below 500 KB of estimated free memory, the caller's factor is replaced with 128.
		if (AvailNativeMemFull < 500.00) { sampleSize = 128;}

		Boolean Bitmap565;
		Bitmap565 = RGB565;

		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		
	    if (Bitmap565) {
	        options.inPreferredConfig = Bitmap.Config.RGB_565;
	    } 
	  		  
	    File myFile = new File(filedirectory, filename);
	    
		FileInputStream fis = new FileInputStream(myFile);

			/* Ex: A bitmap with a resolution of 1024 * 768 with an inSampleSize = 8
             the bitmap will become 128 * 96 pixels in size
			*/

		try {
		  	Log.i("B4A", "inSampleSize=" + options.inSampleSize);
		   	mybmap = BitmapFactory.decodeStream(fis, null, options);
		   	} catch(OutOfMemoryError e)
		    {

		    	Log.i("B4A", "Could not decodeStream correctly, trying again");
			    File myFile2 = new File(filedirectory, filename);
		    	FileInputStream fis_2 = new FileInputStream(myFile2);
		    	// The retry adds 6 to the factor in use, so 4 becomes 10, or 128 becomes 134 when
		    	// the low-memory override applied.
		    	options.inSampleSize = 6 + sampleSize;
		    		System.gc();
			    	try {
				    	Log.i("B4A", "inSampleSize=" + options.inSampleSize);
				    	mybmap = BitmapFactory.decodeStream(fis_2, null, options);
			     	} catch (OutOfMemoryError e2) {
			     		Log.i("B4A", "you are out of memory");
			     		mybmap = null ;
			     	} finally {
			     		closeQuietly(fis_2);
			     	}
		    } finally {
		    	closeQuietly(fis);
		    }
	    return mybmap ;
		 
	}

	/**
	 * Returns height, then width, so a 1024 wide, 768 tall image gives "768/1024". Both values are
	 * -1 if the decoder cannot read the header.
	 */
	public String HowBig(String filedirectory, String filename) throws FileNotFoundException
	{ 
		String bitmapdimensions;
		
		System.gc();
		BitmapFactory.Options bitopt = new BitmapFactory.Options();
		bitopt.inJustDecodeBounds = true; // the decoder will return null (no bitmap) but set what the dimensions are
		
		File myFile = new File(filedirectory, filename);
		
		FileInputStream fis = new FileInputStream(myFile);
		
		BitmapFactory.decodeStream(fis, null, bitopt);
		closeQuietly(fis);
		
		bitmapdimensions = bitopt.outHeight + "/" + bitopt.outWidth;
		
		return bitmapdimensions;
	}

	/**
	 * Example: with a 64 MB maximum, 20 MB of Java heap in use and 10 MB of native allocations,
	 * the result is (64 - 20 - 10) MB = 34,816 KB.
	 */
	public double FreeMem()
	{
        // Estimated free memory in KB: max heap minus used Java heap minus native heap allocations
        double allocated = Runtime.getRuntime().totalMemory();
        double available = Runtime.getRuntime().freeMemory();
        double nativehs = Debug.getNativeHeapAllocatedSize();
        double maximum = Runtime.getRuntime().maxMemory();
        return ((maximum - (allocated - available) - nativehs)/1024);

	}
	
    /**
     * Returns bytes, not KB, and unlike FreeMem it does not subtract the Java heap in use.
     */
    public long FreeMem2() {
    	return Runtime.getRuntime().maxMemory() - Debug.getNativeHeapAllocatedSize();
    }
	
	public double MaxMem()
	{
		return Runtime.getRuntime().maxMemory();
	}

    public double nativeUsage() {
    	return Debug.getNativeHeapAllocatedSize();
    }

    public double heapRemaining() {
    	return Runtime.getRuntime().freeMemory();
    }

    public static double heapSize() {
        return Runtime.getRuntime().totalMemory();
    }

	/**
	 * Logs a failed close instead of throwing it, so the cleanup in the finally blocks cannot
	 * replace the decode result with an exception.
	 */
	private void closeQuietly(FileInputStream stream) {
		try {
			stream.close();
		} catch (IOException e) {
			Log.i("B4A", "close failed: " + e);
		}
	}

	private Resources getResources() {
		return null;
	}
}
