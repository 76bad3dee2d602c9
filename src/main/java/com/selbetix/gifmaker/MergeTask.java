/*
 * Encodes HCActivity's frames into a GIF file on a worker thread. The size comes from the first
 * frame's bounds unless the cb_use_first_size setting is off. Each frame is then decoded, scaled
 * to that size and added with its own delay. The handler gets message 0 on success and 1 for any
 * Throwable, such as a non-numeric size setting, a missing file or a failed allocation.
 */
package com.selbetix.gifmaker;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.squareup.gifencoder.GifEncoder;
import com.squareup.gifencoder.ImageOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.concurrent.TimeUnit;

final class MergeTask
implements Runnable
{
  final HCActivity activity;
  private final MergeResultHandler handler;

  MergeTask(HCActivity activity, MergeResultHandler handler) {
    this.activity = activity;
    this.handler = handler;
  }

  @Override
  public final void run()
  {
    try
    {
      SharedPreferences preferences = this.activity.preferences;
      BitmapFactory.Options first = new BitmapFactory.Options();
      first.inJustDecodeBounds = true;
      // Only the bounds are read, so no pixels are loaded just to learn the size.
      BitmapFactory.decodeFile((String)this.activity.imageItems.get(0).get("filePath"), first);
      int width = first.outWidth;
      int height = first.outHeight;
      if (!preferences.getBoolean("cb_use_first_size", true))
      {
        width = Integer.parseInt(preferences.getString("edit_width", "320"));
        height = Integer.parseInt(preferences.getString("edit_height", "240"));
      }
      File file = new File(preferences.getString("edit_output_path1", "/mnt/sdcard/GIFMaker/gif") + "/" + this.activity.outputName + ".gif");
      file.getParentFile().mkdirs();
      FileOutputStream out = new FileOutputStream(file);
      // The last argument is the loop count, and 0 repeats forever.
      GifEncoder encoder = new GifEncoder(out, width, height, 0);
      for (Map item : this.activity.imageItems)
      {
        // Frames are stretched, not cropped: a 10×40 frame after a 30×20 first frame becomes
        // 30×20.
        Bitmap frame = Bitmap.createScaledBitmap(BitmapFactory.decodeFile((String)item.get("filePath")), width, height, true);
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        // An empty or unparsable delay counts as 100 ms.
        int delay = 100;
        try {
          delay = Integer.parseInt((String)item.get("delay"));
        } catch (NumberFormatException e) {}
        // GIF stores delays in hundredths of a second, so 250 ms is written as 25.
        encoder.addImage(pixels, width, new ImageOptions().setDelay(delay, TimeUnit.MILLISECONDS));
      }
      encoder.finishEncoding();
      out.close();
      this.handler.sendEmptyMessage(0);
    }
    catch (Throwable e)
    {
      this.handler.sendEmptyMessage(1);
    }
  }
}
