/*
 * Receives the merge outcome on the handler's thread, closes the progress dialog and reports the
 * result with a dialog and a toast. The success dialog can also open the new GIF.
 */
package com.selbetix.gifmaker;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;

// what == 0: merge finished, what == 1: image too large to generate
final class MergeResultHandler
  extends Handler
{
  final HCActivity activity;

  MergeResultHandler(HCActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void handleMessage(Message message)
  {
    if (message.what == 0)
    {
      this.activity.progressDialog.dismiss();
      this.activity.dialogBuilder = new AlertDialog.Builder(this.activity);
      // The path shown is rebuilt from the output-path preference (with its default) and
      // outputName. ViewGifClickListener builds the same path, so both must change together.
      this.activity.dialogBuilder.setTitle("合成完成").setMessage("合成已完成\n保存路径：" + this.activity.preferences.getString("edit_output_path1", "/mnt/sdcard/GIFMaker/gif") + "/" + this.activity.outputName + ".gif").setNegativeButton("确定", null).setPositiveButton("查看图片", new ViewGifClickListener(this)).show();
      this.activity.showToast("合成完成");
    }
    if (message.what != 1) {
      return;
    }
    this.activity.progressDialog.dismiss();
    this.activity.dialogBuilder = new AlertDialog.Builder(this.activity);
    this.activity.dialogBuilder.setTitle("合成未完成").setMessage("要生成的图片太大，无法生成").setNegativeButton("确定", null).show();
    this.activity.showToast("图片生成失败");
  }
}
