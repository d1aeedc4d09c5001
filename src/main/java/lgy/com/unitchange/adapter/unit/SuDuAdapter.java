/*
 * Binds a list of maps to a RecyclerView using two row kinds. A map with an empty "children" list
 * becomes a title row. Any other map becomes a unit row showing "cname", "ename" and a number from
 * ActivityManager.cal. That call uses the stored selected map, the list and the position. Before
 * setCurrentMap runs, that selected map is null. Tapping a unit row reports its map to the
 * listener passed in.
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

public class SuDuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<HashMap<String, Object>> allList;
    private HashMap<String ,Object> currentMap;
    private SuDuAdapterLisner lisner;

    public SuDuAdapter(Context context, ArrayList<HashMap<String, Object>> list, SuDuAdapterLisner lisner) {
        this.allList = list;
        this.context = context;
        this.lisner = lisner;
    }

    @Override
    public int getItemViewType(int position) {
        // A "children" list is required in every entry, because without one this is null and
        // size() throws. Empty gives 1 (title row), and non-empty, say four children, gives 2
        // (unit row).
        ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) allList.get(position).get("children");
        return list.size() == 0 ? 1 : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_unit_common_cal_title, parent, false);
            return new SuDuAdapterTitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_unit_common_cal, parent, false);
            return new SuDuAdapterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final HashMap<String, Object> map = allList.get(position);
        // The type is recomputed from the same map, so this cast agrees with the holder that
        // onCreateViewHolder created.
        if (getItemViewType(position) == 1) {
            SuDuAdapterTitleViewHolder viewHolder = (SuDuAdapterTitleViewHolder) holder;
            viewHolder.unitCommonSubTitle.setText((String) map.get("cname"));
        } else {
            SuDuAdapterViewHolder viewHolder = (SuDuAdapterViewHolder) holder;
            viewHolder.unitCommonZhName.setText((String) map.get("cname"));
            viewHolder.unitCommonEnName.setText((String) map.get("ename"));
            // The leading "" converts cal's result into its string form for setText.
            viewHolder.unitCommonNum.setText("" + ActivityManager.cal(currentMap,allList,position));
            // Setting a new listener on every bind keeps recycled rows pointing at the map they
            // currently display.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lisner != null) {
                        lisner.clickSuDuItem(map);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return allList.size();
    }

    /**
     * Sets the base map for all cal calls. It then rebinds every row, because each number shown is
     * derived from it.
     */
    public void setCurrentMap(HashMap<String, Object> map){
        currentMap=map;
        notifyDataSetChanged();
    }

    /**
     * Receives the map of the tapped unit row. Nothing is called when the listener is null.
     */
    public interface SuDuAdapterLisner {
        void clickSuDuItem(HashMap<String, Object> map);
    }

}
