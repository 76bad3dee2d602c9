/*
 * Browses folders and picks files for whichever list opened it, keeping its state in static fields
 * shared with other classes. dirs and files must be loaded before onCreate, because buildItems
 * copies them. loadDirectory refills both lists and buildItems turns them into rows. The listeners
 * set in onCreate move through folders or act on a file. A file's row position is its index in
 * files plus upRows() plus the folder count.
 */
package com.selbetix.gifmaker;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.MenuItem;
import android.widget.AdapterView;
import android.widget.SimpleAdapter;
import android.widget.Toast;

import com.selbetix.gifmaker.util.ImageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class FileList extends ListActivity
{
  /**
   * Static, so it survives between FileList instances; tests point it at their own folder.
   */
  static String currentPath = Environment.getExternalStorageDirectory().getPath();
  static List<File> dirs;
  static List<File> files;
  static List<File> previousDirs;
  static List<File> previousFiles;
  static String selectedFilePath;
  static String addAction;
  static String fileFilter;
  final List<HashMap<String, Object>> items = new ArrayList<>();
  SimpleAdapter adapter;

  static void loadDirectory(String path)
  {
    dirs = new ArrayList<>();
    files = new ArrayList<>();
    // fileFilter is a regular expression that must match the whole name and must be set first;
    // folders are listed whatever their name.
    for (File file : new File(path).listFiles()) {
      if (file.isDirectory()) {
        dirs.add(file);
      } else if (file.getName().matches(fileFilter)) {
        files.add(file);
      }
    }
    // Each list is sorted on its own by File's natural order, by path.
    Collections.sort(dirs);
    Collections.sort(files);
  }

  static String shortenName(String name, int max)
  {
    // Example: ("two_with_a_long_name.gif", 12) gives "two_with_a_l..."; names of max characters
    // or fewer come back unchanged.
    return name.length() > max ? name.substring(0, max) + "..." : name;
  }

  @Override
  protected final void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    buildItems();
    refreshList();
    this.adapter = new SimpleAdapter(this, this.items, R.layout.item, new String[] { "imageItem", "shortName" }, new int[] { R.id.image, R.id.name });
    this.adapter.setViewBinder(new FileListViewBinder(this));
    setListAdapter(this.adapter);
    getListView().setOnItemClickListener(new FileItemClickListener(this));
    getListView().setOnCreateContextMenuListener(new ViewImageMenuListener(this));
  }

  @Override
  public final boolean onContextItemSelected(MenuItem item)
  {
    int position = ((AdapterView.AdapterContextMenuInfo)item.getMenuInfo()).position;
    // Turns a row into a file index: with rows "..", one folder and a.gif, position 2 gives 2 - 1
    // - 1 = 0, the first file.
    startActivity(new Intent(this, GifViewActivity.class).putExtra("imagePath", files.get(position - upRows() - dirs.size()).getPath()));
    return true;
  }

  // Rows: ".." (none at "/"), then the folders, then the files with their thumbnails.
  final void buildItems()
  {
    List<File> all = new ArrayList<>(dirs);
    all.addAll(files);
    if (upRows() == 1) {
      all.add(0, new File(".."));
    }
    // Refills the list the adapter was built on; assigning a new list would leave the adapter
    // showing the old rows.
    this.items.clear();
    for (File file : all) {
      HashMap<String, Object> item = new HashMap<>();
      item.put("shortName", file.getName());
      if (file.isFile()) {
        // Every file's thumbnail is decoded here on the UI thread each time the rows are rebuilt;
        // folders and ".." get no image.
        item.put("imageItem", ImageUtils.decodeImage(file.getPath()));
      }
      this.items.add(item);
    }
  }

  static int upRows()
  {
    // "/" has no parent, so it gets no ".." row and file positions shift down by one.
    return currentPath.equals("/") ? 0 : 1;
  }

  final void refreshList()
  {
    setTitle(currentPath);
  }

  final void goUp()
  {
    // The path, the loaded lists, the rows and the title are all updated before notifying, so the
    // adapter redraws from the new rows.
    currentPath = new File(currentPath).getParent();
    loadDirectory(currentPath);
    buildItems();
    refreshList();
    this.adapter.notifyDataSetChanged();
  }

  final void showToast(String text)
  {
    Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
  }
}
