/*
 * Shows a flat list of maps in a RecyclerView, where each map becomes either a title row or a unit
 * row with a computed number. getItemViewType picks the row kind from the map's "children" list,
 * and onCreateViewHolder inflates the matching layout and holder. onBindViewHolder fills the row,
 * asking ActivityManager.cal for the number. setCurrentMap stores the map that cal receives and
 * rebinds every row, so all numbers are recomputed against it.
 */
package lgy.com.unitchange.adapter.unit;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import lgy.com.unitchange.R;
import lgy.com.unitchange.manager.ActivityManager;

public class ChangDuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<HashMap<String, Object>> allList;
    private ChangDuAdapterLisner lisner;
    /**
     * Null until setCurrentMap is first called; until then cal receives null for every unit row.
     */
    private HashMap<String, Object> currentMap;

    public ChangDuAdapter(Context context, ArrayList<HashMap<String, Object>> allList, ChangDuAdapterLisner lisner) {
        this.allList = allList;
        this.context = context;
        this.lisner = lisner;
    }

    @Override
    public int getItemViewType(int position) {
        // Every map must hold an ArrayList under "children". An empty list gives type 1, a title
        // row, and a non-empty one gives type 2. For example, map A with children [x] gives 2, and
        // map B with [] gives 1.
        HashMap<String, Object> map = allList.get(position);
        ArrayList<HashMap<String, Object>> children = (ArrayList<HashMap<String, Object>>)map.get("children");
        if (children.size() == 0) {
            return 1;
        }
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_unit_common_cal_title, parent, false);
            RecyclerView.ViewHolder holder = new ChangDuAdapterTitleViewHolder(view);
            return holder;
        }
        View view = LayoutInflater.from(this.context).inflate(R.layout.adapter_unit_common_cal, parent, false);
        RecyclerView.ViewHolder holder = new ChangDuAdapterViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final HashMap<String, Object> map = allList.get(position);
        // Recomputing the type selects the same cast as the holder built for this row. This holds
        // only while a map's children have not switched between empty and non-empty without a
        // notify.
        if (getItemViewType(position) == 1) {
            ChangDuAdapterTitleViewHolder titleHolder = (ChangDuAdapterTitleViewHolder)holder;
            titleHolder.unitCommonSubTitle.setText((String)map.get("cname"));
        } else {
            ChangDuAdapterViewHolder unitViewHolder = (ChangDuAdapterViewHolder)holder;
            unitViewHolder.unitCommonZhName.setText((String)map.get("cname"));
            unitViewHolder.unitCommonEnName.setText((String)map.get("ename"));
            // Concatenating with "" turns whatever cal returns into the text shown. Title rows
            // never reach this branch, so they get no click listener.
            String num = "" + ActivityManager.cal(currentMap, allList, position);
            unitViewHolder.unitCommonNum.setText(num);
            unitViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (lisner != null) {
                        lisner.clickChangDuItem(map);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return allList.size();
    }

    public void setCurrentMap(HashMap<String, Object> currentMap) {
        this.currentMap = currentMap;
        notifyDataSetChanged();
    }

    public interface ChangDuAdapterLisner {
        void clickChangDuItem(HashMap<String, Object> map);
    }

}
