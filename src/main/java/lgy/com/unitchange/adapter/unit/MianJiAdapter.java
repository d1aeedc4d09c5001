/*
 * Shows a flat list of map entries in a RecyclerView. Entries with an empty "children" list are
 * drawn as section titles. All others are drawn as rows carrying "cname", "ename" and a number
 * from ActivityManager.cal. That number is computed against currentMap, which setCurrentMap
 * replaces before redrawing every row; before the first call, cal receives null for it. A click on
 * a row sends that row's map to the MianJiAdapterLisner given to the constructor.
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

public class MianJiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's list reference, not a copy. Each entry must hold an ArrayList under "children",
     * since getItemViewType casts it and calls size.
     */
    private ArrayList<HashMap<String, Object>> allList;
    private HashMap<String, Object> currentMap;
    private MianJiAdapterLisner lisner;

    public MianJiAdapter(Context context, ArrayList<HashMap<String, Object>> allList, MianJiAdapterLisner lisner) {
        this.allList = allList;
        this.context = context;
        this.lisner = lisner;
    }

    @Override
    public int getItemViewType(int position) {
        // No children means title type 1. For example, 0 children returns 1 and 5 children returns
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
        // Only type 1 chooses the title layout; anything else gets the full row layout.
        if (viewType != 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_unit_common_cal, parent, false);
            return new MianJiAdapterViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_unit_common_cal_title, parent, false);
            return new MianJiAdapterTitleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HashMap<String, Object> map = allList.get(position);
        // The type is derived again from the same entry, so the cast fits the holder made for it
        // as long as the entry's children did not change between creation and binding.
        if (getItemViewType(position) != 1) {
            MianJiAdapterViewHolder viewHolder = (MianJiAdapterViewHolder) holder;

            viewHolder.unitCommonZhName.setText((String) map.get("cname"));
            viewHolder.unitCommonEnName.setText((String) map.get("ename"));
            // String concatenation renders whatever cal returns as text. It is recomputed on each
            // bind, so swapping currentMap shows after a rebind.
            viewHolder.unitCommonNum.setText( "" + ActivityManager.cal(currentMap, allList, position));
            // Each bind installs a new listener on a possibly recycled view, replacing the
            // previous one, so a click reports the map captured in the latest bind.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener, clicks have no effect.
                    if (lisner != null) {
                        lisner.clickMianJiItem(map);
                    }

                }
            });
        } else {
            MianJiAdapterTitleViewHolder titleHolder = (MianJiAdapterTitleViewHolder) holder;
            titleHolder.unitCommonSubTitle.setText((String) map.get("cname"));
        }
    }

    @Override
    public int getItemCount() {
        return allList.size();
    }

    public void setCurrentMap(HashMap<String, Object> currentMap) {
        this.currentMap = currentMap;
        // Rebinds every row so each number is recomputed against the new map.
        notifyDataSetChanged();
    }

    /**
     * Called with the full map of a clicked non-title row.
     */
    public interface MianJiAdapterLisner {
        void clickMianJiItem(HashMap<String, Object> map);
    }

}
