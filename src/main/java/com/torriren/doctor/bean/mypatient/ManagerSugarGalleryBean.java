package com.torriren.doctor.bean.mypatient;

/**
 * 血糖表一天(ManagerSugarTableDayBean)里的一格
 */
public class ManagerSugarGalleryBean {
}
