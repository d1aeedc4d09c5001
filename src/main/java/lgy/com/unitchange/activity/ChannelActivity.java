/*
 * Lets the user move channels between a shown grid and an other grid, and return a chosen channel
 * to the caller. In edit mode, tapping a cell adds a copy of its channel to the opposite adapter
 * through addItem and waits 50 ms. It then flies a bitmap of the tapped cell across an overlay on
 * the window's decor view. When the animation ends, it calls the source adapter's remove and
 * rewrites both database tables with sort indexes equal to list positions. Each adapter's
 * animating flag blocks taps on its own grid until that move ends or fails. The selected index pos
 * survives recreation and is returned with result code 1 when the screen closes.
 */
package lgy.com.unitchange.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import be.webelite.ion.IconView;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

import lgy.com.unitchange.R;
import lgy.com.unitchange.adapter.OtherChannelAdapter;
import lgy.com.unitchange.adapter.ShowChannelAdapter;
import lgy.com.unitchange.db.DataBase;
import lgy.com.unitchange.model.TOtherChannel;
import lgy.com.unitchange.model.TShowChannel;

public class ChannelActivity extends BaseActivity {
    private static final String TAG = "ChannelActivity";
    private IconView close_btn;
    private Button edit_btn;
    private GridView my_grid;
    /**
     * Backing list for the shown grid; onResume refills this same object in place, so it stays the
     * list passed to myAdapter.
     */
    private ArrayList<TShowChannel> showChannels = new ArrayList<>();
    private ShowChannelAdapter myAdapter;
    private GridView other_grid;
    private ArrayList<TOtherChannel> otherChannels = new ArrayList<>();
    private OtherChannelAdapter otherAdapter;
    /**
     * Index of the selected shown channel: taken from the launching intent or saved state,
     * adjusted when a shown channel is moved out, and sent back as the "pos" extra.
     */
    private int pos;
    private DataBase dataBase;

    /**
     * Saves pos so a recreated screen keeps the selection.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pos", pos);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        pos = savedInstanceState.getInt("pos", 0);
    }

    public void onCreate(Bundle savedInstanceState) {
        // pos is read before super.onCreate: from the intent on first launch, from the saved
        // bundle on recreation, with 0 as the default in both cases.
        if (savedInstanceState == null) {
            pos = getIntent().getIntExtra("pos", 0);
        } else {
            pos = savedInstanceState.getInt("pos", 0);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel);
        Log.i(TAG, "pos" + pos);
        close_btn = (IconView) findViewById(R.id.close_btn);
        close_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // In edit mode the edit button's own handler runs first, so the adapter is
                // switched back to type 0 before the result is sent.
                if (myAdapter.getType() == 1) {
                    edit_btn.callOnClick();
                }
                Intent intent = new Intent();
                intent.putExtra("pos", pos);
                // Closing returns result code 1 with the current pos and no "showChannel" extra.
                setResult(1, intent);
                finish();
            }
        });
        my_grid = (GridView) findViewById(R.id.my_grid);
        // myAdapter receives pos as its starting selection.
        myAdapter = new ShowChannelAdapter(showChannels, this, pos);
        my_grid.setAdapter(myAdapter);
        my_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                final TShowChannel channel = (TShowChannel) ((ShowChannelAdapter) parent.getAdapter()).getItem(position);
                // Type 1 is the mode set by edit_btn: there a tap moves the channel into the other
                // grid; otherwise the tap picks the channel.
                if (myAdapter.getType() == 1) {
                    Log.i(TAG, "完成下pos" + pos);
                    // The last shown channel can never be moved out. Taps are ignored while a move
                    // animation from this grid is running, so moves never overlap.
                    if (myAdapter.getChannels().size() > 1 && !myAdapter.isAnimal()) {
                        // Kept so the catch block can restore the selection if the move fails.
                        final int oldPosShow = myAdapter.getPosShow();
                        // keep the selected channel index valid once this item is removed
                        if (myAdapter.getPosShow() == position) {
                            // Examples with 5 shown channels: selected and tapped 4 (the last)
                            // gives 3; selected and tapped 0 stays 0; selected and tapped 2 gives
                            // 1; selected 1 and tapped 3 keeps 1; selected 3 and tapped 1 gives 2,
                            // because the selected item shifts left once the tapped one is gone.
                            if (position == myAdapter.getChannels().size() - 1) {
                                myAdapter.setPosShow(myAdapter.getPosShow() - 1);
                            } else if (position == 0) {
                                myAdapter.setPosShow(0);
                            } else {
                                myAdapter.setPosShow(myAdapter.getPosShow() - 1);
                            }
                        } else if (myAdapter.getPosShow() < position) {
                            myAdapter.setPosShow(myAdapter.getPosShow());
                        } else {
                            myAdapter.setPosShow(myAdapter.getPosShow() - 1);
                        }

                        // pos follows the adjusted selection, so the result intent and the saved
                        // state carry it.
                        pos = myAdapter.getPosShow();

                        final ImageView moveImageView = getView(view);
                        if (moveImageView != null) {
                            // Set before the delay, so taps during the 50 ms wait are ignored as
                            // well.
                            myAdapter.setAnimal(true);
                            TextView newTextView = (TextView) view.findViewById(R.id.name_tv);
                            final int[] startLocation = new int[2];
                            // The start point is the window position of the cell's name text.
                            newTextView.getLocationInWindow(startLocation);
                            myAdapter.setVisible(false);
                            // The moved channel is rebuilt as a TOtherChannel with the same name,
                            // cname, lsort and id.
                            final TOtherChannel otherChannel = new TOtherChannel(
                                    channel.getName(), channel.getCname(),
                                    channel.getLsort(), channel.getId());
                            otherAdapter.addItem(otherChannel);
                            // The Handler runs the task on this thread's looper after 50 ms,
                            // giving the grid time to lay out the added item before its last child
                            // is measured.
                            new Handler().postDelayed(new Runnable() {
                                public void run() {
                                    try {
                                        int[] endLocation = new int[2];
                                        // The last visible child is taken as the destination
                                        // cell. Any exception here undoes the added item and
                                        // the selection change, and neither the animation nor
                                        // setRemove happens.
                                        other_grid.getChildAt(
                                                other_grid.getLastVisiblePosition() - other_grid.getFirstVisiblePosition())
                                                .getLocationInWindow(endLocation);
                                        // Passing isUser=true tells moveAnim that this move goes
                                        // from the shown grid into the other grid.
                                        moveAnim(moveImageView,
                                                startLocation, endLocation, otherChannel,
                                                my_grid, true);
                                        // setRemove gets the tapped position only once the
                                        // animation has been started.
                                        myAdapter.setRemove(position);
                                    } catch (Exception localException) {
                                        Log.e(TAG, "move failed", localException);
                                        otherAdapter.getChannels().remove(otherChannel);
                                        otherAdapter.notifyDataSetChanged();
                                        myAdapter.setPosShow(oldPosShow);
                                        pos = oldPosShow;
                                        myAdapter.setVisible(true);
                                        myAdapter.notifyDataSetChanged();
                                        myAdapter.setAnimal(false);
                                    }
                                }
                            }, 50L);
                        }
                    }
                } else {
                    // Outside edit mode, a tap returns the tapped channel and its grid index as
                    // "pos", then closes the screen.
                    Intent intent = new Intent();
                    intent.putExtra("showChannel", channel);
                    intent.putExtra("pos", position);
                    setResult(1, intent);
                    finish();
                }
            }
        });

        other_grid = (GridView) findViewById(R.id.other_grid);
        otherAdapter = new OtherChannelAdapter(otherChannels, this);
        other_grid.setAdapter(otherAdapter);

        edit_btn = (Button) findViewById(R.id.edit_btn);
        edit_btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View arg0) {
                // Toggles the adapter between type 0 and type 1 and swaps the button label between
                // its two texts; notifyDataSetChanged redraws the cells in the new mode.
                if (myAdapter.getType() == 0) {
                    edit_btn.setText("完成");
                    myAdapter.setType(1);
                } else {
                    myAdapter.setType(0);
                    edit_btn.setText("编辑");
                }
                myAdapter.notifyDataSetChanged();
            }
        });

        // Both onResume and the animation-end handler in moveAnim read from this instance.
        dataBase = DataBase.getInstance(this);

        other_grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view,
                                    final int position, long id) {
                // The other grid has no minimum-size check, so any other channel can be moved into
                // the shown grid.
                final ImageView moveImageView = getView(view);
                if (moveImageView != null) {
                    // Only this grid's own flag is checked, so a move still running from the shown
                    // grid does not block a tap here.
                    if (otherAdapter.isAnimal()) {
                        return;
                    }
                    otherAdapter.setAnimal(true);

                    TextView newTextView = (TextView) view.findViewById(R.id.name_tv);
                    final int[] startLocation = new int[2];
                    newTextView.getLocationInWindow(startLocation);
                    final TOtherChannel channel = (TOtherChannel) ((OtherChannelAdapter) parent.getAdapter()).getItem(position);
                    otherAdapter.setVisible(false);
                    final TShowChannel showChannel = new TShowChannel(channel.getName(),
                            channel.getCname(), channel.getLsort(), channel.getId());
                    // The new shown channel copies name, cname, lsort and id; a move in this
                    // direction leaves pos unchanged.
                    myAdapter.addItem(showChannel);
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            try {
                                int[] endLocation = new int[2];
                                // As with the shown grid, the last visible child of the
                                // destination grid gives the end point.
                                my_grid.getChildAt(my_grid.getLastVisiblePosition() - my_grid.getFirstVisiblePosition()).getLocationInWindow(endLocation);
                                moveAnim(moveImageView, startLocation, endLocation, channel, other_grid, false);
                                otherAdapter.setRemove(position);
                            } catch (Exception localException) {
                                Log.e(TAG, "move failed", localException);
                                myAdapter.getChannels().remove(showChannel);
                                myAdapter.notifyDataSetChanged();
                                otherAdapter.setVisible(true);
                                otherAdapter.notifyDataSetChanged();
                                otherAdapter.setAnimal(false);
                            }
                        }
                    }, 50L);
                }
            }
        });
    }

    /**
     * Animates a snapshot from startLocation to endLocation inside an overlay, then finishes the
     * move when the animation ends. isUser true means the move runs from the shown grid to the
     * other grid, and false means the reverse.
     */
    private void moveAnim(View moveView, int[] startLocation, int[] endLocation, final TOtherChannel moveChannel, final GridView clickGridView, final boolean isUser) {
        int[] initLocation = new int[2];
        // initLocation becomes the snapshot's margins inside the overlay, and the translation
        // offsets below are applied on top of that placement.
        moveView.getLocationInWindow(initLocation);

        final ViewGroup moveViewGroup = getMoveViewGroup();
        final View mMoveView = getMoveView(moveViewGroup, moveView, initLocation);
        // The translation runs from (startLocation[0], startLocation[1]) to (endLocation[0],
        // endLocation[1]) in 300 ms; for example, start (40, 300) and end (200, 900) shift the
        // snapshot 160 px right and 600 px down.
        TranslateAnimation moveAnimation = new TranslateAnimation(startLocation[0], endLocation[0], startLocation[1], endLocation[1]);
        moveAnimation.setDuration(300L);
        AnimationSet moveAnimationSet = new AnimationSet(true);
        // With fillAfter false the translation is not kept after the end; the snapshot is removed
        // in onAnimationEnd regardless.
        moveAnimationSet.setFillAfter(false);
        moveAnimationSet.addAnimation(moveAnimation);
        mMoveView.startAnimation(moveAnimationSet);
        moveAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationStart(Animation animation) {
                // Sets the source adapter's guard again; the tap has already set it.
                if (isUser) {
                    myAdapter.setAnimal(true);
                } else {
                    otherAdapter.setAnimal(true);
                }
            }

            public void onAnimationEnd(Animation animation) {
                Log.i(TAG, "运动结束pos" + pos);
                // The snapshot and then its overlay are taken off the decor view, so a finished
                // move leaves no extra views behind.
                moveViewGroup.removeView(mMoveView);
                ((ViewGroup) getWindow().getDecorView()).removeView(moveViewGroup);

                // The destination adapter shows its cells again, and the source adapter's remove
                // is called for the moved item.
                if (isUser) {
                    otherAdapter.setVisible(true);
                    otherAdapter.notifyDataSetChanged();
                    myAdapter.remove();
                } else {
                    myAdapter.setVisible(true);
                    myAdapter.notifyDataSetChanged();
                    otherAdapter.remove();
                }

                //update lsort
                ArrayList<TShowChannel> shows = myAdapter.getChannels();
                // The shown table is rewritten only while at least one shown channel remains: it
                // is cleared, then each channel is saved with lsort equal to its index, so the
                // third channel gets 2.
                if (shows != null && shows.size() > 0) {
                    dataBase.deleteTShowChannel();
                    Log.i(TAG, shows.size() + "==============");
                    for (int i = 0; i < shows.size(); i++) {
                        TShowChannel show = shows.get(i);
                        show.setLsort(i);
                        dataBase.updateTShowChannel(show);
                    }
                }

                ArrayList<TOtherChannel> others = otherAdapter.getChannels();
                // Unlike the shown table, this runs even for an empty list: deleteTOtherChannel is
                // still called and nothing is saved afterwards.
                if (others != null) {
                    dataBase.deleteTOtherChannel();
                    Log.i(TAG, others.size() + "==============");
                    for (int i = 0; i < others.size(); i++) {
                        TOtherChannel other = others.get(i);
                        other.setLsort(i);
                        dataBase.updateTOtherChannel(other);
                    }
                }

                // The source grid's tap guard is released only after both tables are written.
                if (isUser) {
                    myAdapter.setAnimal(false);
                } else {
                    otherAdapter.setAnimal(false);
                }
            }
        });
    }

    /**
     * Adds a full-screen LinearLayout to the window's decor view to hold the flying snapshot;
     * moveAnim removes it when the animation ends.
     */
    private ViewGroup getMoveViewGroup() {
        ViewGroup moveViewGroup = (ViewGroup) getWindow().getDecorView();
        LinearLayout moveLinearLayout = new LinearLayout(this);
        moveLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        moveViewGroup.addView(moveLinearLayout);
        return moveLinearLayout;
    }

    /**
     * Places view in the overlay at the given window coordinates through its left and top margins.
     * The view must have no parent; addView would throw otherwise, and the fresh ImageView from
     * getView has none.
     */
    private View getMoveView(ViewGroup viewGroup, View view, int[] initLocation) {
        int x = initLocation[0];
        int y = initLocation[1];
        viewGroup.addView(view);
        LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        mLayoutParams.leftMargin = x;
        mLayoutParams.topMargin = y;
        view.setLayoutParams(mLayoutParams);
        return view;
    }

    /**
     * Draws the cell into a bitmap through its drawing cache and wraps it in a new ImageView for
     * the animation. The old cache is destroyed first so the snapshot is rebuilt from the cell's
     * current state, and caching is turned off again afterwards.
     */
    private ImageView getView(View view) {
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(true);
        Bitmap cache = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        ImageView iv = new ImageView(this);
        iv.setImageBitmap(cache);
        return iv;
    }

    /**
     * Each resume reloads both lists from the database into the same list objects given to the
     * adapters, so the grids show the sort order saved after each move.
     */
    protected void onResume() {
        super.onResume();
        showChannels.clear();
        showChannels.addAll(dataBase.findShowChannel());
        myAdapter.notifyDataSetChanged();
        otherChannels.clear();
        otherChannels.addAll(dataBase.findOtherChannel());
        otherAdapter.notifyDataSetChanged();

        //umeng
        MobclickAgent.onPageStart(ChannelActivity.class.getName());
        MobclickAgent.onResume(this);
    }

    protected void onPause() {
        super.onPause();

        //umeng
        MobclickAgent.onPageEnd(ChannelActivity.class.getName());
        MobclickAgent.onPause(this);
    }
}
