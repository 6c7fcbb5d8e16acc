package com.torriren.doctor.api;

import com.torriren.doctor.bean.BaseBean;

/**
 * 医生圈接口的返回 {"code":200,"msg":"","data":"json文本"}
 */
public class TSResult extends BaseBean {
}
