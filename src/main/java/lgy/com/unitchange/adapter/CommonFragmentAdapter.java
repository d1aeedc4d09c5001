/*
 * Binds a list of string maps to list rows, one map per row, filling four text views from the keys
 * "old", "oldFlag", "new" and "newFlag". Row views are inflated once and reused through a tagged
 * holder, so the findViewById lookups run only for new views.
 */
package lgy.com.unitchange.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import lgy.com.unitchange.R;

public class CommonFragmentAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    /**
     * The initializer is replaced by the constructor argument, so the adapter reads the caller's
     * list directly; changes to it appear after notifyDataSetChanged is called.
     */
    private ArrayList<HashMap<String,String>> lengthTempList=new ArrayList<>();
    private Context context;
    public CommonFragmentAdapter(ArrayList<HashMap<String,String>> lengthTempList, Context context) {

        this.lengthTempList = lengthTempList;
        this.context = context;
        this.inflater=LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return lengthTempList.size();
    }

    @Override
    public Object getItem(int i) {
        return lengthTempList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are not stable when rows are inserted or removed.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        CommonFargmentHolder holder;
        // Only a freshly inflated view gets a new holder; a recycled convertView already carries
        // one in its tag from an earlier call.
        if(convertView==null){
            holder=new CommonFargmentHolder();
            convertView=inflater.inflate(R.layout.adapter_length_fragment,parent,false);
            holder.nameTextView=(TextView)convertView.findViewById(R.id.name_tv);
            holder.oldFlagTextView=(TextView)convertView.findViewById(R.id.flag_tv);
            holder.valTextView=(TextView)convertView.findViewById(R.id.val_tv);
            holder.newFlagTextView=(TextView)convertView.findViewById(R.id.newflag_tv);
            convertView.setTag(holder);
        }else{
            holder=(CommonFargmentHolder) convertView.getTag();
        }
        HashMap<String,String> hashMap=lengthTempList.get(i);
        // The "old" value goes to nameTextView and the "new" value to valTextView; a key missing
        // from the map passes null to setText.
        holder.nameTextView.setText(hashMap.get("old"));
        holder.oldFlagTextView.setText(hashMap.get("oldFlag"));
        holder.valTextView.setText(hashMap.get("new"));
        holder.newFlagTextView.setText(hashMap.get("newFlag"));
        return convertView;
    }

    private class CommonFargmentHolder{
        TextView nameTextView;
        TextView oldFlagTextView;
        TextView newFlagTextView;
        TextView valTextView;
    }
}
