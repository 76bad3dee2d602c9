package com.selbetix.gifmaker;

// Lets the file browser show all supported image types and reloads the current directory.
final class ImageScanTask
implements Runnable
{
  final HCActivity activity;

  ImageScanTask(HCActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    // The filter is set before the reload so the new listing uses this pattern.
    FileList.fileFilter = ".*.jpg|.*.png|.*.bmp|.*.gif$";
    FileList.loadDirectory(FileList.currentPath);
  }
}
