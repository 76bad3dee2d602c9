/*
 * Decodes an image file at a reduced sample size for list thumbnails.
 */
package com.selbetix.gifmaker.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public final class ImageUtils
{
  // A thumbnail about 64 pixels across
  public static Bitmap decodeImage(String path)
  {
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = true;
    BitmapFactory.decodeFile(path, options);
    // Example: 640×480 gives 10, which the decoder rounds down to 8, giving 80×60; images whose
    // longer side is under 128 get 1, full size.
    options.inSampleSize = Math.max(1, Math.max(options.outWidth, options.outHeight) / 64);
    options.inJustDecodeBounds = false;
    return BitmapFactory.decodeFile(path, options);
  }
}
