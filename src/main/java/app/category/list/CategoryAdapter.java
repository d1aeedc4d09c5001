/*
 * Displays a list of category maps in a RecyclerView as two row kinds, chosen by whether an item's
 * "children" list is empty. getItemViewType returns 1 for leaves and 2 for groups, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder repeats the same test before
 * it casts the holder. Group rows also show a number from AppUtils.convert over parentMap, the
 * list and the position, and get an ExpandableCategoryClickListener6 built from this adapter and
 * the item.
 */
package app.category.list;

import lgy.com.unitchange.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.AppUtils;

public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list itself, not a copy. Each map needs an ArrayList under "children" and a
     * String under "cname", and group maps also need a String under "ename".
     */
    public ArrayList<HashMap<String, Object>> items;
    public Context context;
    public OnItemClickListener clickListener;
    /**
     * Handed as is to AppUtils.convert for every group row; no code here assigns it.
     */
    public  HashMap<String ,Object> parentMap;

    public CategoryAdapter(Context ctx, ArrayList<HashMap<String, Object>> data) {
        items = data;
        context = ctx;
    }

    class GroupViewHolder extends RecyclerView.ViewHolder {
        public TextView chineseText, englishText;
        public TextView countText;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            englishText =  itemView.findViewById(R.id.list_category_group_tvEnglish);
            chineseText =  itemView.findViewById(R.id.list_category_group_tvChinese);
            countText = itemView.findViewById(R.id.list_category_group_tv_count);
        }

        public TextView getChineseText() {
            return chineseText;
        }

        public TextView getEnglishText() {
            return englishText;
        }

        public TextView getCountText() {
            return countText;
        }

    }

    class LeafViewHolder extends RecyclerView.ViewHolder {
        public TextView chineseText;

        public LeafViewHolder(@NonNull View itemView) {
            super(itemView);
            chineseText = itemView.findViewById(R.id.list_category_child_tvContent);
        }

        public TextView getChineseText() {
            return chineseText;
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        ArrayList<HashMap<String, Object>> childrenList = (ArrayList<HashMap<String, Object>>) items.get(position).get("children");
        // An empty children list means a leaf (type 1) and anything else means a group (type 2). A
        // missing "children" key yields null, and size() then throws.
        if (childrenList.size() == 0) {
            return 1;
        } else {
            return 2;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only type 1 gets the leaf layout; any other type, 2 included, builds a group row.
        if (viewType != 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.list_category_group, parent, false);
            return new GroupViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.list_category_child, parent, false);
            return new LeafViewHolder(view);
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final HashMap<String, Object> item = items.get(position);

        String ename = "";
        String cname = "";
        ArrayList<HashMap<String, Object>> childrenList = (ArrayList<HashMap<String, Object>>) items.get(position).get("children");
        // This is the same test as getItemViewType, so each cast below matches the holder that
        // onCreateViewHolder made for this position.
        if (childrenList.size() == 0) {
            cname = (String) item.get("cname");
            ((LeafViewHolder) holder).getChineseText().setText(cname);
        } else {
            ename = (String) item.get("ename");
            cname = (String) item.get("cname");
            ((GroupViewHolder) holder).getEnglishText().setText(ename);
            ((GroupViewHolder) holder).getChineseText().setText(cname);

            // The value is shown through string concatenation, so 3 appears as "3.0" and 12.5 as
            // "12.5".
            double expenditure=AppUtils.convert(parentMap,items, position);
            ((GroupViewHolder) holder).getCountText().setText(expenditure + "");

            // Only group rows get a click handler. Holders are reused only within their own view
            // type, so a leaf row never carries one.
            holder.itemView.setOnClickListener(new ExpandableCategoryClickListener6(this,item) );
        }

    }

    public interface OnItemClickListener {
        void onItemClick(HashMap<String, Object> item);
    }



}
