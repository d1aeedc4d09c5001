/*
 * Shows a list of maps in a RecyclerView. An entry with an empty "children" list is drawn as a
 * title row, and any other entry as a unit row with its "cname", its "ename" and a converted
 * number. The number is ActivityManager.cal applied to the stored selected map, the full list and
 * the row's position. The selected map stays null until setCurrentMap supplies one. A tap on a
 * unit row hands that row's map to the constructor's listener.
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

public class ShuJuCunChunAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private ArrayList<HashMap<String, Object>> allList;
    private HashMap<String ,Object> currentMap;
    private ShuJuCunChunAdapterLisner lisner;

    public ShuJuCunChunAdapter(Context context, ArrayList<HashMap<String, Object>> list, ShuJuCunChunAdapterLisner lisner) {
        this.allList = list;
        this.context = context;
        this.lisner = lisner;
    }

    @Override
    public int getItemViewType(int position) {
        // Each entry needs a "children" list, since a missing key leaves null here and size()
        // throws. For example, zero children gives 1, the title layout, and two children give 2,
        // the unit-row layout.
        ArrayList<HashMap<String, Object>> list = (ArrayList<HashMap<String, Object>>) allList.get(position).get("children");
        return list.size() == 0 ? 1 : 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_unit_common_cal_title, parent, false);
            return new ShuJuCunChunAdapterTitleViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.adapter_unit_common_cal, parent, false);
            return new ShuJuCunChunAdapterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final HashMap<String, Object> map = allList.get(position);
        // The view type is taken again from the same entry, so the cast below fits the holder that
        // onCreateViewHolder made for this position.
        if (getItemViewType(position) == 1) {
            ShuJuCunChunAdapterTitleViewHolder viewHolder = (ShuJuCunChunAdapterTitleViewHolder) holder;
            viewHolder.unitCommonSubTitle.setText((String) map.get("cname"));
        } else {
            ShuJuCunChunAdapterViewHolder viewHolder = (ShuJuCunChunAdapterViewHolder) holder;
            viewHolder.unitCommonZhName.setText((String) map.get("cname"));
            viewHolder.unitCommonEnName.setText((String) map.get("ename"));
            // Concatenating with "" turns the result of cal into a string before it is passed to
            // setText.
            viewHolder.unitCommonNum.setText("" + ActivityManager.cal(currentMap,allList,position));
            // The click listener is replaced on each bind, so a recycled row reports the map of
            // the position it now shows.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lisner != null) {
                        lisner.clickShuJuCunChunItem(map);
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
     * Replaces the base map that every row's calculation uses. It then requests a full rebind,
     * because every displayed number depends on this map.
     */
    public void setCurrentMap(HashMap<String, Object> map){
        currentMap=map;
        notifyDataSetChanged();
    }

    /**
     * This is called with the tapped unit row's map. It is skipped when no listener was supplied.
     */
    public interface ShuJuCunChunAdapterLisner {
        void clickShuJuCunChunItem(HashMap<String, Object> map);
    }
}
