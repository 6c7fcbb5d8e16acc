package com.torriren.doctor.bean.sugarfriend;

/**
 * 正在发表的动态(发表页只创建它，内容随请求发送)
 */
public class SugarFriendPublishArticleBean {
}
