/*
 * Builds a list of image frames and merges them into a GIF. Option 1 sets FileList's addAction to
 * "hcAction" so FrameAddReceiver appends each pick, and tapping a row edits that frame's delay.
 * Option 3 starts MergeTask on a new thread. The task reads imageItems, preferences and outputName
 * from this activity and reports its result through MergeResultHandler.
 */
package com.selbetix.gifmaker;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class HCActivity extends ListActivity
{
  /**
   * Each frame map holds imageItem, shortName and delay, which the adapter shows, plus filePath
   * and fileName; delay is a string of milliseconds.
   */
  final List<HashMap<String, Object>> imageItems = new ArrayList<>();
  SimpleAdapter adapter;
  ListView listView;
  SharedPreferences preferences;
  ProgressDialog progressDialog;
  AlertDialog.Builder dialogBuilder;
  String outputName;
  private final FrameAddReceiver receiver = new FrameAddReceiver(this);

  @Override
  protected final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.preferences = PreferenceManager.getDefaultSharedPreferences(this);
    this.adapter = new SimpleAdapter(this, this.imageItems, R.layout.item, new String[] { "imageItem", "shortName", "delay" }, new int[] { R.id.image, R.id.name, R.id.delay });
    this.adapter.setViewBinder(new ImageViewBinder(this));
    setListAdapter(this.adapter);
    this.listView = getListView();
    registerReceiver(this.receiver, new IntentFilter("hcAction"));
  }

  @Override
  protected final void onDestroy()
  {
    unregisterReceiver(this.receiver);
    super.onDestroy();
  }

  @Override
  protected final void onListItemClick(ListView list, View view, int position, long id)
  {
    EditText editText = new EditText(this);
    // The dialog is prefilled with the current delay; the test shows that an empty entry is kept
    // as "", which MergeTask then treats as 100 ms.
    editText.setText((String)this.imageItems.get(position).get("delay"));
    new AlertDialog.Builder(this).setTitle("帧延时（毫秒）").setView(editText).setPositiveButton("确定", new DelayInputClickListener(this, position, editText)).setNegativeButton("取消", null).show();
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu)
  {
    menu.add(0, 1, 0, "添加图片");
    menu.add(0, 2, 0, "清空列表");
    menu.add(0, 3, 0, "合成GIF");
    menu.add(0, 4, 0, "设置");
    return true;
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item)
  {
    switch (item.getItemId())
    {
    case 1:
      FileList.addAction = "hcAction";
      new ImageScanTask(this).run();
      startActivity(new Intent(this, FileList.class));
      break;
    case 2:
      new AlertDialog.Builder(this).setMessage("清空列表？").setPositiveButton("确定", new ClearItemsClickListener(this)).setNegativeButton("取消", null).show();
      break;
    case 3:
      // MergeTask reads the size from the first frame, so an empty list must never reach it.
      if (this.imageItems.isEmpty())
      {
        showToast("列表为空");
        break;
      }
      // Set before the thread starts because MergeTask names the file from it; the name has 14
      // digits, from year down to second.
      this.outputName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
      this.progressDialog = ProgressDialog.show(this, "合成GIF", "正在合成…");
      // The merge runs off the UI thread and hands its result, 0 or 1, to the handler.
      new Thread(new MergeTask(this, new MergeResultHandler(this))).start();
      break;
    case 4:
      startActivity(new Intent(this, SettingActivity.class));
    }
    return true;
  }

  final void showToast(String text)
  {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
  }
}
