/*
 * Lists downloaded videos from a subfolder of the public Downloads directory in a two-column grid,
 * with each file's name, size and duration, and lets the user filter by name and delete selected
 * files. The list is built 10 ms after the view is created, and only once the read permission is
 * held; otherwise permission is requested and the list loads when it is granted. files holds every
 * loaded entry, while the adapter shows either it or the latest search result, and select-all
 * works on what the adapter shows. Selection state sits in static fields and is reset whenever the
 * action mode ends.
 */
package com.quick.tools.video.downloader.all.format.Browser.Fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.tools.video.downloader.all.format.Activity.DismissDialogListener;
import com.quick.tools.video.downloader.all.format.AdsData.NativeAdManager;
import com.quick.tools.video.downloader.all.format.Browser.Adapter.CompleteDownloadAdapter;
import com.quick.tools.video.downloader.all.format.Browser.Model.DownloadsDataCompleted;
import com.quick.tools.video.downloader.all.format.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

public class CompleteFragment extends Fragment implements ActionMode.Callback, View.OnLongClickListener {

    /**
     * Null until the first search change; each query change replaces it with a new list of the
     * matches.
     */
    public ArrayList filteredFiles;
    /**
     * Created with files in the delayed setup; before that runs, both adapter and files are null.
     */
    public CompleteDownloadAdapter adapter;
    public FragmentActivity activity;
    public ArrayList files;
    /**
     * Static, so selection state outlives this fragment and is shared by every instance;
     * onDestroyActionMode resets all three.
     */
    public static boolean selectionMode = false;
    public static final ArrayList selectedItems = new ArrayList<>();
    public static int selectedCount = 0;
    public SearchView searchView;
    public ProgressBar progressBar;
    public RelativeLayout emptyView;
    /**
     * Non-null while the selection action mode is open; set by a long click or the Select menu
     * item and cleared in onDestroyActionMode.
     */
    public ActionMode actionMode;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View completeView = inflater.inflate(R.layout.fragment_complete, container, false);
        // The search and select items of onCreateOptionsMenu
        setHasOptionsMenu(true);

        LinearLayout nativeLayout = completeView.findViewById(R.id.nativeads);
        NativeAdManager.showNativeAd(getActivity(), nativeLayout, R.drawable.native_fallback_complete);


        progressBar = completeView.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        activity = getActivity();

        final Handler handler = new Handler();

        // The setup below runs on the main thread 10 ms later, after this method has returned, and
        // hides the progress bar first.
        handler.postDelayed(new Runnable() {
            public void run() {
                progressBar.setVisibility(View.GONE);
                files = new ArrayList<DownloadsDataCompleted>();
                adapter = new CompleteDownloadAdapter(files, CompleteFragment.this);
                emptyView = completeView.findViewById(R.id.emptyView);
                RecyclerView recyclerView = completeView.findViewById(R.id.listView);
                recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                recyclerView.setAdapter(adapter);
                // On Android 13 and up only READ_MEDIA_VIDEO is needed; older versions need both
                // read and write external storage permission, and a missing one leads to a
                // permission request instead of loading.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_MEDIA_VIDEO)
                            == PackageManager.PERMISSION_GRANTED) {
                        loadFiles();
                    } else {
                        checkStoragePermission(CompleteFragment.this);
                    }
                } else if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED &&
                                ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                        == PackageManager.PERMISSION_GRANTED) {
                    loadFiles();
                } else {
                    checkStoragePermission(CompleteFragment.this);
                }
            }
        }, 10);

        return completeView;
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return false;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

        if (item.getItemId() == R.id.deleteItem) {
            if (selectedItems.isEmpty()) {
                Toast.makeText(activity, "Please Select items first to delete", Toast.LENGTH_SHORT).show();
            } else {
                // Nothing is deleted until the user confirms in this dialog; Cancel leaves the
                // selection as it is.
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(getActivity());
                alertBuilder.setTitle("Delete?");
                alertBuilder.setMessage("Delete File(s) permanatly??");
                alertBuilder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        for (Iterator iterator = selectedItems.iterator(); iterator.hasNext(); ) {
                            DownloadsDataCompleted file = (DownloadsDataCompleted) iterator.next();
                            // Each selected entry is removed from files and, when a search list is
                            // non-empty, from filteredFiles, whatever delete() returns.
                            file.file.delete();
                            files.remove(file);

                            if (filteredFiles != null && !filteredFiles.isEmpty())
                                filteredFiles.remove(file);

                        }
                        adapter.notifyDataSetChanged();
                        Toast.makeText(activity, "Deleted Successfully", Toast.LENGTH_SHORT).show();
                        // Finishing the mode runs onDestroyActionMode, which clears the selection
                        // and shows the empty view if no files remain.
                        mode.finish();
                    }
                });
                alertBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertBuilder.create();
                alertBuilder.show();
            }

        } else if (item.getItemId() == R.id.selectItem) {
            // This toggles select-all. When the selected count differs from the count of files
            // shown (a search shows fewer), every shown file is selected. When they are equal, the
            // selection is cleared and the title shows 0. Only the sizes are compared, not the
            // items.
            int size = selectedItems.size();
            int totalFiles = adapter.items.size();
            // size is read before the clear; e.g. with 5 shown and 2 selected, all 5 get selected
            // and the title reads "5 Selected", and a second tap finds 5 equal to 5 and leaves "0
            // Selected".
            selectedItems.clear();
            if (size != totalFiles) {
                selectedItems.addAll(adapter.items);
                selectedCount = selectedItems.size();
                if (actionMode != null) {
                    actionMode.setTitle(selectedCount + " Selected");
                }
            } else {
                selectedCount = selectedItems.size();
                if (actionMode != null) {
                    actionMode.setTitle(selectedCount + " Selected");
                }
            }
            adapter.notifyDataSetChanged();
        }

        return false;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
        actionMode = null;
        selectionMode = false;
        // Clears the shared selection so the next action mode starts at zero; adapter is assumed
        // to exist, which holds once the delayed setup has run.
        selectedItems.clear();
        selectedCount = selectedItems.size();
        adapter.notifyDataSetChanged();
        if (files.isEmpty())
            emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        mode.getMenuInflater().inflate(R.menu.action_menu_item, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        // Ends an open action mode before the fragment goes, which runs onDestroyActionMode and
        // resets the static selection.
        if (selectionMode)
            actionMode.finish();
        super.onDestroy();
    }

    /**
     * Rebuilds files from the General_folder subfolder of the public Downloads directory, top
     * level only; an entry is kept only if its duration metadata can be read, and the adapter is
     * refreshed at the end.
     */
    public final void loadFiles() {
        File folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File folder1 = new File(folder, getResources().getString(R.string.Special_folder));
        File folder2 = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        File moviesDir = new File(folder2, getResources().getString(R.string.General_folder));
        files.clear();
        if (moviesDir.exists()) {
            File[] dirFiles = moviesDir.listFiles();
            if (dirFiles != null && dirFiles.length != 0) {
                Context context = getActivity();
                for (File file : dirFiles) {
                    DownloadsDataCompleted data = null;
                    // A fresh retriever per file, released in finally whether or not reading
                    // succeeded.
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        Uri fileUri = Uri.fromFile(file);
                        retriever.setDataSource(context, fileUri);
                        String name = file.getName();
                        long downlodedSize = file.length();
                        String durationText = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                        // A file without duration metadata gives null here, and the parse throws,
                        // so the file is skipped by the catch below.
                        long durationMillis = Long.parseLong(durationText);
                        String fileName = file.getAbsolutePath();
                        data = new DownloadsDataCompleted();
                        data.file = file;
                        data.name = name;
                        data.size = downlodedSize;
                        data.duration = durationMillis;
                    } catch (Exception e) {
                        // files whose metadata can't be read are skipped
                    } finally {
                        try {
                            retriever.release();
                        } catch (Exception e) {
                            // nothing more to free
                        }
                    }
                    // data stays null for any file whose reading threw, so only fully read entries
                    // are added.
                    if (data != null) files.add(data);
                }
            }
        }
        // An empty folder, a missing folder or all files skipped each leave files empty and show
        // the empty view.
        if (files == null || files.size() == 0)
            emptyView.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onLongClick(View v) {
        // Starts selection with the title at "0 Selected"; the same steps run from the Select menu
        // item, which also checks that files isn't empty.
        actionMode = getActivity().startActionMode(this);
        actionMode.setTitle("0 Selected");
        adapter.notifyDataSetChanged();
        selectionMode = true;
        return true;
    }


    /**
     * Request code 1001 is matched in onRequestPermissionsResult; on Android 13 and up video and
     * image permissions are asked together.
     */
    public final void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requestPermissions(new String[]{Manifest.permission.READ_MEDIA_VIDEO,
                    Manifest.permission.READ_MEDIA_IMAGES}, 1001);
        }
        else {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
        }
    }

    public static void checkStoragePermission(final CompleteFragment fragFiles) {

        String permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? Manifest.permission.READ_MEDIA_VIDEO : Manifest.permission.READ_EXTERNAL_STORAGE;

        // Only one permission is checked for a rationale; when one should be shown, a dialog
        // explains the need before any request, otherwise the request is made at once.
        if (ActivityCompat.shouldShowRequestPermissionRationale(fragFiles.getActivity(), permission)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(fragFiles.getActivity());
            builder.setTitle("Storage Permission Required");
            builder.setMessage("To load data from storage, please allow the permission");
            builder.setPositiveButton("OK", new CompleteClickListener(fragFiles));
            builder.setNegativeButton("Cancel", new DismissDialogListener(1));
            builder.create().show();
        } else {
            fragFiles.requestStoragePermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result decides, which is READ_MEDIA_VIDEO on Android 13 and up and
        // READ_EXTERNAL_STORAGE before; a denial leaves the list unloaded without notice.
        if (requestCode == 1001 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            loadFiles();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.action_menu, menu);
        final MenuItem searchItem = menu.findItem(R.id.Searchitem);
        searchView = (SearchView) searchItem.getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Matching is a case-insensitive substring test, so an empty query matches every
                // file and clearing the search shows the full list again, as a new list.
                String lowerQuery = query.toLowerCase();
                filteredFiles = new ArrayList<>();
                for (DownloadsDataCompleted data : (ArrayList<DownloadsDataCompleted>) files) {
                    if (data.name.toLowerCase().contains(lowerQuery)) {
                        filteredFiles.add(data);
                    }
                }
                // From here select-all works on the matches, not on every file.
                adapter.items = filteredFiles;
                adapter.searchQuery = query;
                adapter.notifyDataSetChanged();
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                if (!searchView.isIconified()) {
                    searchView.setIconified(true);
                }
                searchItem.collapseActionView();
                // A submitted empty query disables the Select menu item; any other query enables
                // it.
                if (query.isEmpty()) {
                    menu.findItem(R.id.action_select).setEnabled(false);
                } else {
                    menu.findItem(R.id.action_select).setEnabled(true);
                }
                return true;
            }
        });


        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_select) {
            // Selection only starts when at least one file is loaded.
            if (!files.isEmpty()) {
                actionMode = getActivity().startActionMode(this);
                actionMode.setTitle("0 Selected");
                adapter.notifyDataSetChanged();
                selectionMode = true;
            } else
                Toast.makeText(activity, "No files to delete", Toast.LENGTH_SHORT).show();
        }
        return super.onOptionsItemSelected(item);
    }

}
