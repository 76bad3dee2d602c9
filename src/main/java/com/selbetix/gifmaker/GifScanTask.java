package com.selbetix.gifmaker;

// Restricts the file browser to GIF files and reloads the current directory.
final class GifScanTask
implements Runnable
{
  final FJActivity activity;

  GifScanTask(FJActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void run()
  {
    // The filter is set before the reload so the new listing applies it.
    FileList.fileFilter = ".*.gif$";
    FileList.loadDirectory(FileList.currentPath);
  }
}
