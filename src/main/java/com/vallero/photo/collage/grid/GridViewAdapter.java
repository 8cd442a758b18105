/*
 * Feeds the collage grid with 127 thumbnail cells loaded from app assets through Universal Image
 * Loader. Positions 0 to 62 show btnFrame images, after the same position-to-grid remapping
 * GridFragment applies on click. Positions from 63 on show fancyBtnFrame images numbered from
 * zero. Views are reused through a ViewHolder kept in each view's tag.
 */
package com.vallero.photo.collage.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.vallero.photo.collage.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

public class GridViewAdapter extends BaseAdapter {
    private Context mContext;
    ImageSize imageSize;

    public GridViewAdapter(Context mContext) {
        this.mContext = mContext;
        // Thumbnails are requested at 100 by 100, which limits the decode size for each cell.
        imageSize = new ImageSize(100, 100);
    }


    @Override
    public int getCount() {
        // 63 plain cells (positions 0 to 62) plus 64 fancy cells (positions 63 to 126), 127 in
        // all.
        return 60 + 64 + 3;
    }

    @Override
    public Object getItem(int position) {
        // No item objects exist; callers work from the position alone, as GridFragment's click
        // listener does.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        ViewHolder holder;

        // A new view is inflated only when there is none to recycle; a recycled view already
        // carries its ViewHolder in its tag.
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(mContext);
            view = inflater.inflate(R.layout.gridview_item, parent, false);
            holder = new ViewHolder();
            holder.ivIcon = view.findViewById(R.id.ivIcon);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Must match the mapping in GridFragment's click listener, or a cell would show one frame
        // and open another; for example, position 2 shows btnFrame11.
        if (position < 63) {
            // Map the displayed cell to the grid number it stands for
            int gridNumber = position;
            switch (position) {
                case 8:
                    gridNumber = 31;
                    break;
                case 0:
                    gridNumber = 1;
                    break;
                case 1:
                    gridNumber = 0;
                    break;
                case 2:
                    gridNumber = 11;
                    break;
                case 9:
                    gridNumber = 3;
                    break;
                case 3:
                    gridNumber = 2;
                    break;
                case 31:
                    gridNumber = 9;
                    break;
                case 11:
                    gridNumber = 5;
                    break;
                case 5:
                    gridNumber = 7;
                    break;
                case 20:
                    gridNumber = 8;
                    break;
                case 7:
                    gridNumber = 20;
                    break;
            }
            ImageLoader.getInstance().displayImage("assets://images/grid_buttons/btnFrame" + gridNumber + ".jpeg", holder.ivIcon, imageSize);
        } else {
            // Offset by 63, so position 63 shows fancyBtnFrame0, the cell that opens grid 256.
            ImageLoader.getInstance().displayImage("assets://images/grid_buttons/fancyBtnFrame" + (position - 63) + ".jpeg", holder.ivIcon, imageSize);
        }


        return view;
    }

    /**
     * Caches the icon lookup so a recycled view skips findViewById.
     */
    private static class ViewHolder {
        ImageView ivIcon;
    }
}
