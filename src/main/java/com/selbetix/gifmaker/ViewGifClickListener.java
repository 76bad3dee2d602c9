/*
 * Opens the just-merged GIF in GifViewActivity, passing its full path as the imagePath extra.
 */
package com.selbetix.gifmaker;

import android.content.DialogInterface;
import android.content.Intent;

final class ViewGifClickListener
implements DialogInterface.OnClickListener
{
  final MergeResultHandler handler;

  ViewGifClickListener(MergeResultHandler handler) {
    this.handler = handler;
  }
  
  @Override
  public final void onClick(DialogInterface dialog, int which)
  {
    Intent intent = new Intent(this.handler.activity, GifViewActivity.class);
    // The path is read from the output-path preference and outputName at click time, so a later
    // merge changes what opens.
    intent.putExtra("imagePath", this.handler.activity.preferences.getString("edit_output_path1", "/mnt/sdcard/GIFMaker/gif") + "/" + this.handler.activity.outputName + ".gif");
    this.handler.activity.startActivity(intent);
  }
}
