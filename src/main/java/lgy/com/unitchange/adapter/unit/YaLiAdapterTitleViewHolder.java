/*
 * Holds the single text view of a title row, found by id once when the holder is created so each
 * bind only sets its text.
 */
package lgy.com.unitchange.adapter.unit;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import lgy.com.unitchange.R;

class YaLiAdapterTitleViewHolder extends RecyclerView.ViewHolder {

    TextView unitCommonSubTitle;

    public YaLiAdapterTitleViewHolder(View itemView) {
        super(itemView);
        unitCommonSubTitle = (TextView) itemView.findViewById(R.id.unit_common_sub_title);

    }
}
