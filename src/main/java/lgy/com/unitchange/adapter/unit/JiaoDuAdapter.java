/*
 * Shows a flat list of map entries in a RecyclerView. An entry whose "children" list is empty is
 * drawn as a section title. Every other entry is drawn as a row with its "cname", its "ename" and
 * a number from ActivityManager.cal. That number depends on currentMap, which setCurrentMap
 * replaces before redrawing all rows; until then, cal receives null for it. Clicking a row hands
 * that row's map to the JiaoDuAdapterLisner given to the constructor.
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

public class JiaoDuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The constructor keeps the caller's list itself, not a copy. Every entry must hold an
     * ArrayList under "children", because getItemViewType casts that value and calls size on it.
     */
    private ArrayList<HashMap<String, Object>> allList;
    private HashMap<String, Object> currentMap;
    private JiaoDuAdapterLisner lisner;

    public JiaoDuAdapter(Context context, ArrayList<HashMap<String, Object>> allList, JiaoDuAdapterLisner lisner) {
        this.allList = allList;
        this.context = context;
        this.lisner = lisner;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty children list means title type 1. For example, size 0 gives 1 and size 3 gives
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
        // Any type other than 1 gets the full row layout, so only 1 selects the title layout.
        if (viewType != 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_unit_common_cal, parent, false);
            return new JiaoDuAdapterViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_unit_common_cal_title, parent, false);
            return new JiaoDuAdapterTitleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HashMap<String, Object> map = allList.get(position);
        // The type is recomputed from the same entry, so the cast matches the holder created for
        // it as long as the entry's children have not changed since then.
        if (getItemViewType(position) != 1) {
            JiaoDuAdapterViewHolder viewHolder = (JiaoDuAdapterViewHolder) holder;

            viewHolder.unitCommonZhName.setText((String) map.get("cname"));
            viewHolder.unitCommonEnName.setText((String) map.get("ename"));
            // String concatenation turns whatever cal returns into text. The value is recomputed
            // on each bind, so a new currentMap shows once the row is rebound.
            viewHolder.unitCommonNum.setText( "" + ActivityManager.cal(currentMap, allList, position));
            // A recycled view gets a fresh listener on every bind, replacing the old one, so a
            // click reports the map captured in the latest bind.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener supplied, clicks are ignored.
                    if (lisner != null) {
                        lisner.clickJiaoDuItem(map);
                    }

                }
            });
        } else {
            JiaoDuAdapterTitleViewHolder titleHolder = (JiaoDuAdapterTitleViewHolder) holder;
            titleHolder.unitCommonSubTitle.setText((String) map.get("cname"));
        }
    }

    @Override
    public int getItemCount() {
        return allList.size();
    }

    public void setCurrentMap(HashMap<String, Object> currentMap) {
        this.currentMap = currentMap;
        // Rebinds every row so each number is recalculated against the new map.
        notifyDataSetChanged();
    }

    /**
     * Receives the whole map of a clicked non-title row.
     */
    public interface JiaoDuAdapterLisner {
        void clickJiaoDuItem(HashMap<String, Object> map);
    }

}
