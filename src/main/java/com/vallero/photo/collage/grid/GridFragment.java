/*
 * Shows a grid of collage layouts and, when a cell is tapped, tells the host activity which grid
 * number to open. GridViewAdapter supplies the cells, and the click listener turns a cell position
 * into a grid number using the same position mapping the adapter uses for thumbnails, so the
 * opened grid matches the icon shown. The host must be a MainActivity, since the listener casts to
 * it to set previousSelectedGridNumber, call onButtonGridItem and clear tvCustomTitle. Each tap is
 * also logged through Utils.trackEvent.
 */
package com.vallero.photo.collage.grid;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.vallero.photo.collage.MainActivity;
import com.vallero.photo.collage.R;
import com.vallero.photo.collage.effect.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class GridFragment extends Fragment {
    private static final int PLUS_ONE_REQUEST_CODE = 8;
    GridView gridView;
    Activity mActivity;
    private GridViewAdapter mAdapter;
    boolean choosedFromGridClickFlag = false;

    @Override
    public void onAttach(Activity activity) {
        // Stored before super so onCreateView and the click listener can use it; both cast it to
        // MainActivity, so any other host fails with a ClassCastException on the first tap.
        mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.choose_collage_layout, container, false);
        gridView = v.findViewById(R.id.gridView);

        // If building the adapter throws, the stack trace is printed and the grid stays without an
        // adapter, so it shows no cells.
        try {
            mAdapter = new GridViewAdapter(mActivity);
            gridView.setAdapter(mAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Utils.initAds(mActivity, null);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Logged with the raw cell position, before any mapping to a grid number.
                trackGridOpen(position);

                // Cells 63 to 126 are the fancy frames and map to grid numbers 256 and up:
                // position 63 gives 256, position 126 gives 319.
                if (position > 62) {
                    ((MainActivity) mActivity).previousSelectedGridNumber = 256 + position - 63;
                    ((MainActivity) mActivity).onButtonGridItem(256 + position - 63);
                } else {
                    // Map the displayed cell to the grid number it stands for
                    int gridNumber = position;
                    // Must stay identical to the switch in GridViewAdapter.getView. The listed
                    // cases form one cycle (8 to 31, 31 to 9, 9 to 3, 3 to 2, 2 to 11, 11 to 5, 5
                    // to 7, 7 to 20, 20 to 8) plus a swap of 0 and 1, so position 8 opens grid 31.
                    // Any unlisted position opens the grid with its own number.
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

                    ((MainActivity) mActivity).previousSelectedGridNumber = gridNumber;
                    ((MainActivity) mActivity).onButtonGridItem(gridNumber);
                }
                ((MainActivity) mActivity).tvCustomTitle.setText("");
            }
        });
        return v;
    }

    /**
     * The event label is "GRID_" plus the position, so tapping position 8 logs GRID_8 even though
     * it opens grid 31.
     */
    public void trackGridOpen(int position) {
        Utils.trackEvent("CollageGridActivity", "GRID_" + position);
    }


    /**
     * startPath is not read; the list is built from fixed names only, 60 btnFrame names (0 to 59)
     * then 64 fancyBtnFrame names (0 to 63), 124 items in all.
     */
    private List<GridViewItem> listFiles(String startPath) throws IOException {
        List<GridViewItem> result = new ArrayList<>();

        for (int i = 0; i < 60; i++) {
            result.add(new GridViewItem("btnFrame" + i + ".jpeg"));
        }

        for (int i = 0; i < 64; i++) {
            result.add(new GridViewItem("fancyBtnFrame" + i + ".jpeg"));
        }

        return result;
    }

    /**
     * Builds the same 124 names in the same order as the overload above.
     */
    private List<GridViewItem> listFiles() throws IOException {
        List<GridViewItem> result = new ArrayList<>();

        for (int i = 0; i < 60; i++) {
            result.add(new GridViewItem("btnFrame" + i + ".jpeg"));
        }

        for (int i = 0; i < 64; i++) {
            result.add(new GridViewItem("fancyBtnFrame" + i + ".jpeg"));
        }

        return result;
    }


    /**
     * Only delegates to Fragment; the adapter and listener stay set on the view.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
