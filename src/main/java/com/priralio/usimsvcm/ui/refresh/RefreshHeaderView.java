/*
 * Header for the refreshing lists. It slides in and out by changing its own top margin and runs a
 * three-state machine: PULL_TO_REFRESH; RELEASE_TO_REFRESH once the margin reaches a threshold;
 * and REFRESHING, which notifies an OnRefreshListener. The owning list feeds finger deltas into
 * setRefreshAreaPadding and calls setState on release. Animated returns use a Scroller, whose
 * per-frame steps computeScroll feeds back into setRefreshAreaPadding. A refresh-time label is
 * shown at construction and after each completed refresh, and while it shows, an optional tab view
 * is tinted.
 */
package com.priralio.usimsvcm.ui.refresh;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Scroller;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.util.TimeUtility;

public class RefreshHeaderView extends FrameLayout {
    public enum State {
        PULL_TO_REFRESH, //下拉刷新
        RELEASE_TO_REFRESH,//释放刷新
        REFRESHING//正在刷新
    }

    /**
     * Starting state; only setState changes it.
     */
    private State state = State.PULL_TO_REFRESH;

    /**
     * Set GONE at construction and again in the PULL_TO_REFRESH and RELEASE_TO_REFRESH states and
     * in onRefreshComplete.
     */
    LinearLayout arrowLayout;
    private View progressView;
    private LinearLayout refreshTimeLayout;
    private TextView refreshTimeText;
    /**
     * Optional view tinted while the refresh time is visible and cleared in the PULL_TO_REFRESH
     * and REFRESHING states.
     */
    private View tabLayout;

    //刷新阀值，若下拉区域padding值大于阀值，则认为用户下拉意图达到刷新条件。
    private int refreshThreshold = -1;
    private OnRefreshListener refreshListener;
    //初始偏差
    private final int initialOffset = 0;
    //当前偏差，动态变化
    private int currentOffset;
    //刷新区域高度
    private int headerHeight;

    //布局是否完成绘制
    private boolean layoutDone;

    /**
     * Drives the animated margin changes; every animation starts at y 0.
     */
    private Scroller scroller;
    /**
     * Scroller y from the previous frame, reset to 0 before each animation, so differences give
     * per-frame deltas.
     */
    private int lastScrollY;
    private Handler handler;
    /**
     * The owning list, used only by isChildOfList.
     */
    private ListView parentList;
    /**
     * Frame animation taken from the progress view's background, which must be an
     * AnimationDrawable or the cast fails.
     */
    AnimationDrawable loadingAnimation;

    public RefreshHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        handler = new HeaderHandler(this);
        scroller = new Scroller(context, new DecelerateInterpolator());

        // Threshold in pixels, read through the application context rather than the view's own
        // context.
        refreshThreshold = UsimsvcmApplication.getContext().getResources().getDimensionPixelOffset(R.dimen.dimen_38dip);

        View view = LayoutInflater.from(context).inflate(R.layout.refresh_area_layout, this);
        arrowLayout = (LinearLayout) view.findViewById(R.id.arrow_and_circle_layout);

        progressView = view.findViewById(R.id.progress_bar_refresh_foreground);

        loadingAnimation = (AnimationDrawable) progressView.getBackground();

        arrowLayout.setVisibility(GONE);

        refreshTimeLayout = (LinearLayout) findViewById(R.id.refresh_time_layout);
        refreshTimeText = (TextView) findViewById(R.id.refresh_time_text);
        updateRefreshTime();
    }

    private void updateRefreshTime() {
        // Cancels any pending message 0 so that only the latest 2-second delay counts.
        handler.removeMessages(0);
        String currentTime = TimeUtility.getCurrentDate("yyyy.MM.dd HH:mm");
        // If formatting gives an empty string, the pending message is already gone and nothing is
        // shown or queued.
        if(!TextUtils.isEmpty(currentTime)) {
            refreshTimeLayout.setVisibility(VISIBLE);
            refreshTimeText.setText(currentTime);
            if(tabLayout != null) {
                tabLayout.setBackgroundColor(Color.parseColor("#1A000000"));
            }
            handler.sendEmptyMessageDelayed(0, 2000);
        }
    }

    private void resetHeader() {
        currentOffset = initialOffset;
        // headerHeight stays 0 until this first layout. It is the measured height, and
        // -headerHeight is the margin at which the header is fully hidden.
        headerHeight = getMeasuredHeight();
        // Only an INVISIBLE label triggers a return with done; right after construction the label
        // is VISIBLE, so the offset stays at 0.
        if(refreshTimeLayout.getVisibility() == View.INVISIBLE) {
            setState(State.PULL_TO_REFRESH, true);
        }
    }

    /**
     * 判断此视图的父视图是否为列表的子项
     *
     * @return true if the parent is a child of the list, false otherwise.
     */
    private boolean isChildOfList() {
        if (parentList != null) {
            ViewParent parent = getParent();

            // The list holds only its on-screen rows as children, so this is true only while the
            // header row is scrolled into view.
            for (int i = 0, count = parentList.getChildCount(); i < count; i++) {
                if (parentList.getChildAt(i) == parent) {
                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public void computeScroll() {
        boolean needInvalidate = false;
        // Each frame turns the scroller's absolute y into a delta. Example: a scroll that was at
        // -30 and now reads -45 moves the margin by -15. Passing false skips damping.
        if (!scroller.isFinished() && scroller.computeScrollOffset()) {
            // 当前的偏移量
            int curScrollY = scroller.getCurrY();
            // 偏移差
            int delta = curScrollY - lastScrollY;

            lastScrollY = curScrollY;

            setRefreshAreaPadding(delta, false);

            needInvalidate = true;
        } else {
            // Once finished, no invalidate is posted, which ends the frame loop.
            scroller.abortAnimation();
        }

        if (needInvalidate) {
            // 触发重绘
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public boolean getRefreshTimeLayoutVisible() {
        return refreshTimeLayout.getVisibility() == View.VISIBLE;
    }

    public State getState() {
        return state;
    }

    /**
     * 判断头部的上边距是否不大于0
     *
     * @return true if the top margin is at most 0, false otherwise.
     */
    public boolean isAboveTop() {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        return params.topMargin <= 0;
    }

    public boolean isVisible() {
        // Example: with headerHeight 100, any offset from -99 upward counts as visible, and
        // REFRESHING always counts as visible.
        return state == State.REFRESHING || currentOffset > -headerHeight;
    }

    public void loadingAnimationStart() {
        if(currentOffset >= refreshThreshold) {
            // At or past the threshold, one runnable is posted 100 ms later.
            handler.postDelayed(new LoadingAboveThresholdRunnable(this), 100);
        } else if(currentOffset >= 0 && currentOffset < refreshThreshold) {
            // Between 0 and the threshold another runnable is posted; a negative offset posts
            // nothing.
            handler.postDelayed(new LoadingBelowThresholdRunnable(this), 100);
        }
    }

    public void loadingAnimationStop() {
        handler.postDelayed(new LoadingStopRunnable(this), 100);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Runs the reset only on the first layout that changed, so later layouts keep the current
        // offset.
        if (changed && !layoutDone) {
            layoutDone = true;
            resetHeader();
        }
    }

    /**
     * 结束刷新
     */
    protected void onRefreshComplete() {
        // Stops the animation and shows the refresh time again; the state is not changed here.
        arrowLayout.setVisibility(GONE);
        loadingAnimation.stop();
        updateRefreshTime();
    }

    public void setExpandableListView(RefreshExpandableListView expandableListView) {
        this.parentList = expandableListView;
    }

    public void setListView(RefreshListView listView) {
        this.parentList = listView;
    }

    protected void setOnRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /*
     * 依据偏移量更新刷新区域状态和刷新进条状态
     */
    public boolean setRefreshAreaPadding(int delta, boolean scrolledLeistView) {
        // 位移为0时不处理
        if (delta == 0) {
            // Zero returns false, which the list reads as not consumed.
            return false;
        }
        // Damping factor is 0.6 − 0.2·currentOffset/headerHeight. With headerHeight 100, a delta
        // of 10 becomes 8 at offset -100, 6 at 0 and 4 at 100, and the factor reaches 0 at offset
        // 300, so the pull stops there. Truncation can turn small deltas into 0 while still
        // returning true.
        if (scrolledLeistView && delta > 0) {
            //下拉越远，阻尼系数越小
            delta = (int) ((-(0.4f / (headerHeight * 2)) * currentOffset + 0.4f + 0.2f) * delta);

        }
        // 更新偏移量
        currentOffset += delta;

        // 当前正在刷新且超出了刷新的高度时，设置刷新区域的偏移量为0
        if (delta < 0 && state == State.REFRESHING && currentOffset < 0) {
            // With this clamp, upward moves cannot push a refreshing header out of full view.
            currentOffset = 0;
        }
        // 添加上部的padding
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
        // currentOffset is the top margin: -headerHeight is hidden, 0 is fully shown, and larger
        // values are pulled past full height.
        params.setMargins(0, Math.round(currentOffset), 0, 0);
        setLayoutParams(params);

        // 如果刷新区域padding大于刷新阀值，表示用户下拉意图已达到刷新出发条件
        if (currentOffset >= refreshThreshold) {
            // Only PULL_TO_REFRESH moves to RELEASE_TO_REFRESH at the threshold, and only
            // RELEASE_TO_REFRESH drops back below it, without a return animation; REFRESHING is
            // left untouched.
            if (state == State.PULL_TO_REFRESH) {
                // 当前是下拉刷新状态，且用户已期望触发刷新行为，修改状态为释放刷新
                setState(State.RELEASE_TO_REFRESH, true);
            }
        } else {
            // 活动内容区尚未达到刷新阀值
            if (state == State.RELEASE_TO_REFRESH) {
                // 当前状态为释放刷新，但现在padding却不够了，则设置状态为PULL_TO_REFRESH
                setState(State.PULL_TO_REFRESH, false);
            }
        }

        // 这里的逻辑其实很简单，就是根据当前偏移量更新padding值，然后根据状态更新刷新的动画状态。

        return true;
    }
    /*
        * 更新刷新状态
        */
    public void setState(State state, boolean done) {
        // Kept so an unfinished REFRESHING request can be rolled back and the listener fires only
        // on entry.
        State previousState = this.state;
        this.state = state;
        switch (state) {
            case PULL_TO_REFRESH:
                arrowLayout.setVisibility(View.GONE);
                loadingAnimation.stop();

                if (done) {
                    // With done, the header also returns to its hidden position; without it only
                    // the visuals change.
                    lastScrollY = 0;
                    // 让headerView恢复原位
                    if (isChildOfList()) {
                        // Example: headerHeight 100 and margin 30 give a scroll of -130, which
                        // ends at margin -100.
                        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
                        currentOffset = params.topMargin;
                        int scrollDis = -headerHeight - params.topMargin;

                        // 让headerView恢复原位
                        scroller.forceFinished(true);
                        scroller.startScroll(0, 0, 0, scrollDis);

                        // 触发重绘，完成动画效果, 会调用一次computeScroll函数，参见上面的代码
                        ViewCompat.postInvalidateOnAnimation(this);
                    } else {
                        // Off screen there is nothing to animate, so offset 0 plus a delta of
                        // -headerHeight hides it at once.
                        currentOffset = 0;
                        // 一下子就恢复了原位
                        setRefreshAreaPadding(-headerHeight, false);
                    }
                }
                if(tabLayout != null) {
                    tabLayout.setBackgroundColor(Color.parseColor("#00000000"));
                }
                // INVISIBLE is the value resetHeader checks for.
                refreshTimeLayout.setVisibility(INVISIBLE);
                break;
            case RELEASE_TO_REFRESH:
                arrowLayout.setVisibility(View.GONE);
                loadingAnimation.stop();
                break;
            case REFRESHING:
                // 头部未拉出时不进入刷新
                if(!(currentOffset >= 0)) {
                    // A header still above its shown position cannot start refreshing; the old
                    // state is restored and nothing else changes.
                    this.state = previousState;
                    return;
                }
                refreshTimeLayout.setVisibility(View.GONE);
                if(tabLayout != null) {
                    tabLayout.setBackgroundColor(Color.parseColor("#00000000"));
                }

                loadingAnimationStart();

                lastScrollY = 0;
                // 设置成完全显示
                ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) getLayoutParams();
                // Scrolls the margin to 0. Example: margin 70 gives a scroll of -70.
                int scrollDis = 0 - params.topMargin;

                currentOffset = params.topMargin;
                // 让headerView恢复原位
                scroller.forceFinished(true);
                scroller.startScroll(0, 0, 0, scrollDis);
                ViewCompat.postInvalidateOnAnimation(this);

                // 通知刷新
                if (previousState != State.REFRESHING) {
                    // Only entering REFRESHING notifies; with no listener the header falls
                    // straight back through PULL_TO_REFRESH.
                    if (refreshListener == null) {
                        // 没有刷新动作，直接恢复原状
                        setState(State.PULL_TO_REFRESH, true);
                    } else {
                        // 启动刷新动作
                        refreshListener.onRefresh();
                    }
                }
                break;
        }
    }

    /*
     * 设置在刷新时间显示时变暗的标签布局
     */
    public void setTabLayout(View tabLayout) {
        this.tabLayout = tabLayout;
        // Applies the tint at once if the refresh time is already visible.
        if(this.tabLayout != null && refreshTimeLayout.getVisibility() == VISIBLE) {
            this.tabLayout.setBackgroundColor(Color.parseColor("#1A000000"));
        }
    }

    /**
     * 刷新动作的接口类
     */
    public interface OnRefreshListener {
        public abstract void onRefresh();
    }
}
