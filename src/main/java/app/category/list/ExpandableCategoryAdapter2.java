/*
 * Shows category maps in a RecyclerView as parent or leaf rows, decided by the size of each item's
 * "children" list. onCreateViewHolder inflates the matching layout, and onBindViewHolder applies
 * the size test again to cast the holder and fill it. Parent rows show "cname", "ename" and an
 * AppUtils.convert count, and route taps through ExpandableCategoryClickListener to
 * itemClickListener; leaf rows show only "cname".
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

public class ExpandableCategoryAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference from the constructor; each map must carry a non-null "children" ArrayList
     * and String names.
     */
    public ArrayList<HashMap<String,Object>> items;
    public Context context;
    public ItemClickCallback itemClickListener;
    public HashMap<String,Object> extras;

    public ExpandableCategoryAdapter2(Context context,ArrayList<HashMap<String,Object>> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // 1 = leaf category, 2 = category with children
        ArrayList subtems = (ArrayList) items.get(position).get("children");
        // Example: an item with 2 children yields 2 (parent), and one with none yields 1 (leaf);
        // without a "children" key, size() throws NullPointerException.
        int viewType = (subtems.size() == 0 ? 1: 2) ;
        return viewType;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder =  null;
        // Only type 1 picks the leaf layout; any other value builds a ParentViewHolder.
        if (viewType != 1) {
            View view = LayoutInflater.from(context).inflate(R.layout.category_parent_item, parent, false);
            holder = new ParentViewHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.category_child_item, parent, false);
            holder = new ChildViewHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        HashMap<String,Object> item = items.get(position);

        // Derived from the item, not from the holder, with the same rule as getItemViewType, which
        // keeps the cast below in step with onCreateViewHolder.
        ArrayList subCategoriesItems = (ArrayList) items.get(position).get("children");
        int viewType = (subCategoriesItems.size() == 0 ? 1: 2) ;



        if (viewType != 1) {
            //parent
            ExpandableCategoryAdapter2.ParentViewHolder pholder = (ExpandableCategoryAdapter2.ParentViewHolder) holder;
            pholder.getNameText( pholder)
                    .setText((String) item.get("cname"));

            pholder.getEnglishNameText( pholder)
                    .setText((String) item.get("ename"));

            // extras and the whole list go to AppUtils.convert with this position; the result
            // becomes text by string concatenation.
            pholder.getCountText( pholder)
                    .setText("" + AppUtils.convert(extras, items,position));

            // Replaced on each bind so a recycled row reports its current item; the callback
            // itself is looked up only when the row is tapped.
            holder.itemView.setOnClickListener(new ExpandableCategoryClickListener(this, item));
        } else {
            ExpandableCategoryAdapter2.ChildViewHolder cholder = (ExpandableCategoryAdapter2.ChildViewHolder) holder;
            cholder.getNameText(cholder)
                    .setText((String) item.get("cname"));
        }

    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    class ParentViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;
        public TextView englishNameText;
        public TextView countText;


        /**
         * Returns the argument's field, not this holder's; callers pass the holder itself, so the
         * two match.
         */
        public TextView getNameText(ExpandableCategoryAdapter2.ParentViewHolder holder) {
            return holder.nameText;
        }

        public TextView getEnglishNameText(ExpandableCategoryAdapter2.ParentViewHolder holder) {
            return holder.englishNameText;
        }

        public TextView getCountText(ExpandableCategoryAdapter2.ParentViewHolder holder) {
            return holder.countText;
        }

        public ParentViewHolder(@NonNull View itemView) {

            super(itemView);
            this.englishNameText= itemView.findViewById(R.id.english_name_textview);
            this.nameText= itemView.findViewById(R.id.name_textview);
            this.countText= itemView.findViewById(R.id.count_textview);
        }
    }

    class ChildViewHolder extends RecyclerView.ViewHolder {

        public TextView nameText;

        public TextView getNameText(ExpandableCategoryAdapter2.ChildViewHolder holder) {
            return holder.nameText;
        }

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameText= itemView.findViewById(2131230805);
        }
    }


    /**
     * Set on itemClickListener to receive the map of a tapped parent row; leaf rows never call it.
     */
    public interface ItemClickCallback {
        void onItemClick(HashMap<String,Object> item);
    }


}
