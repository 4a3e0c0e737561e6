/*
 * Handles JPush broadcasts and branches on the intent action. For a received notification it
 * parses the extras JSON into a NoticeBean. It copies in the alert text and posts a JPushEvent on
 * RxBus, but only while the app is in the foreground. For an opened notification it brings the top
 * tracked activity forward, or MainActivity when none is tracked. It then posts the same kind of
 * event 600 ms later. processCustomMessage builds a system notification from the same extras,
 * opening MainActivity or WebActivity depending on whether the notice carries a URL.
 */
package com.rentarel.anker.mvp.ui;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.rentarel.anker.R;
import com.rentarel.anker.app.APP;
import com.rentarel.anker.base.utils.ActivityController;
import com.rentarel.anker.base.utils.LogUtil;
import com.rentarel.anker.base.utils.RxBus;
import com.rentarel.anker.core.bean.vo.NoticeBean;
import com.rentarel.anker.event.EventTag;
import com.rentarel.anker.event.JPushEvent;
import com.rentarel.anker.mvp.ui.act.MainActivity;
import com.rentarel.anker.mvp.ui.act.WebActivity;
import com.rentarel.anker.util.AppHelper;

import cn.jpush.android.api.JPushInterface;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "MyReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        // May be null when the broadcast has no extras; only the received and opened branches read
        // it.
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
            LogUtil.e("1-----");
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            LogUtil.e("2-----");
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {

            String message = bundle.getString(JPushInterface.EXTRA_ALERT) ;
            String content = bundle.getString(JPushInterface.EXTRA_EXTRA);
            LogUtil.e("3-----" + message);

            // Gson returns null for null or empty content, so the fallback below ensures a bean
            // exists before setMessage is called.
            NoticeBean noticeBean = APP.getAppComponent().getGSon().fromJson(content, NoticeBean.class);
            if (noticeBean == null) {
                noticeBean = new NoticeBean();
            }
            // In the background nothing is posted from this branch; the event reaches subscribers
            // only while the app is in front.
            if (!AppHelper.isBackground(context)) {
                noticeBean.setMessage(message);
                RxBus.getDefault().post(new JPushEvent(EventTag.EVENT_JPUSH, noticeBean));
            }
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtil.e("4-----");

            String message = bundle.getString(JPushInterface.EXTRA_ALERT) ;
            String content = bundle.getString(JPushInterface.EXTRA_EXTRA);

            NoticeBean noticeBean = APP.getAppComponent().getGSon().fromJson(content, NoticeBean.class);
            if (noticeBean == null) {
                noticeBean = new NoticeBean();
            }
            // Unlike the received branch, the message is set whatever the app's foreground state.
            noticeBean.setMessage(message);
            Activity topActivity = ActivityController.getInstance().getTopActivity();
            // The top activity's class starts (MainActivity with no tracked activity): NEW_TASK
            // because a receiver starts it, SINGLE_TOP to bring a running top activity back.
            Intent it = new Intent(context, topActivity == null ? MainActivity.class : topActivity.getClass());
            it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(it);
            final NoticeBean finalNoticeBean = noticeBean;
            // onReceive runs on the main thread, so this Handler posts there. The 600 ms delay
            // puts the event after the activity start has been issued instead of alongside it.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    RxBus.getDefault().post(new JPushEvent(EventTag.EVENT_JPUSH, finalNoticeBean));
                }
            }, 600);

        } else {
            LogUtil.e("5-----");

        }
    }

    /**
     * 显示自定义通知
     */
    private void processCustomMessage(Context context, Bundle bundle) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String message = bundle.getString(JPushInterface.EXTRA_ALERT);
        String content = bundle.getString(JPushInterface.EXTRA_EXTRA);
        NoticeBean noticeBean = APP.getAppComponent().getGSon().fromJson(content, NoticeBean.class);
        if (noticeBean == null) {
            noticeBean = new NoticeBean();

        }
        noticeBean.setMessage(message);
        Notification.Builder builder = null;
        LogUtil.e("processCustomMessage-----" + manager);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channel id and builder id are both the package name, so the notification lands on
            // the channel created just below.
            builder = new Notification.Builder(context, context.getPackageName());
            String channelName = "jpush_name";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel channel = new NotificationChannel(context.getPackageName(), channelName, importance);
            channel.enableLights(true);
            channel.setLightColor(Color.BLUE);
            channel.setShowBadge(false);
            manager.createNotificationChannel(channel);
        } else {
            builder = new Notification.Builder(context);
        }
        builder.setAutoCancel(true).setContentText(message)
                .setContentTitle(context.getString(R.string.app_name)).setSmallIcon(R.mipmap.ic_launcher);
        Intent intent;
        // With no URL a tap opens MainActivity. With one, WebActivity gets web_url set to it and
        // an empty web_title.
        if (TextUtils.isEmpty(noticeBean.getUrl())) {
            intent = new Intent(context, MainActivity.class);
        } else {
            // The keys are added to the incoming extras bundle, which is then copied whole into
            // the intent.
            bundle.putString("web_title", "");
            bundle.putString("web_url", noticeBean.getUrl());
            intent = new Intent(context, WebActivity.class);
        }
        intent.putExtras(bundle);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, 0);
        builder.setContentIntent(pendingIntent);
        // Fixed tag and id 1 mean each new notification replaces the previous one instead of
        // stacking.
        manager.notify(TAG, 1, builder.build());
    }


}
