/*
 * Shows status media in a two-column grid, switching between the current statuses and previously
 * saved files. Each tab click sets showSaved and calls loadList, which builds a fresh adapter;
 * onResume repeats it. Status files become WhatsappStatusModel rows for WhatsappStatusAdapter,
 * while saved files stay as File objects in savedFiles, shared by FileListAdapter and onItemClick.
 */
package com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.tools.video.downloader.all.format.AdsData.AdHandler;
import com.quick.tools.video.downloader.all.format.Browser.Whatsapp.FileListClickInterface;
import com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Adapter.FileListAdapter;
import com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Adapter.WhatsappStatusAdapter;
import com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Fragment.WhatsappStatusModel;
import com.quick.tools.video.downloader.all.format.Browser.WhatsappStatus.Utils.Utils;
import com.quick.tools.video.downloader.all.format.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Status saver. "which" is "WA" for the messenger or "WB" for its business edition. The Status tab
 * lists the files of that status folder; the Saved tab lists Utils.saveDirectory and opens a file
 * in FullViewActivity.
 */
public class WhatsappActivity extends AppCompatActivity implements FileListClickInterface {

    public RecyclerView recyclerView;
    /**
     * Raw list of File, rebuilt on every Saved load; onItemClick passes it whole with the tapped
     * index.
     */
    public ArrayList savedFiles;
    /**
     * Starts on the Status tab and keeps the chosen tab across onResume, since nothing resets it.
     */
    public boolean showSaved = false;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_whatsapp);

        findViewById(R.id.wa_back).setOnClickListener(v -> onBackPressed());
        recyclerView = findViewById(R.id.wa_recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        findViewById(R.id.wa_tab_status).setOnClickListener(v -> {
            showSaved = false;
            loadList();
        });
        findViewById(R.id.wa_tab_saved).setOnClickListener(v -> {
            showSaved = true;
            loadList();
        });
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloaded on return, so files saved or deleted meanwhile show.
        loadList();
    }

    public final void loadList() {
        if (showSaved) {
            savedFiles = new ArrayList();
            // listFiles returns null when the folder is missing or unreadable, which leaves the
            // list empty.
            File[] files = Utils.saveDirectory.listFiles();
            if (files != null) {
                for (File file : files) {
                    // Dot-prefixed entries such as .nomedia are left out.
                    if (!file.getName().startsWith(".")) {
                        savedFiles.add(file);
                    }
                }
            }
            // This activity serves twice: as the Context and as the click listener.
            recyclerView.setAdapter(new FileListAdapter(this, savedFiles, this));
        } else {
            ArrayList models = new ArrayList();
            // Both folder locations are read and their files joined, old location first; a file
            // present in both shows twice.
            for (File folder : statusFolders(getIntent().getStringExtra("which"))) {
                File[] files = folder.listFiles();
                // A missing location is skipped, so a device with only one of them still lists
                // files.
                if (files == null) {
                    continue;
                }
                for (File file : files) {
                    // skips .nomedia
                    if (!file.getName().startsWith(".")) {
                        WhatsappStatusModel model = new WhatsappStatusModel();
                        // Both fields come from the same File, so uri and path always name one
                        // file.
                        model.uri = Uri.fromFile(file);
                        model.path = file.getPath();
                        models.add(model);
                    }
                }
            }
            recyclerView.setAdapter(new WhatsappStatusAdapter(this, models));
        }
    }

    /**
     * The status folder of the messenger ("WA") or of its business edition ("WB"), in the old
     * place on external storage and under Android/media.
     */
    public static File[] statusFolders(String which) {
        File root = Environment.getExternalStorageDirectory();
        // Any other value, null included, gives the messenger's folders.
        if ("WB".equals(which)) {
            return new File[]{new File(root, "WhatsApp Business/Media/.Statuses"),
                    new File(root, "Android/media/com.whatsapp.w4b/WhatsApp Business/Media/.Statuses")};
        }
        return new File[]{new File(root, "WhatsApp/Media/.Statuses"),
                new File(root, "Android/media/com.whatsapp/WhatsApp/Media/.Statuses")};
    }

    @Override
    public void onItemClick(int pos) {
        Intent intent = new Intent(this, FullViewActivity.class);
        // ArrayList is Serializable, so the whole list goes as one extra and Position indexes into
        // it.
        intent.putExtra("ImageDataFile", savedFiles);
        intent.putExtra("Position", pos);
        startActivity(intent);
    }

    @Override
    public final void onBackPressed() {
        // Same ad-then-finish path as the player screen.
        AdHandler.getInstance(this).showSecondaryInterstitial(this, new AdHandler.AdCallback() {
            @Override
            public void onClosed() {
                finish();
            }
        });
    }
}
