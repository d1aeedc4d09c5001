/*
 * Shows a flat list of map entries in a RecyclerView. Entries whose "children" list is empty
 * appear as section titles. The others appear as rows with "cname", "ename" and a number from
 * ActivityManager.cal. That number depends on currentMap, which setCurrentMap replaces before
 * redrawing every row; until it is called, cal receives null for it. Clicking a row hands its map
 * to the MiDuAdapterLisner passed to the constructor.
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

public class MiDuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The caller's own list, not a copy. Every entry must carry an ArrayList under "children",
     * which getItemViewType casts and sizes.
     */
    private ArrayList<HashMap<String, Object>> allList;
    private HashMap<String, Object> currentMap;
    private MiDuAdapterLisner lisner;

    public MiDuAdapter(Context context, ArrayList<HashMap<String, Object>> allList, MiDuAdapterLisner lisner) {
        this.allList = allList;
        this.context = context;
        this.lisner = lisner;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty children list means title type 1. For example, size 0 returns 1 and size 4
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
        // Every type except 1 gets the full row layout.
        if (viewType != 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_unit_common_cal, parent, false);
            return new MiDuAdapterViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_unit_common_cal_title, parent, false);
            return new MiDuAdapterTitleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        HashMap<String, Object> map = allList.get(position);
        // The type comes from the same entry as at creation, so this cast matches the holder built
        // for it unless the entry's children changed in between.
        if (getItemViewType(position) != 1) {
            MiDuAdapterViewHolder viewHolder = (MiDuAdapterViewHolder) holder;

            viewHolder.unitCommonZhName.setText((String) map.get("cname"));
            viewHolder.unitCommonEnName.setText((String) map.get("ename"));
            // Converts cal's result to text by string concatenation. It is recomputed on each
            // bind, so a new currentMap appears after a rebind.
            viewHolder.unitCommonNum.setText( "" + ActivityManager.cal(currentMap, allList, position));
            // The listener is replaced on every bind of a recycled view, so a click reports the
            // map captured in the latest bind.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clicks are ignored when no listener was supplied.
                    if (lisner != null) {
                        lisner.clickMiDuItem(map);
                    }

                }
            });
        } else {
            MiDuAdapterTitleViewHolder titleHolder = (MiDuAdapterTitleViewHolder) holder;
            titleHolder.unitCommonSubTitle.setText((String) map.get("cname"));
        }
    }

    @Override
    public int getItemCount() {
        return allList.size();
    }

    public void setCurrentMap(HashMap<String, Object> currentMap) {
        this.currentMap = currentMap;
        // Rebinds all rows so every number is recalculated with the new map.
        notifyDataSetChanged();
    }

    /**
     * Receives the complete map of a clicked non-title row.
     */
    public interface MiDuAdapterLisner {
        void clickMiDuItem(HashMap<String, Object> map);
    }

}
