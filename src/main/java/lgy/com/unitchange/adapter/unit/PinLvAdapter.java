/*
 * Shows a flat list of map entries in a RecyclerView. An entry with an empty "children" list
 * becomes a section title. Any other entry becomes a row with "cname", "ename" and a number from
 * ActivityManager.cal. That number depends on currentMap, which setCurrentMap replaces before
 * redrawing all rows; until then, cal receives null for it. Clicking a row passes its map to the
 * PinLvAdapterLisner supplied to the constructor.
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

public class PinLvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list itself rather than a copy. Every entry needs an ArrayList under
     * "children", because getItemViewType casts it and reads its size.
     */
    private ArrayList<HashMap<String, Object>> allList;
    private HashMap<String, Object> currentMap;
    private PinLvAdapterLisner lisner;

    public PinLvAdapter(Context context, ArrayList<HashMap<String, Object>> allList, PinLvAdapterLisner lisner) {
        this.allList = allList;
        this.context = context;
        this.lisner = lisner;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty children list marks title type 1. For example, size 0 gives 1 and size 2 gives
        // 2.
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
        // Only type 1 selects the title layout; every other value gets the full row layout.
        if (viewType != 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_unit_common_cal, parent, false);
            return new PinLvAdapterViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_unit_common_cal_title, parent, false);
            return new PinLvAdapterTitleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HashMap<String, Object> map = allList.get(position);
        // Recomputing the type from the same entry keeps the cast in step with the holder created
        // for it, provided its children are unchanged since creation.
        if (getItemViewType(position) != 1) {
            PinLvAdapterViewHolder viewHolder = (PinLvAdapterViewHolder) holder;

            viewHolder.unitCommonZhName.setText((String) map.get("cname"));
            viewHolder.unitCommonEnName.setText((String) map.get("ename"));
            // Concatenation with an empty string turns cal's result into text. It is recalculated
            // on each bind, so a new currentMap shows after a rebind.
            viewHolder.unitCommonNum.setText( "" + ActivityManager.cal(currentMap, allList, position));
            // A recycled view gets a fresh listener on each bind, replacing the old one, so a
            // click reports the map captured in the latest bind.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored when no listener exists.
                    if (lisner != null) {
                        lisner.clickPinLvItem(map);
                    }

                }
            });
        } else {
            PinLvAdapterTitleViewHolder titleHolder = (PinLvAdapterTitleViewHolder) holder;
            titleHolder.unitCommonSubTitle.setText((String) map.get("cname"));
        }
    }

    @Override
    public int getItemCount() {
        return allList.size();
    }

    public void setCurrentMap(HashMap<String, Object> currentMap) {
        this.currentMap = currentMap;
        // Forces every row to rebind, recalculating each number against the new map.
        notifyDataSetChanged();
    }

    /**
     * Receives the whole map of a clicked non-title row.
     */
    public interface PinLvAdapterLisner {
        void clickPinLvItem(HashMap<String, Object> map);
    }

}
