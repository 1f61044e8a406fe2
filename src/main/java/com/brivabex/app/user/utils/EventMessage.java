/*
 * Holds one EventState tag and up to three untyped payloads. Each constructor fills the payloads
 * in order and leaves the rest null, and the setters can replace any field later. Receivers must
 * cast the payloads to whatever type the sender put in.
 */
package com.brivabex.app.user.utils;

public class EventMessage {

    private EventState mState;
    private Object                 mObject;
    private Object mObject1;
    private Object mObject2;


    /**
     * The two-argument form leaves mObject1 and mObject2 null.
     */
    public EventMessage(EventState state, Object object) {
        mState = state;
        mObject = object;
    }

    public EventMessage(EventState state, Object object,Object ob1) {
        mState = state;
        mObject = object;
        mObject1 = ob1;
    }

    public EventMessage(EventState state, Object object,Object ob1,Object ob2) {
        mState = state;
        mObject = object;
        mObject1 = ob1;
        mObject2 = ob2;
    }

    public EventState getState() {
        return mState;
    }

    public void setState(EventState state) {
        mState = state;
    }

    /**
     * Returns the first payload, which every constructor sets, possibly to null.
     */
    public Object getObject() {
        return mObject;
    }

    public void setObject(Object object) {
        mObject = object;
    }

    public Object getObject1() {
        return mObject1;
    }

    public void setObject1(Object object) {
        mObject1 = object;
    }

    public Object getObject2() {
        return mObject2;
    }

    public void setObject2(Object object) {
        mObject2 = object;
    }

    /**
     * Kinds of message; nothing here ties a state to payload types or counts, so sender and
     * receiver must agree on which slots each state uses.
     */
    public enum  EventState{
        Commit_SUCCESS,
        WECHAT_PAY_SUCCESS,
        WECHAT_PAY_ERROR,
        LOGIN_SUCCESS,
        PIC_BACK_SUCCESS,
        WEXIN_AUTHORIZATION_SUCCESS,
        CLICK_TO_CLASSIFY,
        SHARE_TO_SUCCESS,//分享成功
        BACK_FIRST_REFRESH,
        SHOW_FIRST_TAB,
        HIDE_SHOW_NAVIDATION,
        CONNECT_ERROR,//连接异常
        SHOW_STATE_BAR,
        MODIFY_SCHOOL_SUCCESS,
        INVITE_SEARCH_NAME,
        MESSAGE_CHANGED,
        NEXT_QUESTION,//下一题
        CHANGE_ANSWER_RECITE,//切换题目回答至背题
        RIGHT_WRONG_NUM,//设置题目正确与错误的数量
        UPDATE_FIRST_INFO,
        LOGIN_EXIT,
        SELECT_DATA,
        REMOVE_POSITION,
        DELETE_HOUSE,
        SELECT_DATE,
        ZD_REPORT,
        REPORT_SINGLE,
        FIRST_REFRESH,
        REMOVE_MONEY_DETAIL,
        LOCATION_FAILED
    }
}
