package com.telnovo.full.adapters.stickers;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.telnovo.full.R;
import com.telnovo.full.utils.GlideHelper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ViewHolder> {
    StickerListener listener;
    private Context context;
    /**
     * Picks the row layout; false selects item_sticker.
     */
    private boolean horizontal = false;
    /**
     * Paths relative to the assets root, used both for the URI and for AssetManager.open.
     */
    ArrayList<String> assetPaths;

    public StickerAdapter(ArrayList<String> assetPaths, StickerListener listener, boolean horizontal) {
        this.assetPaths = assetPaths;
        this.listener = listener;
        this.horizontal = horizontal;
    }

    private int getLayoutId() {
        if (!horizontal) {
            return R.layout.item_sticker;
        }
        return R.layout.item_sticker_horizontal;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        GlideHelper.with(context).load(Uri.parse("file:///android_asset/" + assetPaths.get(position))).into(holder.thumbnail);

        holder.thumbnail.setOnClickListener(new StickerClickListener(this, position));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View viewItem = layoutInflater.inflate(getLayoutId(), parent, false);
        return new ViewHolder(viewItem);
    }

    /**
     * Decodes the asset at path synchronously. It returns null when the asset cannot be opened,
     * and also when BitmapFactory cannot decode it.
     */
    Bitmap loadAssetBitmap(String path) {
        AssetManager assetManager = context.getResources().getAssets();
        InputStream istr;
        Bitmap bitmap = null;
        try {

            istr = assetManager.open(path);
            bitmap = BitmapFactory.decodeStream(istr);
            istr.close();
        } catch (IOException e) {
            // The IOException is printed and swallowed, leaving bitmap null for the caller.
            e.printStackTrace();
        }

        return bitmap;
    }

    @Override
    public int getItemCount() {
        return assetPaths.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView thumbnail;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.stickerItem);
        }
    }
}
