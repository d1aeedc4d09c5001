/*
 * Holds the subtitle text view of a title row, found once by id at construction, so binding only
 * sets its text.
 */
package lgy.com.unitchange.adapter.unit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lgy.com.unitchange.R;

class GongLvAdapterTitleViewHolder extends RecyclerView.ViewHolder {
    TextView unitCommonSubTitle;
    public GongLvAdapterTitleViewHolder(View itemView) {
        super(itemView);
        unitCommonSubTitle = itemView.findViewById(R.id.unit_common_sub_title);
    }
}
