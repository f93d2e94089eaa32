package com.lornelio.xbase.qk.model;

import request.RequestManager;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

import callback.ResponseCallback;
import callback.Submittable;

/**
 * 通用网络请求模型
 */
public class CommonModel implements Serializable, Submittable {

    /**
     * 请求地址
     */
    private String url = "";

    /**
     * 默认为post
     */
    private Method method = Method.POST;

    /**
     * 默认为json模式
     */
    private ContentType contentType = ContentType.json;

    /**
     * json内容
     */
    private Object content;

    /**
     * 提交参数
     */
    private HashMap<String, Object> parameter_obj = new HashMap<>();

    /**
     * 提交参数-文件
     */
    private HashMap<String, File> parameter_file = new HashMap<>();

    /**
     * 自定义header
     */
    private HashMap<String, String> headers = new HashMap<>();

    /**
     * HTTP请求类型
     */
    public enum Method {

        /**
         * 取
         */
        GET,

        /**
         * 放
         */
        POST,

        /**
         * 删
         */
        DELETE,

        /**
         * 更
         */
        PUT
    }

    /**
     * 提交格式
     */
    public enum ContentType {

        /**
         * json模式
         */
        json,

        /**
         * form表单
         */
        form
    }

    /**
     * TAG 字符串
     */
    private String tag;

    /**
     * 不带序号的TAG字符串
     */
    private String tagId;

    /**
     * 时间限制(tag最小间隔时))
     */
    private long waitTime;

    /**
     * 提交时间
     */
    private long requestTime;

    /**
     * 记录log
     */
    public boolean isLogUp = false;

    /**
     * 获取请求时间
     *
     * @return 时间
     */
    public long getRequestTime() {
        // This is zero until submit has run.
        return requestTime;
    }

    /**
     * 获取内容
     *
     * @return 内容
     */
    public Object getContent() {
        return content;
    }

    /**
     * 设置POST内容
     *
     * @param obj 内容
     */
    public void setContent(Object obj) {
        content = obj;
    }

    /**
     * 获取提交格式
     *
     * @return 提交格式
     */
    public ContentType getContentType() {
        return contentType;
    }

    /**
     * 设置提交
     *
     * @param contentType 提交格式
     */
    public void setContentType(ContentType contentType) {
        this.contentType = contentType;
    }

    /**
     * 取头
     *
     * @return map
     */
    public HashMap<String, String> getHeaders() {
        // Returns the live map, so changes made by the caller go into this request.
        return headers;
    }

    /**
     * 放头
     *
     * @param name  name
     * @param value value
     */
    public void putHeader(String name, String value) {
        headers.put(name, value);
    }

    /**
     * 取请求类型
     *
     * @return 请求方法
     */
    public Method getMethod() {
        return method;
    }

    /**
     * 设置请求类型
     *
     * @param method 请求方法
     */
    public void setMethod(Method method) {
        this.method = method;
    }

    /**
     * 取文件
     *
     * @return 文件
     */
    public HashMap<String, File> getParameter_file() {
        // Returns the live map, so changes made by the caller go into this request.
        return parameter_file;
    }

    /**
     * 放文件
     *
     * @param key  键
     * @param file 文件
     */
    public void put(String key, File file) {
        // Overload resolution uses the static type: a File passed as an Object goes to
        // parameter_obj, not to this map.
        parameter_file.put(key, file);
    }

    /**
     * 取参数
     *
     * @return map
     */
    public HashMap<String, Object> getParameter_obj() {
        // Returns the live map, so changes made by the caller go into this request.
        return parameter_obj;
    }

    /**
     * 放参数
     *
     * @param key   键
     * @param value 值
     */
    public void put(String key, Object value) {
        parameter_obj.put(key, value);
    }

    /**
     * 取访问链接
     *
     * @return 链接
     */
    public String getUrl() {
        return url;
    }

    /**
     * 设置访问链接
     *
     * @param url 链接
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 是否输出log
     *
     * @return 是否输出log
     */
    public boolean isLogUp() {
        return isLogUp;
    }

    /**
     * 是否输出log
     *
     * @param isLogUp 是否输出log
     */
    public void setLogUp(boolean isLogUp) {
        this.isLogUp = isLogUp;
    }

    /**
     * 取标记
     *
     * @return 标记
     */
    public String getTag() {
        return tag;
    }

    /**
     * 设置标记-有序列号
     *
     * @param tag  TAG标签
     * @param time 间隔时间
     */
    public void setTag(String tag, long time) {
        // The tag and its minimum wait interval are always set together. setTagId sets tagId alone
        // and touches neither of them.
        this.tag = tag;
        this.waitTime = time;
    }

    /**
     * 标记ID
     *
     * @return 通用TAG ID
     */
    public String getTagId() {
        return tagId;
    }

    /**
     * 设置无序列号的标记
     *
     * @param tag tag的值
     */
    public void setTagId(String tag) {
        tagId = tag;
    }

    /**
     * 获取间隔时间
     *
     * @return 时间
     */
    public long getWaitTime() {
        return waitTime;
    }

    /**
     * 提交请求
     *
     * @param responseCallback 回调接口，处理响应数据
     */
    @Override
    public void submit(ResponseCallback responseCallback) {
        // The time is stamped before sending, so it marks the submit moment and not completion.
        // Submitting again overwrites it.
        requestTime = System.currentTimeMillis();
        RequestManager.getInstance().send(this, responseCallback);
    }
}
