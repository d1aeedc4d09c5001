/*
 * Shows a flat list of map entries in a RecyclerView. Entries with an empty "children" list become
 * section titles, and the rest become rows with "cname", "ename" and a number from
 * ActivityManager.cal. That number is computed against currentMap, which setCurrentMap swaps
 * before redrawing all rows; before the first call, cal receives null for it. Clicking a row
 * passes its map to the LiAdapterLisner supplied at construction.
 */
package lgy.com.unitchange.adapter.unit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import lgy.com.unitchange.R;
import lgy.com.unitchange.manager.ActivityManager;

public class LiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Holds the caller's list reference rather than a copy. Each entry needs an ArrayList under
     * "children", since getItemViewType casts it and reads its size.
     */
    private ArrayList<HashMap<String, Object>> allList;
    private HashMap<String, Object> currentMap;
    private LiAdapterLisner lisner;

    public LiAdapter(Context context, ArrayList<HashMap<String, Object>> allList, LiAdapterLisner lisner) {
        this.allList = allList;
        this.context = context;
        this.lisner = lisner;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a title, meaning no children. For example, an entry with 0 children yields
        // 1, and one with 2 children yields 2.
        ArrayList<HashMap<String, Object>> children = (ArrayList<HashMap<String, Object>>) allList.get(position).get("children");
        if (children.size() == 0) {
            return 1;
        } else {
            return 2;
        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 1 picks the title layout; every other value gets the full row layout.
        if (viewType != 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_unit_common_cal, parent, false);
            return new LiAdapterViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_unit_common_cal_title, parent, false);
            return new LiAdapterTitleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HashMap<String, Object> map = allList.get(position);
        // Recomputing the type from the same entry keeps this cast consistent with the holder
        // chosen in onCreateViewHolder, provided the entry's children are unchanged in between.
        if (getItemViewType(position) != 1) {
            LiAdapterViewHolder viewHolder = (LiAdapterViewHolder) holder;

            viewHolder.unitCommonZhName.setText((String) map.get("cname"));
            viewHolder.unitCommonEnName.setText((String) map.get("ename"));
            // Concatenation with an empty string turns cal's result into text, recalculated each
            // time the row is bound.
            viewHolder.unitCommonNum.setText( "" + ActivityManager.cal(currentMap, allList, position));
            // Each bind replaces the listener on a possibly recycled view, so a click reports the
            // map captured in the most recent bind.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener makes clicks do nothing.
                    if (lisner != null) {
                        lisner.clickLiItem(map);
                    }

                }
            });
        } else {
            LiAdapterTitleViewHolder titleHolder = (LiAdapterTitleViewHolder) holder;
            titleHolder.unitCommonSubTitle.setText((String) map.get("cname"));
        }
    }

    @Override
    public int getItemCount() {
        return allList.size();
    }

    public void setCurrentMap(HashMap<String, Object> currentMap) {
        this.currentMap = currentMap;
        // Forces all rows to rebind, recalculating every number against the new map.
        notifyDataSetChanged();
    }

    /**
     * Called with the full map of a clicked non-title row.
     */
    public interface LiAdapterLisner {
        void clickLiItem(HashMap<String, Object> map);
    }

}
