package com.skt.thug.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.m;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.skt.thug.app.db.DatabaseHelper;
import com.skt.thug.app.db.HolidayRepository;
import com.skt.thug.app.fragment.BasicFragment;
import com.skt.thug.app.fragment.CustomerCenterFragment;
import com.skt.thug.app.fragment.FaqFragment;
import com.skt.thug.app.fragment.GuidePageFragment;
import com.skt.thug.app.fragment.LocationFragment;
import com.skt.thug.app.fragment.LockFragment;
import com.skt.thug.app.fragment.MainLockFragment;
import com.skt.thug.app.fragment.NoticeFragment;
import com.skt.thug.app.fragment.SelfLockFragment;
import com.skt.thug.app.fragment.ServiceInfoFragment;
import com.skt.thug.app.preference.AppPreferences;
import com.skt.thug.app.preference.ConfigPreferences;
import com.skt.thug.app.preference.NoticeReadChecker;
import com.skt.thug.app.helper.AccessibilityHelper;
import com.skt.thug.app.monitor.MonitorContext;
import com.skt.thug.app.monitor.ServerClock;
import com.skt.thug.app.retroit.GetAppConfigValueRequest;
import com.skt.thug.app.retroit.GetAppConfigValueService;
import com.skt.thug.app.retroit.GetHolidayRequest;
import com.skt.thug.app.retroit.GetHolidayResponse;
import com.skt.thug.app.retroit.GetHolidayService;
import com.skt.thug.app.retroit.RetrofitUtil;
import com.skt.thug.app.retroit.model.Schedule;
import com.skt.thug.app.ui.SwipeViewPager;
import com.skt.thug.app.util.AppLogger;
import com.skt.thug.app.util.FontUtil;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import kr.co.calroza.sk.R;

import okhttp3.ad;

public class MainActivity extends BaseActivity implements View.OnClickListener,
        MainLockFragment.Callback, CustomerCenterFragment.Callback,
        FaqFragment.Callback, LocationFragment.Callback, BasicFragment.Callback,
        LockFragment.Callback, NoticeFragment.Callback, SelfLockFragment.Callback,
        ServiceInfoFragment.Callback,
        SlidingUpPanelLayout.c {

    private String[] menuTitles;

    private GuidePageFragment currentFragment;

    private RecyclerView mainMenuRecycler;
    private MainMenuAdapter mainMenuAdapter;
    private SlidingUpPanelLayout slidingPanel;
    private LinearLayout backgroundLayout;

    private boolean backPressedOnce = false;

    private TextView slideDateText;
    private TextView slideUsageTimeText;
    private View slideLockTypeView;
    private SwipeViewPager slidePager;
    private RecyclerView slideMenuRecycler;
    private SlideMenuAdapter slideMenuAdapter;
    private LinearLayoutManager slideMenuLayoutManager;

    private Bundle pushExtras;

    /**
     * Pattern "yyyy.MM.dd (E)" in the default locale. It is used only from refreshSlideHeader on
     * the UI thread, which matters because SimpleDateFormat is not thread-safe.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd (E)", Locale.getDefault());

    private boolean leaveHintBlocked = false;
    private boolean isSlideMenuNeedUpdate = true;
    /**
     * -1 means no page has been selected yet, so the first selection counts as a change.
     */
    private int slidePreviousMenu = -1;
    private int slideCurrentMenu = -1;

    /**
     * Keys 0 to 6 are pager positions. Entries are written both when the adapter builds a page and
     * from each fragment's onCreate callback, and removed by the matching onDestroy callback. Key
     * 3 must only ever hold a NoticeFragment, because updateNewNotice casts it.
     */
    private SparseArray<Fragment> fragmentsByPosition = new SparseArray<>();

    private Handler messageHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Message 0 opens the panel; it is posted by slideUpAndMoveMenu.
                    AppLogger.debug("MainActivity", "MSG_SLIDE_MENU_UP");
                    slidingPanel.setPanelState(SlidingUpPanelLayout.d.EXPANDED);
                    break;

                case 1:
                    // periodic refresh of the slide header while the panel is open
                    refreshSlideHeader();
                    // While page 0 is showing, every tick also sends the lock-setting broadcast,
                    // so that page refreshes at the same 2 s rate as the header.
                    if (slideCurrentMenu == 0) {
                        android.support.v4.a.c.a(MainActivity.this).a(new Intent("kr.co.calroza.sk.action.MY_LOCK_SETTING_UPDATE_LOCK"));
                    }

                    // This message re-posts itself every 2000 ms, so the header refresh keeps
                    // running until something calls removeMessages(1). Panel collapse, onLockExit
                    // and onDestroy do that.
                    messageHandler.sendEmptyMessageDelayed(1, 2000);
                    break;
            }
            return false;
        }
    });

    public interface MainMenuClickListener {
        void onItemClick(int position);
    }

    public interface SlideMenuClickListener {
        void onItemClick(int position);
    }

    private class MainMenuAdapter extends RecyclerView.a_2<MainMenuAdapter.MainMenuViewHolder> implements MainMenuClickListener {

        @Override
        public int a() {
            return menuTitles.length;
        }

        @Override
        public MainMenuViewHolder a(ViewGroup parent, int viewType) {
            return createMainMenuHolder(parent, viewType);
        }

        @Override
        public void a(MainMenuViewHolder holder, int position) {
            bindMainMenuItem(holder, position);
        }

        @Override
        public void onItemClick(int position) {
            AppLogger.debug("MainActivity", "onItemClick: " + position);
            try {
                slideUpAndMoveMenu(position);
            } catch (Exception e) {
            }
        }

        public MainMenuViewHolder createMainMenuHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_menu, parent, false);
            FontUtil.applyFont(MainActivity.this, v);
            return new MainMenuViewHolder(v, this);
        }

        public void bindMainMenuItem(MainMenuViewHolder holder, int position) {
            holder.titleText.setText(menuTitles[position]);
            RecyclerView.j layoutParams = (RecyclerView.j) holder.containerLayout.getLayoutParams();
            // The first row gets the outer left margin, the last row gets the item margin plus an
            // outer right margin, and the others get only the item margin. rightMargin is reset
            // each time because holders are recycled. With a single item, the first-row branch
            // wins and no right margin is applied.
            if (position == 0) {
                layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.main_menu_margin);
                layoutParams.rightMargin = 0;
            } else if (position == menuTitles.length - 1) {
                layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.main_menu_item_margin);
                layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.main_menu_margin);
            } else {
                layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.main_menu_item_margin);
                layoutParams.rightMargin = 0;
            }

            holder.containerLayout.setLayoutParams(layoutParams);
            // Position 3 is the notice entry, the same index as the notice page in the pager. A
            // sequence of 0 or less leaves the badge visibility unchanged.
            if (position == 3) {
                int noticeSeq = AppPreferences.getInstance(MainActivity.this).getLastNoticeSeq();
                AppLogger.debug("MainActivity", "Main: lastNoticeSeq: " + noticeSeq);
                if (noticeSeq > 0) {
                    if (NoticeReadChecker.isRead(MainActivity.this, String.valueOf(noticeSeq)) == true) {
                        holder.newNoticeView.setVisibility(View.GONE);
                    } else {
                        holder.newNoticeView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.newNoticeView.setVisibility(View.GONE);
            }
        }

        class MainMenuViewHolder extends RecyclerView.w {
            RelativeLayout containerLayout;
            TextView titleText;
            View newNoticeView;

            MainMenuViewHolder(View itemView, final MainMenuClickListener listener) {
                super(itemView);
                containerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_main_menu_container);
                titleText = (TextView) itemView.findViewById(R.id.tv_main_menu);
                newNoticeView = itemView.findViewById(R.id.v_new_notice);

                containerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(MainMenuViewHolder.this.e());

                    }
                });
            }
        }
    }

    private class SlidePagerAdapter extends m {

        SlidePagerAdapter(android.support.v4.app.j fm) {
            super(fm);
        }

        @Override
        public Fragment a(int position) {
            AppLogger.debug("MainActivity", "SlidePagerAdapter: getItem: " + position);
            GuidePageFragment fragment = null;

            switch (position) {
                case 0:
                    // Push extras go only to the lock page and are cleared right after use.
                    // Because a(Object) returns POSITION_NONE and pages can be rebuilt, a later
                    // rebuild of page 0 starts without the push data.
                    fragment = LockFragment.newInstance("fragmentLock", pushExtras);
                    fragmentsByPosition.put(position, fragment);
                    pushExtras = null;
                    break;

                case 1:
                    fragment = SelfLockFragment.newInstance("fragmentSelfLock");
                    fragmentsByPosition.put(position, fragment);
                    break;

                case 2:
                    fragment = LocationFragment.newInstance("fragmentLocation");
                    fragmentsByPosition.put(position, fragment);
                    break;

                case 3:
                    fragment = NoticeFragment.newInstance("fragmentNotice");
                    fragmentsByPosition.put(position, fragment);
                    break;

                case 4:
                    fragment = FaqFragment.newInstance("fragmentFaq");
                    fragmentsByPosition.put(position, fragment);
                    break;

                case 5:
                    fragment = ServiceInfoFragment.newInstance("fragmentServiceInfo");
                    fragmentsByPosition.put(position, fragment);
                    break;

                case 6:
                    fragment = CustomerCenterFragment.newInstance("fragmentCustomerCenter");
                    fragmentsByPosition.put(position, fragment);
                    break;
            }
            return fragment;
        }

        @Override
        public int a(Object object) {
            // Fragment 다시 그림.
            return POSITION_NONE;
        }

        @Override
        public int b() {
            // Seven pages, matching cases 0 to 6 above and the keys of fragmentsByPosition. Any
            // other position yields a null fragment. Menu positions are used directly as page
            // indices.
            return 7;
        }
    }

    private class SlideMenuAdapter extends RecyclerView.a_2<SlideMenuAdapter.SlideMenuViewHolder> implements SlideMenuClickListener {

        @Override
        public int a() {
            return menuTitles.length;
        }

        @Override
        public SlideMenuViewHolder a(ViewGroup parent, int viewType) {
            return createSlideMenuHolder(parent, viewType);
        }

        @Override
        public void a(SlideMenuViewHolder holder, int position) {
            bindSlideMenuItem(holder, position);
        }

        @Override
        public void onItemClick(int position) {
            AppLogger.debug("MainActivity", "onItemClick: " + position);
            // Negative positions are ignored.
            if (position >= 0) {
                setSlideTopMenu(position);
                slideMenuRecycler.b(position);
                slidePager.a(position, false);

            }
        }

        public SlideMenuViewHolder createSlideMenuHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_main_slide_menu, parent, false);
            FontUtil.applyFont(MainActivity.this, v);
            return new SlideMenuViewHolder(v, this);
        }

        public void bindSlideMenuItem(SlideMenuViewHolder holder, int position) {
            holder.titleText.setText(menuTitles[position]);
            RecyclerView.j layoutParams = (RecyclerView.j) holder.containerLayout.getLayoutParams();
            // Same edge-margin rule as the main menu, using the slide-menu dimensions.
            if (position == 0) {
                layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.main_slide_menu_margin);
                layoutParams.rightMargin = 0;
            } else if (position == menuTitles.length - 1) {
                layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.main_slide_menu_item_margin_left);
                layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.main_slide_menu_margin);
            } else {
                layoutParams.leftMargin = (int) getResources().getDimension(R.dimen.main_slide_menu_item_margin_left);
                layoutParams.rightMargin = 0;
            }
            holder.containerLayout.setLayoutParams(layoutParams);

            // Both branches set background, text colour and typeface, so a recycled row never
            // keeps the highlight of its previous position.
            if (slideCurrentMenu == position) {
                holder.containerLayout.setBackgroundResource(R.drawable.main_slide_menu_pre);
                holder.titleText.setBackgroundResource(0);
                holder.titleText.setTextColor(android.support.v4.a.a_2.c(MainActivity.this, R.color.main_slide_menu_text_pre));
                holder.titleText.setTypeface(FontUtil.getBoldTypeface(MainActivity.this));

            } else {
                holder.containerLayout.setBackgroundResource(0);
                holder.titleText.setBackgroundResource(R.drawable.main_slide_menu_nor);
                holder.titleText.setTextColor(android.support.v4.a.a_2.c(MainActivity.this, R.color.main_slide_menu_text_nor));
                holder.titleText.setTypeface(FontUtil.getRegularTypeface(MainActivity.this));
            }

            // Position 3 is the notice entry. The badge shows when the newest notice sequence has
            // not been read. With no stored sequence (0 or less) the badge visibility is left as
            // it was.
            if (position == 3) {
                int noticeSeq = AppPreferences.getInstance(MainActivity.this).getLastNoticeSeq();
                if (noticeSeq > 0) {
                    if (NoticeReadChecker.isRead(MainActivity.this, String.valueOf(noticeSeq)) == true) {
                        holder.newNoticeView.setVisibility(View.GONE);
                    } else {
                        holder.newNoticeView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.newNoticeView.setVisibility(View.GONE);
            }
        }

        class SlideMenuViewHolder extends RecyclerView.w {
            RelativeLayout containerLayout;
            TextView titleText;
            View newNoticeView;

            SlideMenuViewHolder(View itemView, final SlideMenuClickListener listener) {
                super(itemView);
                containerLayout = (RelativeLayout) itemView.findViewById(R.id.rl_slide_menu_container);
                titleText = (TextView) itemView.findViewById(R.id.tv_slide_menu);
                newNoticeView = itemView.findViewById(R.id.tv_slide_new_notice);

                containerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onItemClick(SlideMenuViewHolder.this.e());
                    }
                });
            }
        }
    }

    @Override
    public void setLeaveHintBlocked(boolean isBlocked) {
        try {
            this.leaveHintBlocked = isBlocked;
        } catch (Exception e) {
        }
    }

    private void initMainMenu() {
        backgroundLayout = (LinearLayout) findViewById(R.id.ll_main_bg);
        mainMenuRecycler = (RecyclerView) findViewById(R.id.rv_main_menu);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.b(LinearLayoutManager.HORIZONTAL);
        mainMenuRecycler.setLayoutManager(layoutManager);
        mainMenuAdapter = new MainMenuAdapter();
        mainMenuRecycler.setAdapter(mainMenuAdapter);
    }

    private void initSlideMenu() {
        slideLockTypeView = findViewById(R.id.v_slide_lock_type);
        slideLockTypeView.setOnClickListener(this);
        findViewById(R.id.ll_main_slide_header).setOnClickListener(this);
        slideDateText = (TextView) findViewById(R.id.tv_slide_date);
        slideUsageTimeText = (TextView) findViewById(R.id.tv_slide_app_usage_time);
        slidePager = (SwipeViewPager) findViewById(R.id.vp_slide);
        slideMenuRecycler = (RecyclerView) findViewById(R.id.rv_slide_menu);

        SlidePagerAdapter slidePagerAdapter = new SlidePagerAdapter(f());
        slidePager.setAdapter(slidePagerAdapter);

        slidePager.a(new ViewPager.f() {
            @Override
            public void a_(int position) {
            }

            @Override
            public void a(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void a(int position) {
                AppLogger.debug("MainActivity", "[Slide]onPageSelected: menu position: " + position);
                slideCurrentMenu = position;
                leaveHintBlocked = false;

                AppLogger.debug("MainActivity", "[Slide]onPageSelected: mSlidePreviousMenu: " + slidePreviousMenu + " mSlideCurrentMenu: " + slideCurrentMenu);

                // The notice page is refreshed when the user leaves it, so its read state is
                // current the next time it is shown.
                if (slidePreviousMenu == 3) {
                    updateNewNotice();
                }

                setSlideTopMenu(position);
                slideMenuRecycler.b(position);

                try {
                    // The flag starts out true and is cleared only when a broadcast is sent here.
                    // The next EXPANDED event then skips its own broadcast for the same page
                    // instead of sending it twice. For example, slideUpAndMoveMenu(0) from page 2
                    // sends the lock-setting broadcast here, and the expand that follows 300 ms
                    // later only re-arms the flag.
                    isSlideMenuNeedUpdate = true;
                    // A broadcast goes out only when arriving from a different page. Pages 4 and 6
                    // have none. Because slidePreviousMenu starts at -1, the very first selection
                    // of pages 0 to 3 or 5 always broadcasts.
                    if ((slidePreviousMenu != 0) &&
                            (slideCurrentMenu == 0)) {
                        android.support.v4.a.c.a(MainActivity.this).a(new Intent("kr.co.calroza.sk.action.MY_LOCK_SETTING_UPDATE"));
                        isSlideMenuNeedUpdate = false;
                    } else if ((slidePreviousMenu != 1) &&
                            (slideCurrentMenu == 1)) {
                        android.support.v4.a.c.a(MainActivity.this).a(new Intent("kr.co.calroza.sk.action.SELF_LOCK_UPDATE"));
                        isSlideMenuNeedUpdate = false;
                    } else if ((slidePreviousMenu != 2) &&
                            (slideCurrentMenu == 2)) {
                        android.support.v4.a.c.a(MainActivity.this).a(new Intent("kr.co.calroza.sk.action.LOCATION_UPDATE"));
                        isSlideMenuNeedUpdate = false;
                    } else if ((slidePreviousMenu != 3) &&
                            (slideCurrentMenu == 3)) {
                        android.support.v4.a.c.a(MainActivity.this).a(new Intent("kr.co.calroza.sk.action.NOTICE_UPDATE"));
                        isSlideMenuNeedUpdate = false;
                    } else if ((slidePreviousMenu != 5) &&
                            (slideCurrentMenu == 5)) {
                        android.support.v4.a.c.a(MainActivity.this).a(new Intent("kr.co.calroza.sk.action.SERVICE_INFO_UPDATE"));
                        isSlideMenuNeedUpdate = false;
                    }
                } catch (Exception e) {
                }

                // This must run last, because every check above compares the new page against the
                // previous one.
                slidePreviousMenu = slideCurrentMenu;
            }
        });

        slideMenuLayoutManager = new LinearLayoutManager(this);
        slideMenuLayoutManager.b(LinearLayoutManager.HORIZONTAL);

        slideMenuRecycler.setLayoutManager(slideMenuLayoutManager);
        slideMenuAdapter = new SlideMenuAdapter();
        slideMenuRecycler.setAdapter(slideMenuAdapter);

        refreshSlideHeader();
    }

    private void onClickSlideHeader() {
        AppLogger.debug("MainActivity", "onClickSlideHeader");
        try {
            if (slidingPanel.getPanelState() != SlidingUpPanelLayout.d.COLLAPSED) {
                slidingPanel.setPanelState(SlidingUpPanelLayout.d.COLLAPSED);
                mainMenuRecycler.b(0);
            }
        } catch (Exception e) {
        }
    }

    private void refreshSlideHeader() {
        boolean isHourlyLock = MonitorContext.isHourlyLockApplied(this);
        boolean isScheduleLock = MonitorContext.isScheduleLockApplied();
        boolean isTimeLimitLock = MonitorContext.isTimeLimitLockEnabled(this);
        boolean isSelfLock = MonitorContext.isSelfLockApplied(this);
        // The date stays empty if the server clock throws; it is shown only when no lock applies.
        String dateString = "";
        try {
            dateString = dateFormat.format(new Date(ServerClock.getInstance().getTimeInMillis()));
        } catch (Exception e) {
        }

        String usageTime = getString(R.string.lock_fragment_today_usage_default);
        try {
            // second
            long usageTimeInSeconds = AppPreferences.getInstance(this).getTodayUsageSeconds();
            // Seconds are shown as HH:MM and leftover seconds are dropped. For example, 3725 s
            // becomes "01:02". Hours are not wrapped, so 90000 s becomes "25:00". If anything
            // throws, the default string is kept.
            usageTime = String.format(Locale.getDefault(), "%02d:%02d",
                    usageTimeInSeconds / 3600, (usageTimeInSeconds % 3600) / 60);
        } catch (Exception e) {
        }

        // minute
        int remainTime = AppPreferences.getInstance(this).getTimeLimitMinutes();
        // Minutes are split into hours and minutes; for example, 135 becomes "02:15".
        int hour = remainTime / 60;
        int min = remainTime % 60;

        String limitTime = String.format(Locale.getDefault(), "%02d:%02d", hour, min);

        // Checks run in priority order. A time limit combined with an hourly or schedule lock
        // shows the combined text first. Then come hourly, schedule, time limit alone and self
        // lock, and finally the plain date when no lock applies.
        if (isHourlyLock && isTimeLimitLock) {
            slideLockTypeView.setBackgroundResource(R.drawable.lock_today);
            slideDateText.setText(getString(R.string.main_slide_time_limit_hourly, limitTime));
            slideDateText.setTextColor(android.support.v4.a.a_2.c(this, R.color.main_slide_menu_overlap));
        } else if (isScheduleLock && isTimeLimitLock) {
            slideLockTypeView.setBackgroundResource(R.drawable.lock_today);
            slideDateText.setText(getString(R.string.main_slide_time_limit_schedule, limitTime));
            slideDateText.setTextColor(android.support.v4.a.a_2.c(this, R.color.main_slide_menu_overlap));
        } else if (isHourlyLock) {
            slideLockTypeView.setBackgroundResource(R.drawable.lock_time);
            slideDateText.setText(getString(R.string.main_slide_hourly));
            slideDateText.setTextColor(android.support.v4.a.a_2.c(this, R.color.main_slide_menu_hourly));
        } else if (isScheduleLock) {
            // This branch reads the schedule without a null check, so it relies on
            // isScheduleLockApplied being true only while a schedule is set. Only a null name
            // falls back to the default text.
            Schedule schedule = MonitorContext.currentAppLockSchedule;
            slideLockTypeView.setBackgroundResource(R.drawable.lock_schedule);
            if (schedule.name != null) {
                slideDateText.setText(getString(R.string.main_slide_schedule, schedule.name));
            } else {
                slideDateText.setText(getString(R.string.main_slide_schedule_default));
            }
            slideDateText.setTextColor(android.support.v4.a.a_2.c(this, R.color.main_slide_menu_schedule));
        } else if (isTimeLimitLock) {
            slideLockTypeView.setBackgroundResource(R.drawable.lock_today);
            slideDateText.setText(getString(R.string.main_slide_time_limit, limitTime));
            slideDateText.setTextColor(android.support.v4.a.a_2.c(this, R.color.main_slide_menu_time_limit));
        } else if (isSelfLock) {
            slideLockTypeView.setBackgroundResource(R.drawable.lock_self);
            slideDateText.setText(getString(R.string.main_slide_self));
            slideDateText.setTextColor(android.support.v4.a.a_2.c(this, R.color.main_slide_menu_self));
        } else {
            slideLockTypeView.setBackgroundResource(R.drawable.lock_none);
            slideDateText.setText(dateString);
            slideDateText.setTextColor(android.support.v4.a.a_2.c(this, R.color.main_slide_menu_date));
        }

        slideUsageTimeText.setText(usageTime);
    }

    private void updateNewNotice() {
        AppLogger.debug("MainActivity", "updateNewNotice");
        try {
            // A null value means the notice page is not currently alive; in that case nothing is
            // refreshed.
            NoticeFragment fragment = (NoticeFragment) fragmentsByPosition.get(3);
            if (fragment != null) {
                fragment.refresh();
            }
        } catch (Exception e) {
        }
    }

    private void handlePush() {
        AppLogger.debug("MainActivity", "handlePush");

        try {
            // This is cleared first so that a missing intent or missing extras never leaves old
            // push data behind.
            pushExtras = null;
            Intent intent = getIntent();
            if (intent == null) {
                AppLogger.debug("MainActivity", "handlePush: intent is null.");
                return;
            }

            pushExtras = intent.getExtras();
            if (pushExtras == null) {
                AppLogger.debug("MainActivity", "handlePush: extra is null.");
                return;
            }

            String pushAction = pushExtras.getString("pushAction");

            // Both handled push actions open the panel on page 0, the lock page.
            if ("SCHEDULE_NOTIFICATION".equals(pushAction)) {
                AppLogger.debug("MainActivity", "handlePush: SCHEDULE_NOTIFICATION");
                slideUpAndMoveMenu(0);
            } else if ("CHANGE_SIMPLE_LOCK".equals(pushAction)) {
                AppLogger.debug("MainActivity", "handlePush: CHANGE_SIMPLE_LOCK");
                slideUpAndMoveMenu(0);
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLogger.debug("MainActivity", "onCreate");
        setContentView(FontUtil.inflate(this, R.layout.activity_main));

        menuTitles = getResources().getStringArray(R.array.main_menu);
        leaveHintBlocked = false;

        slidingPanel = (SlidingUpPanelLayout) findViewById(R.id.su_main);

        // With touch disabled the panel opens only from code (message 0) and closes only through
        // the header click or back press.
        slidingPanel.setTouchEnabled(false);
        slidingPanel.setAbortEnabled(false);
        slidingPanel.a(this);

        initMainMenu();
        initSlideMenu();

        // In the locked state the lock fragment is shown. The install-completed popup appears only
        // in the unlocked state, and only when the launching intent carries installCompleted=true.
        if (MonitorContext.isLocked(this) == true) {
            // 잠금 단계에 따른 프래그먼트 처리
            showFragment(1);
        } else {
            // 앱 잠금 해제 (기본 메뉴 표시)
            showFragment(0);

            Intent intent = getIntent();

            if (intent != null && intent.getBooleanExtra("installCompleted", false) == true) {
                showPopup(getString(R.string.main_install_completed_title),
                        getString(R.string.main_install_completed_content),
                        null,
                        null,
                        getString(R.string.confirm), null
                );
            }
        }

        requestSafeWalkByPassPackage();
        // The accessibility request, and the holiday request chained after it, start after
        // RetrofitUtil.getJitter() milliseconds. The safe-walk request above is sent immediately.
        messageHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestAccessibilityByPass(true);
            }
        }, RetrofitUtil.getJitter());

        // This runs last in onCreate, after the pager adapter is set. pushExtras then stays set
        // even for push actions other than the two handled here, and page 0 picks it up when it is
        // built.
        handlePush();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        AppLogger.debug("MainActivity", "onNewIntent");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This stops the self-repeating header refresh so it does not run after the activity is
        // gone.
        messageHandler.removeMessages(1);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open panel. The app finishes only on a second back press within
        // 2000 ms; the posted runnable re-arms the first press.
        if (slidingPanel.getPanelState() != SlidingUpPanelLayout.d.COLLAPSED) {
            slidingPanel.setPanelState(SlidingUpPanelLayout.d.COLLAPSED);
            mainMenuRecycler.b(0);
        } else if (backPressedOnce == true) {
            super.onBackPressed();
        } else {
            backPressedOnce = true;
            Toast.makeText(this, R.string.main_app_finish_message, Toast.LENGTH_SHORT).show();
            messageHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    backPressedOnce = false;
                }
            }, 2000);
        }
    }

    @Override
    protected void onUserLeaveHint() {
        // Leaving through home or recents is passed on only while the flag is clear. The flag is
        // set from outside through setLeaveHintBlocked and cleared on page change, on panel
        // collapse or expand, and on the 2010 permission result.
        if (leaveHintBlocked == false)
            super.onUserLeaveHint();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v_slide_lock_type:
            case R.id.ll_main_slide_header:
                onClickSlideHeader();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        AppLogger.debug("MainActivity", "onRequestPermissionsResult: requestCode: " + requestCode);

        try {
            if (requestCode == 2010) {
                AppLogger.debug("MainActivity", "REQUEST_CODE_CALL");
                // The flag is cleared before the result is checked, so it is reset whether the
                // permission was granted or denied.
                leaveHintBlocked = false;
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    AppLogger.debug("MainActivity", "Permission Granted");
                    // The permission is checked again before placing the call, even after a
                    // granted result.
                    if (android.support.v4.app.a_2.a((Context) this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        AppLogger.debug("MainActivity", "Call...");
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:07000000000")));
                    }
                } else {
                    AppLogger.debug("MainActivity", "Permission isn't Granted");
                    Toast.makeText(this, R.string.permission_denied, Toast.LENGTH_SHORT).show();
                }
            } else {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        } catch (Exception e) {
        }
    }

    private void slideUpAndMoveMenu(int menuPosition) {
        AppLogger.debug("MainActivity", "slideUpAndMoveMenu");
        try {
            setSlideTopMenu(menuPosition);
            slideMenuLayoutManager.b(menuPosition, (int) getResources().getDimension(R.dimen.main_slide_menu_item_margin_left));
            slidePager.a(menuPosition, false);
            // Expansion is posted 300 ms after the page and the menu selection have been switched.
            messageHandler.sendEmptyMessageDelayed(0, 300);
        } catch (Exception e) {
        }
    }

    private void setSlideTopMenu(int position) {
        AppLogger.debug("MainActivity", "setSlideTopMenu: position: " + position);
        try {
            // This must be set before the adapter call, because bindSlideMenuItem highlights the
            // row whose position equals slideCurrentMenu.
            slideCurrentMenu = position;
            slideMenuAdapter.c();
        } catch (Exception e) {
        }
    }

    private void showFragment(int lockStep) {
        try {
            if (lockStep == 0) {
                updateBackgroundColor(-1);
                // 기본 메인 메뉴 화면 표시
                currentFragment = BasicFragment.newInstance("fragmentMainBasic");
            } else {
                updateBackgroundColor(MonitorContext.getLockType(this));
                // 잠금 화면 표시
                currentFragment = MainLockFragment.newInstance("fragmentMainLock");
            }

            // This replaces whatever is in the container, so only one main fragment exists at a
            // time, and currentFragment always refers to it.
            f().a().b(R.id.fl_main_container, currentFragment)
                    .c();
        } catch (Exception e) {
        }
    }

    @Override
    public void onLockChanged(int lockType) {
        AppLogger.debug("MainActivity", "onLockChanged");
        updateBackgroundColor(lockType);
    }

    @Override
    public void onLockReset() {
        showFragment(1);
    }

    @Override
    public void onUnlock() {
        AppLogger.debug("MainActivity", "onUnlock");
        showFragment(0);
    }

    private void updateBackgroundColor(int lockType) {
        try {
            // Lock type mapping: 3 is self lock, 0 is time limit, 1 is hourly and 2 is schedule.
            // Any other value, including the -1 passed when unlocked, gives the basic background.
            if (lockType == 3) {
                backgroundLayout.setBackgroundColor(android.support.v4.a.a_2.c(this, R.color.main_background_self_lock));
            } else if (lockType == 0) {
                backgroundLayout.setBackgroundColor(android.support.v4.a.a_2.c(this, R.color.main_background_time_limit));
            } else if (lockType == 1) {
                backgroundLayout.setBackgroundColor(android.support.v4.a.a_2.c(this, R.color.main_background_hourly));
            } else if (lockType == 2) {
                backgroundLayout.setBackgroundColor(android.support.v4.a.a_2.c(this, R.color.main_background_schedule));
            } else {
                backgroundLayout.setBackgroundColor(android.support.v4.a.a_2.c(this, R.color.main_background_basic));
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void a(View view, float slideOffset) {
    }

    @Override
    public void a(View view, SlidingUpPanelLayout.d panelState, SlidingUpPanelLayout.d panelState1) {
        AppLogger.debug("MainActivity", "onPanelStateChanged: panelState: " + panelState + " panelState1: " + panelState1);

        // The third argument is the new state; only COLLAPSED and EXPANDED are acted on.
        // Collapsing stops the 2 s header loop and refreshes whichever main fragment is shown.
        if (panelState1 == SlidingUpPanelLayout.d.COLLAPSED) {
            leaveHintBlocked = false;
            messageHandler.removeMessages(1);
            try {
                // The casts rely on the tags passed to newInstance in showFragment:
                // "fragmentMainBasic" is always a BasicFragment and "fragmentMainLock" is always a
                // MainLockFragment.
                if ("fragmentMainBasic".equals(currentFragment.getFragmentTag())) {
                    ((BasicFragment) currentFragment).refresh();
                } else if ("fragmentMainLock".equals(currentFragment.getFragmentTag())) {
                    ((MainLockFragment) currentFragment).refresh();
                }
            } catch (Exception e) {
            }

            if (slideCurrentMenu == 3) {
                updateNewNotice();
            }

            // Re-armed so the next expand refreshes the current page unless a page change handles
            // it first.
            isSlideMenuNeedUpdate = true;

        } else if (panelState1 == SlidingUpPanelLayout.d.EXPANDED) {
            leaveHintBlocked = false;
            try {
                if ("fragmentMainBasic".equals(currentFragment.getFragmentTag())) {
                    ((BasicFragment) currentFragment).onCovered();
                } else if ("fragmentMainLock".equals(currentFragment.getFragmentTag())) {
                    ((MainLockFragment) currentFragment).onCovered();
                }
            } catch (Exception e) {
            }

            // The header is drawn at once and then every 2 s from the handler loop, until the
            // panel collapses.
            refreshSlideHeader();
            messageHandler.sendEmptyMessageDelayed(1, 2000);

            AppLogger.debug("MainActivity", "onPanelStateChanged: mSlidePreviousMenu: " + slidePreviousMenu + " mSlideCurrentMenu: " + slideCurrentMenu + " mIsSlideMenuNeedUpdate: " + isSlideMenuNeedUpdate);

            // This is the second half of the handshake with onPageSelected. If no page change has
            // sent a broadcast since the last open, the current page is refreshed now. Otherwise
            // the flag is only re-armed for next time.
            if (isSlideMenuNeedUpdate == true) {
                if (slideCurrentMenu == 0) {
                    android.support.v4.a.c.a(MainActivity.this).a(new Intent("kr.co.calroza.sk.action.MY_LOCK_SETTING_UPDATE"));
                } else if (slideCurrentMenu == 1) {
                    android.support.v4.a.c.a(MainActivity.this).a(new Intent("kr.co.calroza.sk.action.SELF_LOCK_UPDATE"));
                } else if (slideCurrentMenu == 2) {
                    android.support.v4.a.c.a(MainActivity.this).a(new Intent("kr.co.calroza.sk.action.LOCATION_UPDATE"));
                } else if (slideCurrentMenu == 3) {
                    android.support.v4.a.c.a(MainActivity.this).a(new Intent("kr.co.calroza.sk.action.NOTICE_UPDATE"));
                } else if (slideCurrentMenu == 5) {
                    android.support.v4.a.c.a(MainActivity.this).a(new Intent("kr.co.calroza.sk.action.SERVICE_INFO_UPDATE"));
                }
            } else {
                isSlideMenuNeedUpdate = true;
            }
        }
    }

    private void requestSafeWalkByPassPackage() {
        try {
            AppLogger.debug("MainActivity", "requestSafeWalkByPassPackage");

            showProgress();

            GetAppConfigValueRequest req = new GetAppConfigValueRequest();
            req.configKey = "SAFE_WALK_MODULE_EXCEPTION_PACKAGE";

            RetrofitUtil.getInstance()
                    .getRetrofit(this, false)
                    .a(GetAppConfigValueService.class)
                    .createTask(req)
                    .a(new retrofit2.d<ad>() {
                        @Override
                        public void onFailure(retrofit2.b_2<ad> call, Throwable t) {
                            AppLogger.error("MainActivity", "requestSafeWalkByPassPackage >>> onFailure: " + t.getMessage());
                            hideProgress();
                        }

                        @Override
                        public void onResponse(retrofit2.b_2<ad> call, retrofit2.r<ad> response) {
                            AppLogger.debug("MainActivity", "requestSafeWalkByPassPackage >>> onResponse");
                            hideProgress();

                            // Each request hides the progress it showed, on every path. When the
                            // call cannot even be built, the catch block below hides it instead.
                            if (!response.d()) {
                                showErrorPopup(true);
                                return;
                            }
                            if (RetrofitUtil.isServerFailure(response.c())) {
                                showServerError(response.c(), true);
                                return;
                            }
                            if (response.e() == null) {
                                showErrorPopup(true);
                                return;
                            }
                            try {
                                String n = response.e().e();
                                if (n == null) {
                                    showErrorPopup(true);
                                    return;
                                }

                                // The value is trimmed and all double quotes are stripped before
                                // it is stored. If nothing is left, the previous value is kept.
                                n = n.trim().replace("\"", "");

                                if (!TextUtils.isEmpty(n))
                                    ConfigPreferences.setSafeWalkBypassPackage(MainActivity.this, n);

                            } catch (Exception e) {
                            }
                            return;
                        }
                    });
        } catch (Exception e) {
            hideProgress();
        }
    }

    private void requestAccessibilityByPass(final boolean isFirst) {
        try {
            AppLogger.debug("MainActivity", "requestAccessibilityByPass");

            showProgress();

            GetAppConfigValueRequest req = new GetAppConfigValueRequest();
            req.configKey = "NATIVE_ACCESS_PASS";

            RetrofitUtil.getInstance()
                    .getRetrofit(this, false)
                    .a(GetAppConfigValueService.class)
                    .createTask(req)
                    .a(new retrofit2.d<ad>() {
                        @Override
                        public void onFailure(retrofit2.b_2<ad> call, Throwable t) {
                            AppLogger.error("MainActivity", "requestAccessibilityByPass >>> onFailure: " + t.getMessage());
                            hideProgress();
                            requestGetHoliday(true);
                        }

                        @Override
                        public void onResponse(retrofit2.b_2<ad> call, retrofit2.r<ad> response) {
                            AppLogger.debug("MainActivity", "requestAccessibilityByPass >>> onResponse");
                            hideProgress();
                            if (!response.d()) {
                                AppLogger.error("MainActivity", "requestAccessibilityByPass: Failure");
                                return;
                            }

                            // Recovery is tried only on the first attempt; the retry passes false.
                            // A second recoverable code therefore falls through to the checks
                            // below instead of looping.
                            if (isFirst == true && AccessibilityHelper.isRecoverable(response.c())) {
                                AccessibilityHelper.recover(MainActivity.this, new AccessibilityHelper.AccessibilityCallback() {
                                    @Override
                                    public void onFailure() {
                                        AppLogger.debug("MainActivity", "onFailure");
                                    }

                                    @Override
                                    public void onSuccess() {
                                        AppLogger.debug("MainActivity", "onSuccess");
                                        requestAccessibilityByPass(false);
                                    }
                                });
                                return;
                            }

                            if (RetrofitUtil.isServerFailure(response.c())) {
                                AppLogger.error("MainActivity", "requestAccessibilityByPass: Failure");
                                return;
                            }
                            if (response.e() == null) {
                                showErrorPopup(true);
                                return;
                            }
                            try {
                                String n = response.e().e();
                                if (n == null) {
                                    AppLogger.error("MainActivity", "requestAccessibilityByPass: Failure");
                                    return;
                                }

                                // The value is trimmed and every double quote is removed, so a
                                // body of ` "abc" ` is stored as abc. An empty result leaves the
                                // stored value unchanged.
                                n = n.trim().replace("\"", "");

                                if (!TextUtils.isEmpty(n))
                                    ConfigPreferences.setAccessibilityBypass(MainActivity.this, n);

                            } catch (Exception e) {
                            }

                            // The holiday download is chained from this request, and only from
                            // this point or from onFailure. The early returns above skip it.
                            requestGetHoliday(true);
                        }
                    });
        } catch (Exception e) {
            hideProgress();
        }
    }

    private void requestGetHoliday(final boolean isFirst) {
        AppLogger.debug("MainActivity", "requestGetHoliday");
        try {
            showProgress();

            GetHolidayRequest req = new GetHolidayRequest();
            RetrofitUtil.getInstance()
                    .getRetrofit(this, false)
                    .a(GetHolidayService.class)
                    .createTask(req)
                    .a(new retrofit2.d<GetHolidayResponse>() {
                        @Override
                        public void onFailure(retrofit2.b_2<GetHolidayResponse> call, Throwable t) {
                            AppLogger.error("MainActivity", "requestGetHoliday: onFailure");
                            hideProgress();
                            showErrorPopup(false);
                        }

                        @Override
                        public void onResponse(retrofit2.b_2<GetHolidayResponse> call, retrofit2.r<GetHolidayResponse> response) {
                            AppLogger.debug("MainActivity", "requestGetHoliday: onResponse");
                            hideProgress();

                            if (!response.d()) {
                                showErrorPopup(false);
                                return;
                            }

                            // Same single-retry rule as in requestAccessibilityByPass: recover
                            // once, then request again with isFirst false.
                            if (isFirst == true && AccessibilityHelper.isRecoverable(response.c())) {
                                AccessibilityHelper.recover(MainActivity.this, new AccessibilityHelper.AccessibilityCallback() {
                                    @Override
                                    public void onFailure() {
                                        AppLogger.debug("MainActivity", "onFailure");
                                    }

                                    @Override
                                    public void onSuccess() {
                                        AppLogger.debug("MainActivity", "onSuccess");
                                        requestGetHoliday(false);
                                    }
                                });
                                return;
                            }

                            if (RetrofitUtil.isServerFailure(response.c())) {
                                showServerError(response.c(), true);
                                return;
                            }
                            GetHolidayResponse res = response.e();
                            if (res == null) {
                                showErrorPopup(false);
                                return;
                            }
                            // A null list leaves the stored holidays untouched, while an empty
                            // list clears them in the thread below.
                            if (res.holidays == null) {
                                AppLogger.error("MainActivity", "res.holidays is null");
                                return;
                            }

                            try {
                                final List holidays = res.holidays;
                                // This runs off the UI thread. The whole table is replaced, delete
                                // first and then insert, so the stored set matches the latest
                                // response.
                                new Thread(new Runnable() {
                                    @Override
                                    public void run() {
                                        DatabaseHelper helper = DatabaseHelper.getInstance();
                                        HolidayRepository repo = helper.getHolidayRepository();
                                        repo.deleteAll();
                                        repo.insertAll(holidays);
                                    }
                                }).start();
                            } catch (Exception e) {
                            }
                        }
                    });
        } catch (Exception e) {
            hideProgress();
            showErrorPopup(false);
        }
    }

    @Override
    public void onCreateNotice(NoticeFragment fragment) {
        AppLogger.debug("MainActivity", "onCreateNotice");
        try {
            fragmentsByPosition.put(3, fragment);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyNotice() {
        AppLogger.debug("MainActivity", "onDestroyNotice");
        try {
            fragmentsByPosition.remove(3);
        } catch (Exception e) {
        }
    }

    @Override
    public void onNoticeReadAll() {
        AppLogger.debug("MainActivity", "onNoticeReadAll");

        try {
            mainMenuAdapter.c();
            slideMenuAdapter.c();
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreateFaq(FaqFragment fragment) {
        AppLogger.debug("MainActivity", "onCreateFaq");
        try {
            fragmentsByPosition.put(4, fragment);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreateCustomerCenter(CustomerCenterFragment fragment) {
        try {
            fragmentsByPosition.put(6, fragment);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreateLocation(LocationFragment fragment) {
        AppLogger.debug("MainActivity", "onCreateLocation");
        try {
            fragmentsByPosition.put(2, fragment);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyFaq() {
        AppLogger.debug("MainActivity", "onDestroyFaq");
        try {
            fragmentsByPosition.remove(4);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreateServiceInfo(ServiceInfoFragment fragment) {
        AppLogger.debug("MainActivity", "onCreateServiceInfo");
        try {
            fragmentsByPosition.put(5, fragment);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyServiceInfo() {
        AppLogger.debug("MainActivity", "onDestroyServiceInfo");
        try {
            fragmentsByPosition.remove(5);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreateSelfLock(SelfLockFragment fragment) {
        AppLogger.debug("MainActivity", "onCreateLocation");
        try {
            fragmentsByPosition.put(1, fragment);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroySelfLock() {
        AppLogger.debug("MainActivity", "onDestroyLocation");
        try {
            fragmentsByPosition.remove(1);
        } catch (Exception e) {
        }
    }

    @Override
    public void onCreateLock(LockFragment fragment) {
        AppLogger.debug("MainActivity", "onCreateLock");
        try {
            fragmentsByPosition.put(0, fragment);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyLock() {
        AppLogger.debug("MainActivity", "onDestroyLock");
        try {
            fragmentsByPosition.remove(0);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyLocation() {
        AppLogger.debug("MainActivity", "onDestroyLocation");
        try {
            fragmentsByPosition.remove(2);
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroyCustomerCenter() {
        try {
            fragmentsByPosition.remove(6);
        } catch (Exception e) {
        }
    }

    @Override
    public void onLockEnter() {
        AppLogger.debug("MainActivity", "onLockEnter");
        try {
            // Pending ticks are removed before posting a new one so that only one 2 s refresh
            // chain is running.
            messageHandler.removeMessages(1);
            messageHandler.sendEmptyMessageDelayed(1, 2000);
        } catch (Exception e) {
        }
    }

    @Override
    public void onLockExit() {
        // This stops the 2 s header loop that onLockEnter started.
        AppLogger.debug("MainActivity", "onLockEnter");
        try {
            messageHandler.removeMessages(1);
        } catch (Exception e) {
        }
    }
}
