package com.torriren.doctor.bean.mypatient;

/**
 * 病历的并发症概率部分（概率数据在DoctorCaseIllInfoBean里，这里只被创建）
 */
public class DoctorCaseIllProbabilityBean {
}
