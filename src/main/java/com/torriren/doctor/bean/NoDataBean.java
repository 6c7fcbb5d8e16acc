package com.torriren.doctor.bean;

// 没有数据时的bean
public class NoDataBean {
}
