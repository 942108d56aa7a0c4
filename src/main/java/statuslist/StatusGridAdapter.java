/*
 * Binds a list of StatusItem to image cells built in code without a layout file.
 * onCreateViewHolder makes a bare ImageView 300 pixels tall that fills its column.
 * onBindViewHolder sets the picture and the click target from the item at that position, and
 * isVideo decides between video and picture by the file extension. The list is kept by reference,
 * so changes to it show only after the adapter is notified.
 */
package statuslist;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvavio.tamilkeyboard.R;
import com.dalvavio.tamilkeyboard.statussaver.Photoviewer;
import com.dalvavio.tamilkeyboard.statussaver.Videoviewer;

import java.util.ArrayList;

/**
 * One image cell per status. A tap opens the status in Photoviewer, or in Videoviewer for a video,
 * with its Uri under "imagepath".
 */
public class StatusGridAdapter extends RecyclerView.Adapter<StatusGridAdapter.StatusHolder> {
    ArrayList<StatusItem> items;
    Context context;

    public StatusGridAdapter(ArrayList items, Context context) {
        this.items = items;
        this.context = context;
    }

    /**
     * The check is case sensitive, so a name ending in ".MP4" is treated as a picture.
     */
    static boolean isVideo(StatusItem item) {
        return item.getName().endsWith(".mp4");
    }

    @Override
    public StatusHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new StatusHolder(imageView);
    }

    @Override
    public void onBindViewHolder(StatusHolder holder, int position) {
        // The item is final so the listener below can capture it. Each bind replaces the previous
        // listener, so a recycled cell opens its current item.
        final StatusItem item = items.get(position);
        ImageView imageView = (ImageView) holder.itemView;
        // A video has no picture of its own here, so it shows the app's logo.
        if (isVideo(item)) {
            imageView.setImageResource(R.drawable.logo);
        } else {
            imageView.setImageURI(item.getUri());
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, isVideo(item) ? Videoviewer.class : Photoviewer.class);
                // Uri is Parcelable, so the receiver reads it back with getParcelableExtra, not as
                // a string.
                intent.putExtra("imagepath", item.getUri());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds nothing beyond itemView; binding casts itemView back to an ImageView.
     */
    static class StatusHolder extends RecyclerView.ViewHolder {
        StatusHolder(View itemView) {
            super(itemView);
        }
    }
}
