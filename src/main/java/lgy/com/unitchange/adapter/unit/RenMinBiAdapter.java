/*
 * Shows a flat list of map entries in a RecyclerView. Entries whose "children" list is empty
 * appear as section titles. The rest appear as rows with "cname", "ename" and a number from
 * ActivityManager.cal. That number is computed against currentMap, which setCurrentMap swaps
 * before redrawing every row; before it is first called, cal receives null for it. Clicking a row
 * delivers that row's map to the RenMinBiAdapterLisner passed to the constructor.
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

public class RenMinBiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Keeps the caller's list reference, not a copy. Each entry must hold an ArrayList under
     * "children", since getItemViewType casts it and takes its size.
     */
    private ArrayList<HashMap<String, Object>> allList;
    private HashMap<String, Object> currentMap;
    private RenMinBiAdapterLisner lisner;

    public RenMinBiAdapter(Context context, ArrayList<HashMap<String, Object>> allList, RenMinBiAdapterLisner lisner) {
        this.allList = allList;
        this.context = context;
        this.lisner = lisner;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 means a title entry with no children. For example, size 0 returns 1 and size 6
        // returns 2.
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
        // Any type other than 1 gets the full row layout, so only 1 leads to the title layout.
        if (viewType != 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_unit_common_cal, parent, false);
            return new RenMinBiAdapterViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_unit_common_cal_title, parent, false);
            return new RenMinBiAdapterTitleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HashMap<String, Object> map = allList.get(position);
        // The type is recomputed from the same entry, so this cast matches the holder created for
        // it as long as the entry's children did not change in between.
        if (getItemViewType(position) != 1) {
            RenMinBiAdapterViewHolder viewHolder = (RenMinBiAdapterViewHolder) holder;

            viewHolder.unitCommonZhName.setText((String) map.get("cname"));
            viewHolder.unitCommonEnName.setText((String) map.get("ename"));
            // String concatenation renders cal's result as text. It is recomputed on each bind, so
            // a new currentMap shows once rows rebind.
            viewHolder.unitCommonNum.setText( "" + ActivityManager.cal(currentMap, allList, position));
            // Each bind replaces the listener on a possibly recycled view, so a click always
            // reports the map captured in the most recent bind.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener supplied, clicks do nothing.
                    if (lisner != null) {
                        lisner.clickRenMinBiItem(map);
                    }

                }
            });
        } else {
            RenMinBiAdapterTitleViewHolder titleHolder = (RenMinBiAdapterTitleViewHolder) holder;
            titleHolder.unitCommonSubTitle.setText((String) map.get("cname"));
        }
    }

    @Override
    public int getItemCount() {
        return allList.size();
    }

    public void setCurrentMap(HashMap<String, Object> currentMap) {
        this.currentMap = currentMap;
        // Rebinds every row so each number is recalculated against the newly set map.
        notifyDataSetChanged();
    }

    /**
     * Called with the full map of a clicked non-title row.
     */
    public interface RenMinBiAdapterLisner {
        void clickRenMinBiItem(HashMap<String, Object> map);
    }

}
