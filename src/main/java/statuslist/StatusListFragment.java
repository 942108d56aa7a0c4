/*
 * Each instance reads its page number from its arguments and lists one folder under external
 * storage, once, in onCreateView. It filters the file names by extension for that page and hands
 * the matches to a StatusGridAdapter inside a RecyclerView built in code. Nothing watches the
 * folder, so a fresh listing needs a fresh view.
 */
package statuslist;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

/**
 * One page of StatusHome: the images or the videos of WhatsApp's statuses folder, or the saved
 * files, in a 3-column grid.
 */
public class StatusListFragment extends Fragment {
    static final String STATUS_FOLDER = "WhatsApp/Media/.Statuses";
    static final String SAVED_FOLDER = "Tamil Keyboard/Status Saver";

    /**
     * Passing the page through arguments, not a constructor parameter, lets the framework recreate
     * the fragment with its page.
     */
    static StatusListFragment newInstance(int page) {
        StatusListFragment fragment = new StatusListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("page", page);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int page = getArguments().getInt("page");
        // Page 2 reads the saved folder; any other page number reads the statuses folder.
        File folder = new File(Environment.getExternalStorageDirectory(), page == 2 ? SAVED_FOLDER : STATUS_FOLDER);
        ArrayList<StatusItem> items = new ArrayList<>();
        // listFiles returns null when the folder is missing or can't be read, which leaves the
        // grid empty instead of failing.
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName();
                // The check is case sensitive and covers only .jpg and .png, so other picture
                // types never reach page 0.
                boolean image = name.endsWith(".jpg") || name.endsWith(".png");
                // Page 0 keeps the pictures, page 1 the videos; the saved page keeps everything.
                if (page == 2 || (page == 0 && image) || (page == 1 && name.endsWith(".mp4"))) {
                    StatusItem item = new StatusItem();
                    item.setUri(Uri.fromFile(file));
                    item.setName(name);
                    items.add(item);
                }
            }
        }
        RecyclerView recyclerView = new RecyclerView(getContext());
        // Three columns; the adapter sets each cell's height to 300 pixels.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(new StatusGridAdapter(items, getContext()));
        return recyclerView;
    }
}
