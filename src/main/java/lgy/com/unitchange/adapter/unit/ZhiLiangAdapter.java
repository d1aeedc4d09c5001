/*
 * Drives a RecyclerView over a list of row maps, splitting them into title rows, whose "children"
 * list is empty, and unit rows. Unit rows display "cname", "ename" and a value from
 * ActivityManager.cal, given the map last stored by setCurrentMap, the full list and the row's
 * position. Calling setCurrentMap redraws all rows with fresh values, and a tap on a unit row
 * passes its map to the listener.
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

public class ZhiLiangAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row maps in display order; the caller's list object is held directly, and binding reads it
     * by adapter position.
     */
    private ArrayList<HashMap<String, Object>> allList;
    private Context context;
    /**
     * Map set by the latest setCurrentMap call and used in every row's calculation; null before
     * the first call.
     */
    private HashMap<String, Object> currentMap;
    private ZhiLiangAdapterLisner lisner;

    public ZhiLiangAdapter(Context context, ArrayList<HashMap<String, Object>> allList, ZhiLiangAdapterLisner lisner) {
        this.allList = allList;
        this.context = context;
        this.lisner = lisner;
    }

    @Override
    public int getItemViewType(int position) {
        HashMap<String, Object> map = allList.get(position);
        // An empty "children" list marks a title row (type 1), anything else a unit row (type 2);
        // every row needs an ArrayList under "children", or the size call fails.
        return ((ArrayList<HashMap<String, Object>>) map.get("children")).size() == 0 ? 1 : 2;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        switch (viewType) {
            // Falling into case 2 means any unknown view type is given the unit layout.
            default:
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_unit_common_cal, parent, false);
                return new ZhiLiangAdapterViewHolder(view);
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.adapter_unit_common_cal_title, parent, false);
                return new ZhiLiangAdapterTitleViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final HashMap<String, Object> map = allList.get(position);
        int type = getItemViewType(position);

        // Only unit rows get names, a number and a click handler; title rows just show "cname".
        if (type != 1) {
            ZhiLiangAdapterViewHolder zhiliangHolder = (ZhiLiangAdapterViewHolder) holder;
            zhiliangHolder.unitCommonZhName.setText((String) map.get("cname"));
            zhiliangHolder.unitCommonEnName.setText((String) map.get("ename"));
            // The empty-string prefix converts the result of cal, whatever its type, to text.
            zhiliangHolder.unitCommonNum.setText("" + ActivityManager.cal(currentMap, allList, position));

            // Because map is final, the click reports the row bound at this position; a null
            // listener makes the tap do nothing.
            zhiliangHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (lisner != null) {
                        lisner.clickZhiLiangItem(map);
                    }
                }
            });
        } else {
            ZhiLiangAdapterTitleViewHolder titleViewHolder = (ZhiLiangAdapterTitleViewHolder) holder;
            titleViewHolder.unitCommonSubTitle.setText((String) map.get("cname"));


        }


    }


    @Override
    public int getItemCount() {
        return allList.size();
    }


    public void setCurrentMap(HashMap<String, Object> map) {
        this.currentMap = map;
        // Every row is rebound, so all displayed numbers are recalculated from the new map.
        notifyDataSetChanged();
    }


    public interface ZhiLiangAdapterLisner {
        void clickZhiLiangItem(HashMap<String, Object> map);
    }

}
