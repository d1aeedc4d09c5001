/*
 * Feeds a RecyclerView from a list of maps and picks a layout for each entry: entries with an
 * empty "children" list become section titles, and all others become unit rows. A unit row shows
 * its "cname", its "ename" and a number from ActivityManager.cal. That call is given the selected
 * map, the whole list and the row position. Until setCurrentMap is called, cal receives null as
 * the selected map. Tapping a unit row passes that row's map to the listener given to the
 * constructor.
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

public class ShiJianAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<HashMap<String, Object>> allList;
    private HashMap<String ,Object> currentMap;
    private ShiJianAdapterLisner lisner;

    public ShiJianAdapter(Context context, ArrayList<HashMap<String, Object>> list, ShiJianAdapterLisner lisner) {
        this.allList = list;
        this.context = context;
        this.lisner = lisner;
    }

    @Override
    public int getItemViewType(int position) {
        // Every entry must hold a "children" list, because a missing key gives null and size()
        // then throws. An empty list gives type 1, the title layout, and a list with 3 children
        // gives type 2, the unit-row layout.
        ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) allList.get(position).get("children");
        return list.size() == 0 ? 1 : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_unit_common_cal_title, parent, false);
            return new ShiJianAdapterTitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_unit_common_cal, parent, false);
            return new ShiJianAdapterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final HashMap<String, Object> map = allList.get(position);
        // The type is worked out again from the same map, so the cast matches the holder that
        // onCreateViewHolder built for this position.
        if (getItemViewType(position) == 1) {
            ShiJianAdapterTitleViewHolder viewHolder = (ShiJianAdapterTitleViewHolder) holder;
            viewHolder.unitCommonSubTitle.setText((String) map.get("cname"));
        } else {
            ShiJianAdapterViewHolder viewHolder = (ShiJianAdapterViewHolder) holder;
            viewHolder.unitCommonZhName.setText((String) map.get("cname"));
            viewHolder.unitCommonEnName.setText((String) map.get("ename"));
            // Joining with "" turns whatever cal returns into text for setText.
            viewHolder.unitCommonNum.setText("" + ActivityManager.cal(currentMap,allList,position));
            // A new listener is set on every bind, so a recycled row reports the map of its
            // current position and not that of an earlier one.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lisner != null) {
                        lisner.clickShiJianItem(map);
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
     * Stores the map that every cal call uses as its base. It then asks for all rows to be
     * rebound, because each row's number depends on this map.
     */
    public void setCurrentMap(HashMap<String, Object> map){
        currentMap=map;
        notifyDataSetChanged();
    }

    /**
     * The adapter calls this when a unit row is tapped and passes that row's own map. A null
     * listener means taps are ignored.
     */
    public interface ShiJianAdapterLisner {
        void clickShiJianItem(HashMap<String, Object> map);
    }
}
