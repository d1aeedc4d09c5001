/*
 * Holds the three text views of a unit row, looked up by id once at creation so each bind only
 * sets text; the adapter fills in both names and the computed number.
 */
package lgy.com.unitchange.adapter.unit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lgy.com.unitchange.R;

class YaLiAdapterViewHolder extends RecyclerView.ViewHolder {

    TextView unitCommonEnName;
    TextView unitCommonZhName;
    TextView unitCommonNum;

    public YaLiAdapterViewHolder(View itemView) {

        super(itemView);
        unitCommonEnName = (TextView) itemView.findViewById(R.id.unit_common_en_name);
        unitCommonZhName = (TextView) itemView.findViewById(R.id.unit_common_zh_name);
        unitCommonNum = (TextView) itemView.findViewById(R.id.unit_common_num);

    }
}
