/*
 * Lists unit channels from ChannelTool in a vertical RecyclerView and forwards a tapped channel to
 * a delegate set by the host. The adapter is given this fragment's channels list. onResume reloads
 * that list in place and notifies the adapter, so the view reflects any changes made while the
 * screen was away.
 */
package lgy.com.unitchange.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import lgy.com.unitchange.R;
import lgy.com.unitchange.adapter.UnitRecyclerViewAdapter;
import lgy.com.unitchange.model.Channel;
import lgy.com.unitchange.tool.ChannelTool;

public class UnitChangeFragment extends Fragment implements UnitRecyclerViewAdapter.UnitRecyclerViewAdapterLisner {

    private UnitRecyclerViewAdapter unitRecyclerViewAdapter;
    private UnitChangeFragmentDelegate delegate;
    private ChannelTool channelTool;
    private RecyclerView unitRecyclerView;

    /**
     * Shared by reference with the adapter; replacing it instead of mutating it would disconnect
     * the adapter from later reloads.
     */
    private ArrayList<Channel> channels = new ArrayList<Channel>();

    public void setDelegate(UnitChangeFragmentDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_unit_change, container, false);
        channelTool = ChannelTool.getInstance(getActivity());

        unitRecyclerView = view.findViewById(R.id.unit_recycler);

        unitRecyclerViewAdapter = new UnitRecyclerViewAdapter(getActivity(), channels, this);
        unitRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        unitRecyclerView.setAdapter(unitRecyclerViewAdapter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing first keeps a reload from appending a second copy of every channel.
        channels.clear();
        channels.addAll(channelTool.all());
        unitRecyclerViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void clickRecyclerViewItem(Channel channel) {
        if (delegate != null) {
            delegate.clickUnitChangeFragmentItem(channel);
        }
    }

    public interface UnitChangeFragmentDelegate {
        void clickUnitChangeFragmentItem(Channel channel);
    }
}
