/*
 * Loads images from files on external storage, turns them upright using their EXIF orientation,
 * can shrink them toward a target box, and then applies correctImg, which centre-crops very
 * elongated images and enlarges ones whose shorter side is under 70 pixels. getBitmapFromSD is the
 * entry point: it checks storage and the file, then goes through originalImg or scaleImg, and each
 * of these calls readPictureDegree, rotate and correctImg in that order. Helpers convert bitmaps
 * to JPEG bytes or drawables and read bitmaps from class-path resources.
 */
package util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * 图片处理类,包括SDcard中读取图片，图片的旋转，切割，bitmap，drawable，字节数组的转换
 * 
 */
public class PhotoDealUtil {
	
	/**
	 * Only ORIGINALIMG and SCALEIMG are dispatched by getBitmapFromSD; passing CUTIMG there yields
	 * null.
	 */
	public static final int CUTIMG = 0;
	public static final int SCALEIMG = 1;
	public static final int ORIGINALIMG = 2;

	/**
	 * 从SD卡中获取图片,期间会将图片旋转到正确的位置
	 * 
	 * @param file
	 *            文件对象
	 * @param type
	 *            处理方式，ORIGINALIMG 为原图，SCALEIMG 为缩放
	 * @param outWidth
	 *            返回的图片宽度
	 * @param outHeight
	 *            返回的图片高度
	 * @param exactness
	 *            是否精确缩放到指定的宽高
	 * @return Bitmap 生成的位图
	 */
	public static Bitmap getBitmapFromSD(File file, int type, int outWidth,
			int outHeight, boolean exactness) {
		
		try {
			if (!isCanUseSD()) {
				return null;
			}

			// 如果图片类型不是原始图片，则至少要传入宽高才行
			if (ORIGINALIMG != type) {
				// This exception is caught by the catch below, so invalid sizes end as a printed
				// trace and a null return rather than reaching the caller.
				if (outWidth <= 0 || outHeight <= 0)
					throw new IllegalArgumentException("缩放和裁剪图片的宽高设置不能小于0");
			}

			if (!file.exists()) {
				return null;
			}

			Bitmap bit = null;

			// 变形后的目标图片
			if (ORIGINALIMG == type) {
				bit = originalImg(file);
			} else if (SCALEIMG == type) {
				bit = scaleImg(file, outWidth, outHeight, exactness);
			}
			return bit;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 从SD卡中获取图片并转为byte[]
	 * 
	 * @param file
	 *            文件对象
	 * @param type
	 *            处理方式，ORIGINALIMG 为原图，SCALEIMG 为缩放
	 * @param outWidth
	 *            图片的宽度
	 * @param outHeight
	 *            图片的高度
	 * @param exactness
	 *            是否精确缩放到指定的宽高
	 * @return byte[] 返回字节数组
	 */
	public static byte[] getBitmapByteArrayFromSD(File file, int type,
			int outWidth, int outHeight, boolean exactness) {
		
		// A null from the loader, whether from absent storage, a missing file, invalid sizes or a
		// failed decode, is passed on as null instead of being compressed.
		Bitmap bit = getBitmapFromSD(file, type, outWidth, outHeight, exactness);
		if (bit != null)
			return bitmap2Bytes(bit);
		else
			return null;
	}

	// 获取原图
	public static Bitmap originalImg(File file) {
		Bitmap resizeBmp = null;
		try {
			// 获得旋转角度
			int degree = readPictureDegree(file.getAbsolutePath());
			// 先进行最原始的图片读取
			resizeBmp = BitmapFactory.decodeFile(file.getPath());
			// 旋转为正确的角度
			resizeBmp = rotate(resizeBmp, degree);
			// 纠正图片
			resizeBmp = correctImg(resizeBmp);

		} catch (Exception e) {
			// Any failure, including a null decode reaching correctImg, is printed, and whichever
			// bitmap was assigned last, possibly null, is returned.
			e.printStackTrace();
		}
		return resizeBmp;
	}
	
	/**
	 * 如果图片过长或过宽，自动切掉两边
	 * 如果图片高宽比大于2，切掉上下两端
	 * 如果图片宽高比大于2，切掉左右两端
	 * 如果图片宽度大于高度且高度不足70px，放大到高度为70px。
	 * 如果图片高度大于宽度且宽度不足70px，放大到宽度为70px
	 * @param bitmap
	 * @return
	 */
	public static Bitmap correctImg(Bitmap bitmap){
		int imgMinSide = 70;
		int imgMaxRatio = 2;
		Bitmap result = bitmap;
		
		// Integer division means only a ratio of a full 2 or more triggers a crop: 1000x3000 gives
		// 3 and is cut to 1000x1800 around its centre, while 1000x1999 gives 1 and is kept as is.
		if (bitmap.getHeight() / bitmap.getWidth() >= imgMaxRatio) {
			result = cutImg(result, result.getWidth(),
					(int) (result.getWidth() * 1.8));
		} else if (bitmap.getWidth() / bitmap.getHeight() >= imgMaxRatio) {
			result = cutImg(result, (int) (result.getHeight() * 1.8),
					result.getHeight());
			
		}
		// 保持高度为70px
		if (result.getWidth() > result.getHeight() && result.getHeight() < imgMinSide) {
			int targetHeight, targetWidth, ratioHeight, ratioWidth;
			
			ratioHeight = result.getHeight();
			ratioWidth = result.getWidth();
			targetHeight = imgMinSide;
			// Width scales in proportion and is rounded down: a 200x50 image becomes 280x70.
			targetWidth = ratioWidth * targetHeight/ ratioHeight;
			
			result = Bitmap.createScaledBitmap(result, targetWidth, targetHeight, true);
		}
		
		//保持宽度为70px
		if (result.getHeight() > result.getWidth() && result.getWidth() < imgMinSide) {
			int targetHeight, targetWidth, ratioHeight, ratioWidth;
			
			ratioHeight = result.getHeight();
			ratioWidth = result.getWidth();
			targetWidth = imgMinSide;
			// Height scales in proportion, so 50x200 becomes 70x280. One branch needs width above
			// height and the other height above width, so at most one enlargement runs and a
			// square image is never enlarged.
			targetHeight = ratioHeight * targetWidth / ratioWidth;
			
			result = Bitmap.createScaledBitmap(result, targetWidth, targetHeight, true);
		}
		
		return result;
		
	}
	
	/**
	 * 缩放图片
	 * 先缩放，如果要求精准则缩放到精确范围，然后将图片转正。最后进行校正
	 * @param file
	 * @param bandWith
	 * @param bandHeight
	 * @param exactness
	 * @return
	 */
	public static Bitmap scaleImg(File file,int bandWith,int bandHeight,boolean exactness){
		int degree = readPictureDegree(file.getAbsolutePath());
		BitmapFactory.Options opts = new BitmapFactory.Options();

		// 只进行图片的大小的读取而已
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), opts);
		int fixBandWidth;	
		int fixBandHeight;
		// 获取图片的原始宽和高
		int realWidth = opts.outWidth;
		int realHeight = opts.outHeight;

		// 得到要进行缩放的比例
		double scale = 0;
		// Shrinking is planned only when both sides reach the band; if either side is smaller, the
		// target is the image's own size and no sampling is applied.
		if (realWidth >= bandWith && realHeight >= bandHeight) {
			// 按较长的边计算缩放比
			if (realWidth > realHeight) {
				// 宽度大于高度，按宽度缩
				scale = realWidth / (double) bandWith;
				// The longer side sets the ratio: 4000x3000 into 800x600 gives scale 5.0 and a
				// target of 800x600.
				fixBandWidth = bandWith;
				fixBandHeight = (int) (realHeight / scale);
			} else {
				scale = realHeight / (double) bandHeight;
				fixBandHeight = bandHeight;
				fixBandWidth = (int) (realWidth / scale);
			}
		} else {
			fixBandWidth = realWidth;
			fixBandHeight = realHeight;
		}
		// Truncating scale means the decoder samples no more coarsely than the band allows, so the
		// image stays at least as large as the band; e.g. 4000x3000 into 800 gives scale 5.0 and
		// sample size 5. When the image is smaller than the band, scale stays 0, read as 1.
		opts.inSampleSize = (int) scale;
		opts.outHeight = fixBandHeight;
		opts.outWidth = fixBandWidth;
		opts.inJustDecodeBounds = false;
		opts.inDither = true;

		// 压缩为正确的图片
		Bitmap resizeBmp = BitmapFactory.decodeFile(file.getPath(), opts);
		
		// 如果加入精准的考虑，则生成的bitmap宽高一定精准
		if (exactness) {
			// Sampling only reduces by whole steps, so this pass stretches the decoded bitmap to
			// the exact target. The target is measured before rotation, so a 90 or 270 degree
			// photo ends with width and height swapped, and correctImg may still crop or enlarge
			// it.
			Matrix matrix = new Matrix();
			float width = resizeBmp.getWidth();
			float height = resizeBmp.getHeight();
			float scaleWidth = ((float) fixBandWidth / width);
			float scaleHeight = ((float) fixBandHeight / height);
			matrix.postScale(scaleWidth, scaleHeight);
			resizeBmp = Bitmap.createBitmap(resizeBmp, 0, 0, (int) width,
					(int) height, matrix, true);
		}
		// Rotation comes after scaling, so the sample-size arithmetic works on the unrotated
		// dimensions read from the file.
		resizeBmp = rotate(resizeBmp,degree);
		resizeBmp = correctImg(resizeBmp);
		return resizeBmp;
		
	}

	/**
	 * 裁剪图片
	 * 
	 * @param bitmap
	 * @param bandWidth
	 *            切割的图片宽度
	 * @param bandHeight
	 *            切割的图片高度
	 * @return
	 */
	public static Bitmap cutImg(Bitmap bitmap, int bandWidth,
			int bandHeight) {
		if (bitmap == null) {
			return null;
		}
		if (bandWidth <= 0 || bandHeight <= 0) {
			throw new IllegalArgumentException("裁剪图片的宽高设置不能小于0");
		}
		// 获取图片的原始宽和高
		int realWidth = bitmap.getWidth();
		int realHeight = bitmap.getHeight();
		if (realWidth <= 0 || realHeight <= 0)
			return null;

		int startX = 0;
		int startY = 0;
		// The crop is centred, and a band larger than the image is clamped to the image's side:
		// for 1000x3000 with band 1000x1800, the window starts at y 600 and spans the full width.
		if (realWidth > bandWidth) {
			startX = (realWidth - bandWidth) / 2;
		} else {
			bandWidth = realWidth;
		}
		if (realHeight > bandHeight) {
			startY = (realHeight - bandHeight) / 2;
		} else {
			bandHeight = realHeight;
		}

		return Bitmap.createBitmap(bitmap, startX, startY, bandWidth,
				bandHeight);
	}

	/**
	 * 
	 * @param b
	 *            需要旋转的位图
	 * @param degrees
	 *            旋转的角度
	 * @return Bitmap 返回旋转过的位图
	 */
	public static Bitmap rotate(Bitmap b, int degrees) {
		if (degrees != 0 && b != null) {
			Matrix m = new Matrix();
			m.setRotate(degrees, (float) b.getWidth() / 2,
					(float) b.getHeight() / 2);
			try {
				Bitmap b2 = Bitmap.createBitmap(b, 0, 0, b.getWidth(),
						b.getHeight(), m, true);
				// createBitmap may return the same instance, so the input is recycled only when a
				// new bitmap was made; callers must use the returned bitmap and not the one they
				// passed in.
				if (b != b2) {
					b.recycle();
					b = b2;
				}
			} catch (OutOfMemoryError ex) {
				// 内存不足时返回未旋转的原图
			}
		}
		return b;
	}

	/**
	 * 获取照片的角度
	 * 
	 * @param path
	 *            图片文件的绝对路径
	 * @return int 返回旋转的角度
	 */
	public static int readPictureDegree(String path) {
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(path);
			int orientation = exifInterface.getAttributeInt(
					ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_NORMAL);
			// Only the three plain rotations map to an angle; flipped or transposed orientations,
			// a missing tag, or an unreadable file all give 0.
			switch (orientation) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				degree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				degree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				degree = 270;
				break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return degree;
	}

	/**
	 * 将Bitmap转化成Drawable
	 * 
	 * @param bitmap
	 * @return
	 */
	public static Drawable bitmapToDrawable(Bitmap bitmap) {
		if (bitmap == null) {
			return null;
		} else {
			BitmapDrawable mBitmapDrawable = null;
			try {
				mBitmapDrawable = new BitmapDrawable(bitmap);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return mBitmapDrawable;
		}
	}

	/**
	 * 获取应用src下的图片Bitmap
	 * 
	 * @param src
	 * @return
	 */
	public static Bitmap getBitmapFormSrc(String src) {
		Bitmap bit = null;
		// A path without a leading slash is resolved relative to this class's package, and
		// try-with-resources closes the stream after decoding.
		try (InputStream in = PhotoDealUtil.class.getResourceAsStream(src)) {
			bit = BitmapFactory.decodeStream(in);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bit;
	}

	/**
	 * 判断是否可以使用SD卡
	 */
	public static boolean isCanUseSD() {
		boolean result;
		try {
			// Only the fully mounted state counts, so read-only or absent storage gives false, and
			// so does any exception while querying.
			result = Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED);
		} catch (Exception e) {
			e.printStackTrace();
			result = false;
		}
		return result;
	}

	/**
	 * 位图转换为字节数组
	 * @param bm 位图对象
	 * @return 字节数组
	 */
	public static byte[] bitmap2Bytes(Bitmap bm) {  
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();  
	    // JPEG at quality 100 keeps the most detail the format allows but drops any transparency.
	    bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);  
	    return baos.toByteArray();  
	}
}
