package com.torriren.doctor.api;

/**
 * 同RequestCallback
 */
public interface DataCallback<T> extends RequestCallback<T> {
}
