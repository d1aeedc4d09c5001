/*
 * Drives a RecyclerView from a list of maps. A map with an empty "children" list is shown as a
 * title row, and any other map as a unit row. A unit row shows "cname", "ename" and a number from
 * ActivityManager.calWenDu rather than cal. That call is given the stored selected map, the list
 * and the position. The selected map is null until setCurrentMap is called. Tapping a unit row
 * passes its map to the listener from the constructor.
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

public class WenDuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<HashMap<String, Object>> allList;
    private HashMap<String ,Object> currentMap;
    private WenDuAdapterLisner lisner;

    public WenDuAdapter(Context context, ArrayList<HashMap<String, Object>> list, WenDuAdapterLisner lisner) {
        this.allList = list;
        this.context = context;
        this.lisner = lisner;
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry must carry a "children" list, because null makes size() throw. An empty list
        // gives 1 (title layout), and a list of, say, two children gives 2 (unit layout).
        ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) allList.get(position).get("children");
        return list.size() == 0 ? 1 : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_unit_common_cal_title, parent, false);
            return new WenDuAdapterTitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_unit_common_cal, parent, false);
            return new WenDuAdapterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final HashMap<String, Object> map = allList.get(position);
        // The type comes again from the same map, so this cast matches the holder that
        // onCreateViewHolder made.
        if (getItemViewType(position) == 1) {
            WenDuAdapterTitleViewHolder viewHolder = (WenDuAdapterTitleViewHolder) holder;
            viewHolder.unitCommonSubTitle.setText((String) map.get("cname"));
        } else {
            WenDuAdapterViewHolder viewHolder = (WenDuAdapterViewHolder) holder;
            viewHolder.unitCommonZhName.setText((String) map.get("cname"));
            viewHolder.unitCommonEnName.setText((String) map.get("ename"));
            // This row's number uses calWenDu instead of cal. Joining with "" turns the result
            // into text for setText.
            viewHolder.unitCommonNum.setText("" + ActivityManager.calWenDu(currentMap,allList,position));
            // A new listener on each bind makes a recycled row report the map it currently shows.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lisner != null) {
                        lisner.clickWenDuItem(map);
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
     * Sets the base map that calWenDu uses for every row. It then rebinds all rows, since each
     * shown number depends on it.
     */
    public void setCurrentMap(HashMap<String, Object> map){
        currentMap=map;
        notifyDataSetChanged();
    }

    /**
     * Gets the tapped unit row's map. It is not called when the listener is null.
     */
    public interface WenDuAdapterLisner {
        void clickWenDuItem(HashMap<String, Object> map);
    }


}
