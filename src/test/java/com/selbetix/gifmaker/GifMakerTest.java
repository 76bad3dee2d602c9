/*
 * Robolectric tests that run both lists against files in a temporary folder. Helpers write small
 * images and start activities. They open FileList through an options item, click rows, pick a
 * row's first context item, or press a dialog's positive button. merge polls until the progress
 * dialog closes. FileList keeps its state in static fields, so every test first points currentPath
 * at the folder.
 */
package com.selbetix.gifmaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.EditText;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.metadata.IIOMetadataNode;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GifMakerTest
{
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();
  private File root;

  @Before
  public void browseTheTemporaryFolder()
  {
    root = folder.getRoot();
    FileList.currentPath = root.getPath();
  }

  private File image(String name, int width, int height) throws Exception
  {
    File file = new File(root, name);
    // The format is the name's last three letters, png or gif, and the image is all black.
    ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), name.substring(name.length() - 3), file);
    return file;
  }

  private static <T extends Activity> T start(Class<T> type, Intent intent)
  {
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  private static FileList browse(Activity activity, int menuId)
  {
    shadowOf(activity).clickMenuItem(menuId);
    // The options item runs the scan task and records FileList's intent, which then builds the
    // real activity.
    return start(FileList.class, shadowOf(activity).getNextStartedActivity());
  }

  private static void click(ListActivity activity, int position)
  {
    // Idling runs work posted to the main looper, such as broadcast delivery.
    activity.getListView().performItemClick(null, position, 0);
    ShadowLooper.idleMainLooper();
  }

  private static void chooseContextItem(ListActivity activity, int position)
  {
    activity.getListView().getChildAt(position).performLongClick();
    shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
  }

  private static void confirm()
  {
    // -1 is DialogInterface.BUTTON_POSITIVE.
    ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
    ShadowLooper.idleMainLooper();
  }

  private static <T extends Activity> T addTwo(Class<T> type)
  {
    T activity = start(type, null);
    FileList list = browse(activity, 1);
    // The temporary folder isn't "/", so row 0 is ".." and rows 1 and 2 are the first two files.
    click(list, 1);
    click(list, 2);
    return activity;
  }

  private HCActivity twoFrames() throws Exception
  {
    image("a.png", 30, 20);
    image("b.png", 10, 40);
    return addTwo(HCActivity.class);
  }

  private static void merge(HCActivity hc) throws Exception
  {
    shadowOf(hc).clickMenuItem(3);
    // Waits at most 400 × 50 ms, about 20 s; idling lets the handler's message run on the main
    // looper.
    for (int i = 0; i < 400 && hc.progressDialog.isShowing(); i++) {
      Thread.sleep(50);
      ShadowLooper.idleMainLooper();
    }
  }

  @Test
  public void launcherOpensBothLists() throws Exception
  {
    Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
    String titles = "";
    for (var info : RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0)) {
      titles += start(Class.forName(info.activityInfo.name).asSubclass(Activity.class), launcher).getTitle();
    }
    // "GIF合成" and "GIF列表" have 5 characters each, so a total of 10 leaves no room for other
    // launcher titles.
    assertTrue(titles, titles.length() == 10 && titles.contains("GIF合成") && titles.contains("GIF列表"));
  }

  @Test
  public void addsFramesSetsTheirDelaysAndClearsThem() throws Exception
  {
    HCActivity hc = twoFrames();
    assertEquals("100", hc.imageItems.get(1).get("delay"));
    for (String delay : new String[] { "250", "" }) {
      click(hc, 1);
      ((EditText)shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).setText(delay);
      confirm();
      // An empty delay is stored as given; MergeTask maps it to 100 ms.
      assertEquals(delay, hc.imageItems.get(1).get("delay"));
    }
    shadowOf(hc).clickMenuItem(2);
    confirm();
    assertEquals(0, hc.adapter.getCount());
  }

  @Test
  public void mergesTheFramesAndViewsTheGif() throws Exception
  {
    HCActivity hc = twoFrames();
    hc.preferences.edit().putString("edit_output_path1", root + "/out").commit();
    hc.imageItems.get(0).put("delay", "250");
    hc.imageItems.get(1).put("delay", "");
    merge(hc);
    File gif = new File(root, "out/" + hc.outputName + ".gif");
    ImageReader reader = ImageIO.getImageReadersByFormatName("gif").next();
    reader.setInput(ImageIO.createImageInputStream(gif));
    assertEquals(2, reader.getNumImages(true));
    for (int i = 0; i < 2; i++) {
      assertEquals(30, reader.getWidth(i));
      assertEquals(20, reader.getHeight(i));
      IIOMetadataNode tree = (IIOMetadataNode)reader.getImageMetadata(i).getAsTree("javax_imageio_gif_image_1.0");
      // b.png was 10×40 but is scaled to 30×20; 250 ms becomes 25 hundredths, and the empty delay
      // falls back to 100 ms, written as 10.
      assertEquals(i == 0 ? "25" : "10", ((IIOMetadataNode)tree.getElementsByTagName("GraphicControlExtension").item(0)).getAttribute("delayTime"));
    }
    // Pressing the result dialog's positive button opens GifViewActivity on the new file.
    confirm();
    WebView web = (WebView)shadowOf(start(GifViewActivity.class, shadowOf(hc).getNextStartedActivity())).getContentView();
    assertEquals("file://" + gif, shadowOf(web).getLastLoadedUrl());
  }

  @Test
  public void aTooLargeGifEndsInTheFailureDialog() throws Exception
  {
    HCActivity hc = twoFrames();
    // 46000 × 46000 = 2,116,000,000 pixels, just under Integer.MAX_VALUE. The merge is expected to
    // throw, so the catch of Throwable sends message 1 and the failure dialog appears.
    hc.preferences.edit().putBoolean("cb_use_first_size", false).putString("edit_width", "46000").putString("edit_height", "46000").commit();
    merge(hc);
    assertEquals("合成未完成", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
  }

  @Test
  public void settingsEnableTheCustomSizeWhileFirstSizeIsOff()
  {
    HCActivity hc = start(HCActivity.class, null);
    shadowOf(hc).clickMenuItem(4);
    SettingActivity settings = start(SettingActivity.class, shadowOf(hc).getNextStartedActivity());
    // Row 0 toggles cb_use_first_size: the first click turns it off and enables the size fields,
    // and the second turns it back on.
    click(settings, 0);
    assertTrue(settings.findPreference("edit_width").isEnabled());
    click(settings, 0);
    assertFalse(settings.findPreference("edit_width").isEnabled());
  }

  @Test
  public void listsGifsAndRemovesAndClearsThem() throws Exception
  {
    image("one.gif", 8, 8);
    image("two_with_a_long_name.gif", 8, 8);
    image("three.png", 8, 8);
    FJActivity fj = addTwo(FJActivity.class);
    // Only .gif files are listed, so three.png is skipped. Rows 1 and 2 are one.gif and the long
    // name, which is cut to 12 characters plus "...".
    assertEquals("two_with_a_l...", fj.imageItems.get(1).get("shortName"));
    chooseContextItem(fj, 0);
    assertEquals(1, fj.adapter.getCount());
    assertEquals("two_with_a_long_name.gif", fj.imageItems.get(0).get("fileName"));
    shadowOf(fj).clickMenuItem(2);
    confirm();
    assertEquals(0, fj.adapter.getCount());
  }

  @Test
  public void browsesFoldersAndViewsAFile() throws Exception
  {
    File sub = new File(root, "sub");
    sub.mkdir();
    File gif = image("a.gif", 8, 8);
    FileList list = browse(start(FJActivity.class, null), 1);
    // The rows are "..", sub and a.gif, so position 2 gives 2 - 1 - 1 = file 0.
    chooseContextItem(list, 2);
    assertEquals(gif.getPath(), shadowOf(list).getNextStartedActivity().getStringExtra("imagePath"));
    click(list, 1);
    assertEquals(sub.getPath(), list.getTitle());
    // Row 0 in the empty sub is "..", which goes back up to the root and its three rows.
    click(list, 0);
    assertEquals(root.getPath(), list.getTitle());
    assertEquals(3, list.adapter.getCount());
    // a folder that vanished after it was listed
    sub.delete();
    click(list, 1);
    assertEquals(root.getPath(), list.getTitle());
    // The listener stays in the root and shows a toast instead of opening the vanished folder.
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith("抱歉"));
    // "/" has no up row, so its first row is a file here
    FileList.currentPath = "/";
    list.buildItems();
    chooseContextItem(list, 0);
    assertEquals(gif.getPath(), shadowOf(list).getNextStartedActivity().getStringExtra("imagePath"));
    click(list, 0);
    // Clicking a file row adds it to the list that opened FileList and confirms this with a toast.
    assertEquals("文件：a.gif 已添加到列表", ShadowToast.getTextOfLatestToast());
  }
}
