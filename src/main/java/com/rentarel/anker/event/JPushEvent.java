/*
 * Adds an optional NoticeBean to the integer-coded base event; the code-only constructor leaves
 * the notice null until setNoticeBean supplies one.
 */
package com.rentarel.anker.event;

import com.rentarel.anker.core.bean.vo.NoticeBean;

public class JPushEvent extends BaseEvent {

    private NoticeBean mNoticeBean;
    public JPushEvent(int eventCode) {
        super(eventCode);
    }

    public JPushEvent(int eventCode, NoticeBean noticeBean) {
        super(eventCode);
        mNoticeBean = noticeBean;
    }

    public NoticeBean getNoticeBean() {
        return mNoticeBean;
    }

    public void setNoticeBean(NoticeBean noticeBean) {
        mNoticeBean = noticeBean;
    }
}
