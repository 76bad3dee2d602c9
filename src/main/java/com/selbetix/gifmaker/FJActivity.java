/*
 * Keeps a list of picked GIF files with thumbnails. Option 1 stores "fjAction" in FileList's
 * shared addAction, runs a GifScanTask and opens FileList. Picks then come back as broadcasts of
 * that action to the ImageAddReceiver registered in onCreate, which grows imageItems. A long press
 * removes one row, and option 2 clears the list after a confirm dialog.
 */
package com.selbetix.gifmaker;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FJActivity extends ListActivity
{
  /**
   * The adapter was built on this same list, so it is changed in place and each change is followed
   * by notifyDataSetChanged.
   */
  final List<HashMap<String, Object>> imageItems = new ArrayList<>();
  SimpleAdapter adapter;
  ListView listView;
  Bitmap image;
  HashMap<String, Object> currentItem;
  private final ImageAddReceiver receiver = new ImageAddReceiver(this);

  @Override
  protected final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    this.adapter = new SimpleAdapter(this, this.imageItems, R.layout.item, new String[] { "imageItem", "shortName" }, new int[] { R.id.image, R.id.name });
    // The binder reads nothing from its activity.
    this.adapter.setViewBinder(new ImageViewBinder(null));
    setListAdapter(this.adapter);
    this.listView = getListView();
    this.listView.setOnCreateContextMenuListener(new RemoveImageMenuListener(this));
    // Stays registered until onDestroy, so picks still arrive while FileList covers this screen.
    registerReceiver(this.receiver, new IntentFilter("fjAction"));
  }

  @Override
  protected final void onDestroy()
  {
    unregisterReceiver(this.receiver);
    super.onDestroy();
  }

  @Override
  public final boolean onContextItemSelected(MenuItem item)
  {
    // The row position indexes imageItems directly because this list has no header rows; the item
    // id is not checked, so every context item here removes the pressed row.
    this.imageItems.remove(((AdapterView.AdapterContextMenuInfo)item.getMenuInfo()).position);
    this.adapter.notifyDataSetChanged();
    return true;
  }

  @Override
  public final boolean onCreateOptionsMenu(Menu menu)
  {
    menu.add(0, 1, 0, "添加GIF");
    menu.add(0, 2, 0, "清空列表");
    return true;
  }

  @Override
  public final boolean onOptionsItemSelected(MenuItem item)
  {
    if (item.getItemId() == 1)
    {
      FileList.addAction = "fjAction";
      // run() is called directly, so the task finishes on the UI thread before FileList starts.
      new GifScanTask(this).run();
      startActivity(new Intent(this, FileList.class));
    }
    else
    {
      new AlertDialog.Builder(this).setMessage("清空列表？").setPositiveButton("确定", new ClearListClickListener(this)).setNegativeButton("取消", null).show();
    }
    return true;
  }
}
